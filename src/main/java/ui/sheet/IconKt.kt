/*
 * Lets Java code call material3's Icon, for an ImageVector or a Painter, with an explicit Composer
 * and a defaults bit mask.
 */
package ui.sheet

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

/** material3's Icon for Java callers; a set bit 4 of defaults leaves the modifier empty. */
object IconKt {
    /**
     * Wraps the call in a composable lambda and runs it through its lowered (Composer, Int) form
     * with 0. defaults = 4 gives the bare Modifier; with defaults = 0, modifier must be non-null
     * or !! throws. tint is a packed colour rebuilt with Color(tint.toULong()).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun Icon(image: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) {
        val body: @Composable () -> Unit = {
            Icon(image, description, if (defaults and 4 != 0) Modifier else modifier!!, Color(tint.toULong()))
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * Same path as the ImageVector overload, with a Painter as the image.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun Icon(painter: Painter, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) {
        val body: @Composable () -> Unit = {
            Icon(painter, description, if (defaults and 4 != 0) Modifier else modifier!!, Color(tint.toULong()))
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
