/*
 * Wraps the Long position as a Float in UpdateProgress and hands it to the fragment's view model.
 */
package app.audioplayer

import app.player4.UpdateProgress
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment

suspend fun playerPositionUpdate(fragment: AudioPlayerFragment, position: Long) {
            fragment.viewModel.handleCommand(UpdateProgress(position.toFloat()))
        }
