// Stand-in for R8's f1.u_2 (ui-graphics' Color members on the packed value): b is Color.copy(alpha).
package f1

import androidx.compose.ui.graphics.Color

object u_2 {
    @JvmStatic
    fun b(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    /** Color.Unspecified (an icon drawn in its own colours). */
    @JvmField
    val g: Long = Color.Unspecified.value.toLong()
}
