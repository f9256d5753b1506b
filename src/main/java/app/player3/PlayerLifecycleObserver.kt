/*
 * Pauses a player when the lifecycle pauses or stops, optionally restores its playWhenReady on
 * resume, reports each change as a paused flag, and releases the player on destroy.
 */
package app.player3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

class PlayerLifecycleObserver(
    private val restorePlayWhenReady: Boolean,
    private val player: ExoPlayer,
    private val playWhenReady: Boolean,
    private val onPausedChanged: (Boolean) -> Unit
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> {
                player.playWhenReady = false
                onPausedChanged(true)
            }

            Lifecycle.Event.ON_RESUME -> {
                // Playback is restored only when restorePlayWhenReady is set, but the callback
                // reports unpaused either way.
                if (restorePlayWhenReady) player.playWhenReady = playWhenReady
                onPausedChanged(false)
            }

            Lifecycle.Event.ON_DESTROY -> {
                player.release()
            }

            else -> {}
        }
    }
}
