// Stand-in for R8's g6.h_2 (a merged static holder): B is ui's stringResource(id).
package g6

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

object h_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun B(composer: Composer, id: Int): String {
        val body: @Composable () -> String = { stringResource(id) }
        return (body as (Composer, Int) -> String)(composer, 0)
    }
}
