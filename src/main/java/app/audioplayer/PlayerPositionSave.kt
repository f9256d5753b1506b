package app.audioplayer

import app.player4.UpdateProgress
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment

suspend fun playerPositionSave(fragment: AudioPlayerFragment, position: Long) {
        // The only effect here is one handleCommand call with the unchanged position.
        fragment.viewModel.handleCommand(UpdateProgress(position.toFloat()))
    }
