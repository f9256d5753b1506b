// Stand-in for R8's t0.y0_2, foundation-layout's RowScope (t0.z0_2 is its instance): b is Modifier.weight.
package t0

import androidx.compose.ui.Modifier

interface y0_2 {
    fun b(modifier: Modifier, weight: Float, fill: Boolean): Modifier
}
