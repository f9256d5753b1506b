package common

import androidx.compose.runtime.Composer

/** ui's colorResource(id) for lowered Java callers, as the packed colour value. */
object ColorUtils {
    @JvmStatic
    fun resolveColor(composer: Composer, id: Int): Long = g6.a_2.h(composer, id)
}
