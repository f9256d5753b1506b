/*
 * Kind 0 forwards the input and the stored page index to a two-argument callback; any other kind
 * sets a graphics layer's alpha from the page's distance to the pager's scroll position.
 */
package app.stories2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import kotlin.math.abs

class GraphicsLayerLambda(private val value: Int, private val kind: Int, private val holder: Any?) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> (holder as (Any?, Any?) -> Any?).invoke(input, value)
            else -> {
                val scope = input as GraphicsLayerScope
                val store = holder as PagerState
                // Fades a page by its distance from the current scroll position.
                val offset = (store.currentPage - value) + store.currentPageOffsetFraction
                // The distance is clamped to 0..1, so the current page gets 1.0 and pages one or
                // more away get 0.3; offset 0.5 gives 0.65.
                scope.alpha = lerp(0.3f, 1.0f, 1.0f - abs(offset).coerceIn(0.0f, 1.0f))
            }
        }
        return Unit
    }
}
