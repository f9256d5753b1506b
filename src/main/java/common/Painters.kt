package common

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

/** ui's painterResource(id) for lowered Java callers. */
object Painters {
    @JvmStatic
    fun painterResource(id: Int, changed: Int, composer: Composer): Painter = Qg.o_2.r(id, changed, composer)
}
