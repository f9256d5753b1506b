package app.player4

import androidx.media3.common.PlaybackException

/**
 * Wraps the error passed to onPlayerError and replaces whatever state was published before.
 */
data class PlayerError(val error: PlaybackException) : PlayerState()
