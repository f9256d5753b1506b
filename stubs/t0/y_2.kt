// Stand-in for R8's t0.y_2, foundation-layout's ColumnScope: b is Modifier.weight(weight) in the given scope.
package t0

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.Modifier

interface y_2 : ColumnScope {
    companion object {
        @JvmStatic
        fun b(scope: y_2, modifier: Modifier, weight: Float): Modifier = with(scope) { modifier.weight(weight) }
    }
}
