// Stand-in for R8's f1.u_2 (ui-graphics' Color members on the packed value): b is Color.copy(alpha).
package f1

import androidx.compose.ui.graphics.Color

object u_2 {
    @JvmStatic
    fun b(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    /** The field b is Color.Black. */
    @JvmField
    val b: Long = Color.Black.value.toLong()
    // d is Color.White (the clips' loading icon's tint).
    val d: Color = Color.White
    // c is Color.DarkGray: R8 named Color's fields in their order, a the packed value, then Black, DarkGray, Gray ...
    val c: Color = Color.DarkGray
    /** Color.Unspecified (an icon drawn in its own colours). */
    @JvmField
    val g: Long = Color.Unspecified.value.toLong()
}
