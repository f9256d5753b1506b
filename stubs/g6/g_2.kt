// Stand-in for R8's g6.g_2 (a merged static holder): l is ui's dimensionResource(id), in dp.
package g6

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.dimensionResource

object g_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun l(composer: Composer, id: Int): Float {
        val body: @Composable () -> Float = { dimensionResource(id).value }
        return (body as (Composer, Int) -> Float)(composer, 0)
    }
}
