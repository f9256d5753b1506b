package app.ui.colors

import androidx.compose.runtime.Composer

/** Colour helpers for lowered composables written in Java. */
object ColorUtils {
    /** The colour resource id as a packed Compose colour, read in the caller's composition (R8's holder g6.a_2). */
    @JvmStatic
    fun colorFromResource(composer: Composer, id: Int): Long = g6.a_2.h(composer, id)
}
