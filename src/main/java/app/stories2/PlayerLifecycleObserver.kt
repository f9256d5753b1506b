/*
 * Returns a lifecycle observer that drives an ExoPlayer from host lifecycle events and reports
 * through setReady whether playback was paused (true) or resumed (false).
 */
package app.stories2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.exoplayer.ExoPlayer

fun playerLifecycleObserver(
    exoPlayer: ExoPlayer,
    playWhenReady: Boolean,
    setReady: (Boolean) -> Unit

): LifecycleEventObserver =
    LifecycleEventObserver { _, event ->
        when (event) {
            // Resume only turns playback on when the passed flag is true; it never turns it off.
            Lifecycle.Event.ON_RESUME -> {
                if (playWhenReady) exoPlayer.playWhenReady = true
                setReady(false)
            }
            Lifecycle.Event.ON_PAUSE,
            Lifecycle.Event.ON_STOP -> {
                exoPlayer.playWhenReady = false
                setReady(true)
            }
            Lifecycle.Event.ON_DESTROY -> {
                exoPlayer.release()
            }
            else -> {}
        }
    }
