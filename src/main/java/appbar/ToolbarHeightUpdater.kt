/*
 * Runs on each layout result of the actions row. It stores a value unpacked from the size into
 * heightPx, and a single time it enlarges heightState and sets offsetPx from the difference.
 */
package appbar

import android.content.res.Resources
import android.util.TypedValue
import L0.b0_2
import L0.d0_2
import L0.g0_2
import v1.u_2
import v1.t
import S1.D
import L0.i
import L0.j

class ToolbarHeightUpdater(
    val thresholdDp: Float,
    val density: S1.b_2,
    val heightPx: b0_2,
    val heightState: d0_2<S1.e_2>,
    val offsetPx: b0_2
) : (u_2) -> Unit {
    override fun invoke(it: u_2) {
        // The width sits in the upper 32 bits of the packed size.
        val actualToolbarHeight = (it.t() shr 32).toInt().toFloat()
        val expectedToolbarHeight = AppBarDefaults.appBarHeight
        val measuredHeight = heightPx as g0_2
        measuredHeight.j(actualToolbarHeight)
        val currentState = heightState
        // This runs only while heightState still equals thresholdDp and something other than the
        // initial -1 has been stored. The larger of two values wins: heightState converted from dp
        // to pixels with system display metrics, or the stored value. At density 2, 68 becomes
        // 136, so a stored 100 gives a maximum of 136 and an offset of 36.
        if (S1.e_2.a(currentState.value.a, thresholdDp) && measuredHeight.i() != -1.0f) {
            val offset = offsetPx as g0_2
            // A nonzero offset means this update has already run, so it is not repeated.
            if (offset.i() == 0f) {
                val maxValue = Math.max(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        currentState.value.a,
                        Resources.getSystem().displayMetrics
                    ),
                    measuredHeight.i()
                )
                val convertedHeight = density.D(maxValue)
                currentState.value = S1.e_2(convertedHeight)
                offset.j(Math.abs(measuredHeight.i() - maxValue))
            }
        }
    }
}
