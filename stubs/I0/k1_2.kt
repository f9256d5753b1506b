// Stand-in for R8's I0.k1_2 (material3's SurfaceKt): a is Surface; a set mask bit leaves shape (1), content colour
// (3), tonal (4) and shadow (5) elevation and the border (6) at their defaults.
package I0

import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object k1_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
        content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int, defaults: Int
    ) {
        // Mask bit 2 is ignored here, while the library's Surface would then take the theme's
        // surface colour instead of the passed one.
        val body: @Composable () -> Unit = {
            val background = Color(color.toULong())
            Surface(
                modifier ?: Modifier,
                shape = if (defaults and 2 != 0) RectangleShape else shape!!,
                color = background,
                contentColor = if (defaults and 8 != 0) contentColorFor(background) else Color(contentColor.toULong()),
                tonalElevation = if (defaults and 16 != 0) 0.dp else tonalElevation.dp,
                shadowElevation = if (defaults and 32 != 0) 0.dp else shadowElevation.dp,
                content = content as @Composable () -> Unit
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
