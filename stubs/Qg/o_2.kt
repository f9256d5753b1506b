// Stand-in for R8's Qg.o_2 (a merged static holder): r is ui's painterResource(id).
package Qg

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

object o_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun r(id: Int, changed: Int, composer: Composer): Painter {
        val body: @Composable () -> Painter = { painterResource(id) }
        return (body as (Composer, Int) -> Painter)(composer, 0)
    }
}
