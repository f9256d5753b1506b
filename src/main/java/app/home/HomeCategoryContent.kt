package app.home

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.home2.CategoryCard
import app.http.values.FunctionAdapter
import app.session.UserSession
import com.garreno.persistence.model.HomeCategory
import org.koin.compose.currentKoinScope

@Composable
fun HomeCategoryContent(
    category: HomeCategory,
    adapter: HomeCategoryAdapter,
    holder: ComposeViewHolder,
    initialIndex: Int,
    initialOffset: Int,
): Unit {
    val scope = currentKoinScope()
    // The session is fetched once per Koin scope instead of on every recomposition.
    val userSession = remember(null, scope, null) { scope.get<UserSession>() }
    val modifier = c_2.o(c_2.c(Modifier, 1.0f), null, 3)
    // Remembered per adapter and holder, so recomposition hands CategoryCard the same callback
    // instances.
    val onProductClick = remember(adapter, holder) { HomeSelectionCallback(adapter, holder, 0) }
    val onLessonClick = remember(adapter, holder) { HomeSelectionCallback(adapter, holder, 1) }
    val onFavoriteClick = remember(adapter) { FunctionAdapter(adapter, 10) }

    CategoryCard(
        modifier,
        category,
        userSession,
        onProductClick,
        onLessonClick,
        initialIndex,
        initialOffset,
        onFavoriteClick,
    )
}
