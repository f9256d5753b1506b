/*
 * Builds the home screen's category carousel and the lesson and product cards inside it.
 * CategoryCard layers an optional background image, a fixed decoration and a column holding a logo
 * row and a horizontal LazyRow filled by homeCategoryItems. LessonItem and ProductItem each wrap a
 * cached cover image in AspectRatioCard, which sizes the card from two dimension resources.
 * LessonItem adds a caption below the image through the card's slot. CategoryCard reports its list
 * scroll state to the caller, so the caller can store it and later pass back a starting index and
 * offset.
 */
package app.home2

import android.util.TypedValue
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import app.session.UserSession
import app.util.lessonExtraInfo
import app.util.lessonSubtitle
import com.garreno.app.R
import com.garreno.persistence.model.HomeCategory
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Product
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Returns a clickable column with a rounded, elevated surface for the image content, and
 * optionally a slot below the surface. The column width is derived from the cardRatio float
 * resource, capped at 140 or 210 dp. Portrait or landscape mode and the aspect ratio both come
 * from the string held in the cardWidth resource.
 */
@Composable
internal fun AspectRatioCard(
    cardWidth: Int,
    cardRatio: Int,
    onClick: () -> Unit,
    slot: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current

    // This is the screen width in pixels (dp times density) divided by the float stored in the
    // cardRatio resource. It is rounded later and used as the card width in dp.
    val itemsPerRow: Float = LocalConfiguration.current.screenWidthDp *
        context.resources.displayMetrics.density /
        ResourcesCompat.getFloat(context.resources, cardRatio)

    // The ratio resource holds "width:height"; a taller-than-wide ratio (or none) gives the narrow, fixed-height card
    val ratioValue = TypedValue()
    context.resources.getValue(cardWidth, ratioValue, true)
    val ratioText = ratioValue.string?.toString()
    // Takes the text before any comma and splits it on ':'. Non-numeric sides count as 0. For
    // example, "2:3" is portrait because 3 > 2, while "16:9" and a single value such as "3" are
    // not.
    val isPortrait = if (ratioText != null) {
        val sides = ratioText.substringBefore(",").split(":").map { it.toIntOrNull() ?: 0 }
        sides.size > 1 && sides[1] > sides[0]
    } else {
        true
    }
    // The rounded width is capped by orientation. With a result of 180, a portrait card gets 140
    // dp and a landscape card gets 180 dp.
    val widthDp = min(itemsPerRow.roundToInt().toFloat(), (if (isPortrait) 140 else 210).toFloat())
    // Portrait cards get a fixed 250 dp height. Landscape cards pass Unspecified, so the height
    // modifier adds no constraint and aspectRatio sets the height from the width.
    val heightDp = if (isPortrait) 250.dp else Dp.Unspecified

    val aspectValue = TypedValue()
    context.resources.getValue(cardWidth, aspectValue, true)
    val aspectText = aspectValue.string?.toString() ?: "1:1"
    // The same resource is parsed again, this time as floats. A missing string falls back to
    // "1:1", unparseable parts become 1.0 and a missing second part is 1.0.
    val aspectParts = aspectText.substringBefore(",").split(":").map { it.toFloatOrNull() ?: 1.0f }
    val aspectWidth = aspectParts[0]
    val aspectHeight = aspectParts.getOrElse(1) { 1.0f }
    // A zero height would divide by zero, so it falls back to a square. "16:9" gives about 1.78.
    val aspectRatio = if (aspectHeight == 0.0f) 1.0f else aspectWidth / aspectHeight

    Column(
        modifier = Modifier
            .width(widthDp.dp)
            .clickable { onClick() }
            .padding(horizontal = 2.dp)
    ) {
        // The corner radius and elevation are read from dimension resources.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(heightDp)
                .aspectRatio(aspectRatio),
            shape = RoundedCornerShape(dimensionResource(2131166190)),
            elevation = dimensionResource(2131165409)
        ) {
            content()
        }
        // The slot is drawn under the surface inside the same clickable column, so tapping the
        // caption also triggers onClick.
        slot?.invoke()
    }
}

@Composable
internal fun CategoryCard(
    modifier: Modifier,
    category: HomeCategory,
    userSession: UserSession?,
    onLessonClick: (Lesson) -> Unit,
    onClickProduct: (Product) -> Unit,
    firstVisibleItemIndex: Int,
    firstVisibleItemScrollOffset: Int,
    onListState: suspend (LazyListState) -> Unit,
) {
    // The list starts from the scroll position the caller supplies, which lets a recreated card
    // resume where it was.
    val listState = rememberLazyListState(firstVisibleItemIndex, firstVisibleItemScrollOffset)
    // Keyed on listState, so the callback runs once per state instance rather than on every
    // recomposition. It is a suspend function, so it may keep collecting scroll changes for as
    // long as the effect lives.
    LaunchedEffect(listState) {
        onListState(listState)
    }

    Box(modifier = modifier) {
        val highlightBackgroundImgUrl = category.highlightBackgroundImgUrl
        // Without a URL, no background image is drawn and only the decoration and content are
        // shown.
        if (highlightBackgroundImgUrl != null) {
            ImageCacheView(
                url = highlightBackgroundImgUrl,
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
        }

        // Decoration drawn over the category background
        Image(
            painter = painterResource(2131231644),
            contentDescription = "",
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.None
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = 24.dp),
        ) {
            Spacer(modifier = Modifier.height(25.dp))

            val highlightLogoImgUrl = category.highlightLogoImgUrl
            // Blank URLs are treated like null. The 120 dp spacer in the else branch keeps the
            // carousel at the same vertical position either way.
            if (highlightLogoImgUrl != null && highlightLogoImgUrl.isNotBlank()) {
                ImageCacheView(
                    url = highlightLogoImgUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp)
                        .height(120.dp),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit
                )
            } else {
                Spacer(modifier = Modifier.height(120.dp))
            }

            Spacer(modifier = Modifier.height(8.dp))
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                state = listState,
                contentPadding = PaddingValues(horizontal = 2.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                //carousel cell
                homeCategoryItems(category, onClickProduct, userSession, onLessonClick)
            }
        }
    }
}

@Composable
internal fun LessonItem(
    lesson: Lesson,
    onClick: (Lesson) -> Unit
) {
    val context = LocalContext.current
    val topic = lessonExtraInfo(lesson, context)
    var title = lessonSubtitle(lesson, context)
    // An empty topic leaves the subtitle alone. Otherwise a subtitle "Intro" and topic "Basics"
    // give "Intro - Basics".
    if (topic.isNotEmpty()) {
        title = "$title - $topic"
    }

    // The lecture dimensions choose the card's size and orientation, and the slot puts the caption
    // on a semi-transparent black strip below the cover.
    AspectRatioCard(
        cardWidth = R.dimen.lecture_card_width,
        cardRatio = R.dimen.lecture_card_height,
        onClick = { onClick(lesson) },
        slot = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = Color(0x52000000))
                    .padding(2.dp),
            ) {
                Text(
                    text = title,
                    maxLines = 2,
                    textAlign = TextAlign.Center,
                    fontSize = 14.sp,
                    color = Color.White,
                    modifier = Modifier
                        .fillMaxWidth()
                )
            }
        }
    ) {
        ImageCacheView(
            url = lesson.getPresenterCoverUrl(LocalContext.current),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
internal fun ProductItem(
    product: Product,
    userSession: UserSession?,
    onClick: (Product) -> Unit
) {
    // A null session or config yields no placeholder, so the image view receives null for both
    // placeholder and fallback.
    val placeholderBitmap: String? = userSession?.getConfigs()?.no_access_img

    AspectRatioCard(
        cardWidth = R.dimen.product_card_width,
        cardRatio = R.dimen.product_card_height,
        onClick = { onClick(product) },
    ) {
        // The same no-access image is used while loading and when the load fails. This card has no
        // slot, so it shows no caption.
        ImageCacheView(
            url = product.getFileUrl(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            placeholder = placeholderBitmap,
            fallback = placeholderBitmap,
            contentScale = ContentScale.Crop
        )
    }
}
