/*
 * Sends the SEEK playback command to the fragment's view model, with no position value attached.
 */
package app.audioplayer

import app.player4.PlaybackCommand
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment

suspend fun playerResetPosition(fragment: AudioPlayerFragment) {
        fragment.viewModel.handleCommand(PlaybackCommand.SEEK)
    }
