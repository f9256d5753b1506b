// Stand-in for R8's f1.Q_2 (ui-graphics' holder): a is RectangleShape, v the luminance of a packed colour.
package f1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.luminance

object Q_2 {
    @JvmField
    val a: Shape = RectangleShape

    @JvmStatic
    fun v(color: Long): Float = Color(color.toULong()).luminance()
}
