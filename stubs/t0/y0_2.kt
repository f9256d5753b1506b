// Stand-in for R8's t0.y0_2, foundation-layout's RowScope: b is Modifier.weight(weight, fill).
package t0

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

interface y0_2 : RowScope {
    fun b(modifier: Modifier, weight: Float, fill: Boolean): Modifier = modifier.weight(weight, fill)
}
