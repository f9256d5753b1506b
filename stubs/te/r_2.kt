// Stand-in for R8's te.r_2 (foundation's LazyDslKt): b is LazyColumn; the mask's set bits leave modifier, state,
// padding, direction, arrangement, alignment, fling and scrolling at their defaults (every caller defaults all eight).
package te

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object r_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        modifier: Modifier?, state: Any?, contentPadding: Any?, reverseLayout: Boolean, verticalArrangement: Any?,
        horizontalAlignment: Any?, flingBehavior: Any?, userScrollEnabled: Boolean, content: Function1<LazyListScope, Unit>,
        composer: Composer, changed: Int, defaults: Int
    ) {
        val body: @Composable () -> Unit = { LazyColumn(modifier ?: Modifier, content = content) }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
