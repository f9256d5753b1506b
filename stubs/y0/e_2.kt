// Stand-in for R8's y0.e_2 (foundation's RoundedCornerShapeKt): a is RoundedCornerShape(percent).
package y0

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object e_2 {
    /** RoundedCornerShape(dp.dp), the dp form the lowered theme code calls. */
    @JvmStatic
    fun b(dp: Float): RoundedCornerShape = RoundedCornerShape(dp.dp)

    @JvmStatic
    fun a(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)

    // The field a is CircleShape.
    @JvmField
    val a: RoundedCornerShape = androidx.compose.foundation.shape.CircleShape
}
