// Stand-in for R8's f1.Q_2 (ui-graphics' RectangleShapeKt): a is RectangleShape.
package f1

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object Q_2 {
    @JvmField
    val a: Shape = RectangleShape
}
