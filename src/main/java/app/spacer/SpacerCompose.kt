package app.spacer

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Lowered calls of foundation's Spacer: an empty box of the modifier's size. */
object SpacerCompose {
    @JvmStatic
    fun Spacer(composer: Composer, modifier: Modifier) = t0.e_2.b(composer, modifier)
}
