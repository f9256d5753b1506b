package app.media2

import androidx.media3.common.PlaybackException as PlayerError
import androidx.media3.common.Player.Listener as PlayerListener

/**
 * Player events are received and ignored; no state change or error is acted on.
 */
class PreviewPlayerListener : PlayerListener {

    override fun onPlaybackStateChanged(state: Int) {}


    override fun onPlayerError(error: PlayerError) {}
}
