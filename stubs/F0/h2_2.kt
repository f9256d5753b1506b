// Stand-in for R8's F0.h2_2, material's Shapes(small, medium, large), held for the lowered theme code.
package F0

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.Shapes

open class h2_2(small: CornerBasedShape, medium: CornerBasedShape, large: CornerBasedShape) {
    val shapes = Shapes(small, medium, large)
}
