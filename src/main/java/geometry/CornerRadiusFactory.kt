package geometry

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** A shape with every corner rounded by the given dp (foundation's RoundedCornerShape). */
object CornerRadiusFactory {
    @JvmStatic
    fun of(dp: Float): RoundedCornerShape = RoundedCornerShape(dp.dp)
}
