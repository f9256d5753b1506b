package app.media2

import app.state.PlayerError
import app.state.PlayerListener

/**
 * Player events are received and ignored; no state change or error is acted on.
 */
class PreviewPlayerListener : PlayerListener {

    override fun onPlaybackStateChanged(state: Int) {}


    override fun onPlayerError(error: PlayerError) {}
}
