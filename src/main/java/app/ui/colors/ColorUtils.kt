package app.ui.colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.colorResource

/** Colour helpers for lowered composables written in Java. */
object ColorUtils {
    /** The colour resource id as a packed Compose colour, read in the caller's composition. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun colorFromResource(composer: Composer, id: Int): Long {
        val read: @Composable () -> Long = { colorResource(id).value.toLong() }
        return (read as (Composer, Int) -> Long)(composer, 0)
    }
}
