package app.home2

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.session.UserSession
import com.bumptech.glide.Glide
import com.garreno.persistence.model.HomeCategory
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Product
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The cells of a highlighted category's carousel: its lessons or its products. */
internal fun LazyListScope.homeCategoryItems(
    category: HomeCategory,
    onClickProduct: (Product) -> Unit,
    userSession: UserSession?,
    onLessonClick: (Lesson) -> Unit,
) {
    if (category.isLessonType) {
        items(category.lessons ?: emptyList<Lesson>()) { lesson -> LessonItem(lesson, onLessonClick) }
    } else {
        items(category.products ?: emptyList<Product>()) { product -> ProductItem(product, userSession, onClickProduct) }
    }
}

/** Cover image of a lesson card. */
internal fun Lesson.getPresenterCoverUrl(context: Context): String? = thumb

/** Cover image of a product card, the thumbnail when there is no full image. */
internal fun Product.getFileUrl(): String? = image ?: thumb

/**
 * An image loaded from [url] through Glide (and its memory and disk caches). [placeholder] is
 * shown until it arrives, [fallback] when [url] is null or fails; nothing is drawn while no image
 * is available.
 */
@Composable
internal fun ImageCacheView(
    url: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    placeholder: String? = null,
    fallback: String? = null,
) {
    val context = LocalContext.current.applicationContext
    val image by produceState<ImageBitmap?>(null, url, placeholder, fallback) {
        if (placeholder != null) value = fetchImage(context, placeholder)
        val loaded = fetchImage(context, url) ?: fetchImage(context, fallback)
        if (loaded != null) value = loaded
    }
    val bitmap = image
    if (bitmap != null) {
        Image(
            bitmap = bitmap,
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = alignment,
            contentScale = contentScale
        )
    } else {
        Box(modifier = modifier)
    }
}

private suspend fun fetchImage(context: Context, url: String?): ImageBitmap? {
    if (url.isNullOrBlank()) return null
    return withContext(Dispatchers.IO) {
        try {
            Glide.with(context).asBitmap().load(url).submit().get().asImageBitmap()
        } catch (e: Exception) {
            null
        }
    }
}
