/*
 * Turns taps on a Compose pointer area into two callbacks: a double tap passes its position to the
 * collector, and a single tap passes the held ExoPlayer to the other function.
 */
package app.player

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.media3.exoplayer.ExoPlayer

class PlaybackCollector(
    private val collector: (Offset) -> Unit,
    private val player: ExoPlayer,
    private val scope: (ExoPlayer) -> Unit,
)
{
    suspend operator fun invoke(eb: PointerInputScope)
    {
        eb.detectTapGestures(
            onDoubleTap = { offset -> collector(offset) },
            onTap       = { scope(player) }
        )
    }

}
