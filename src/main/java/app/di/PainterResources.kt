package app.di

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

/** Compose's painterResource for Java callers, read in the caller's composition (through R8's holder Qg.o_2). */
object PainterResources {
    @JvmStatic
    fun painterResource(id: Int, changed: Int, composer: Composer): Painter = Qg.o_2.r(id, changed, composer)
}
