// Stand-in for R8's g6.g_2 (a merged static holder): l is ui's dimensionResource(id), in dp.
package g6

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.dimensionResource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object g_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun l(composer: Composer, id: Int): Float {
        val body: @Composable () -> Float = { dimensionResource(id).value }
        return (body as (Composer, Int) -> Float)(composer, 0)
    }

    /** A horizontal spacer of the given width in dp. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun c(width: Float, composer: Composer, changed: Int, defaults: Int) {
        val body: @Composable () -> Unit = { Spacer(Modifier.width(width.dp)) }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A vertical spacer of the given height in dp. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun f(height: Float, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Spacer(Modifier.height(height.dp)) }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
