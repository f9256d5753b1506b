// Stand-in for R8's I.g_2 (compose material's SurfaceKt): J is Surface; mask bit 4 leaves the border at its default.
package I

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Of the mask only bit 4 is read, unlike the library's Surface, whose other set bits default
 * shape, colours and elevation.
 */
object g_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun J(
        modifier: Modifier, shape: Shape, color: Long, contentColor: Long, border: BorderStroke?, elevation: Float,
        content: Function2<Composer, Int, *>, composer: Composer, changed: Int, defaults: Int
    ) {
        val body: @Composable () -> Unit = {
            Surface(
                modifier, shape, Color(color.toULong()), Color(contentColor.toULong()),
                if (defaults and 16 != 0) null else border, elevation.dp, content as @Composable () -> Unit
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
