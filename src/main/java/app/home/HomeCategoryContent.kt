/*
 * Draws one highlighted category through CategoryCard. It supplies the UserSession from the
 * current Koin scope, product and lesson click callbacks bound to the adapter and holder, and the
 * starting scroll position taken from the adapter. It also supplies a suspend collector that
 * CategoryCard runs with its LazyListState. The collector feeds scroll changes back into the
 * adapter's composeIndex and composeOffset, which onBindViewHolder reads on the next bind.
 */
package app.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import app.home2.CategoryCard
import androidx.compose.foundation.lazy.LazyListState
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
    // The session is resolved once and kept across recompositions until the Koin scope changes.
    val userSession = remember(null, scope, null) { scope.get<UserSession>() }
    val modifier = Modifier.fillMaxWidth(1.0f).wrapContentHeight()
    // Kind 0 handles product clicks and kind 1 lesson clicks. Remembering keeps the same callback
    // instances across recompositions for a given adapter and holder.
    val onProductClick = remember(adapter, holder) { HomeSelectionCallback(adapter, holder, 0) }
    val onLessonClick = remember(adapter, holder) { HomeSelectionCallback(adapter, holder, 1) }
    // Remembered per adapter, so the same collector instance is handed to CategoryCard across
    // recompositions.
    val onListState: suspend (LazyListState) -> Unit = remember(adapter) {
        { state: LazyListState ->
            // Keeps the row's scroll position in the adapter while the row is shown, so a rebound
            // row starts where it was.
            snapshotFlow { state.firstVisibleItemIndex to state.firstVisibleItemScrollOffset }
                .collect { (index, offset) ->
                    adapter.composeIndex = index
                    adapter.composeOffset = offset
                }
        }
    }

    CategoryCard(
        modifier,
        category,
        userSession,
        onLessonClick,
        onProductClick,
        initialIndex,
        initialOffset,
        onListState,
    )
}
