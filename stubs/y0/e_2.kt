// Stand-in for R8's y0.e_2 (foundation's RoundedCornerShapeKt): a is RoundedCornerShape(percent).
package y0

import androidx.compose.foundation.shape.RoundedCornerShape

object e_2 {
    @JvmStatic
    fun a(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)

    // The field a is CircleShape.
    @JvmField
    val a: RoundedCornerShape = androidx.compose.foundation.shape.CircleShape
}
