/*
 * Sends the position to the view model as UpdateProgress, after converting it from Long to Float.
 */
package app.audioplayer

import app.player4.UpdateProgress
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment

suspend fun playerSeekToPosition(fragment: AudioPlayerFragment, position: Long) {
        fragment.viewModel.handleCommand(UpdateProgress(position.toFloat()))
    }
