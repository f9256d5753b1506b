/*
 * Player listener whose state-change and error callbacks both do nothing.
 */
package app.media2

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

class PreviewPlayerListener : Player.Listener {

    override fun onPlaybackStateChanged(state: Int) {}


    override fun onPlayerError(error: PlaybackException) {}
}
