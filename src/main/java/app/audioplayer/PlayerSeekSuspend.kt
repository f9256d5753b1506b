/*
 * Converts the Long position to a Float and sends it to the view model as UpdateProgress.
 */
package app.audioplayer

import app.player4.UpdateProgress
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment

suspend fun playerSeekSuspend(fragment: AudioPlayerFragment, position: Long) {
        fragment.viewModel.handleCommand(UpdateProgress(position.toFloat()))
    }
