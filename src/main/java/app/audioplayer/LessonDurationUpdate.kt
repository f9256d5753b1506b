package app.audioplayer

import app.player4.UpdateProgress
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment

suspend fun lessonDurationUpdate(fragment: AudioPlayerFragment, lessonId: Long?) {
        // lessonId (the saved position in ms) must be non-null, or this throws NullPointerException.
        fragment.viewModel.handleCommand(UpdateProgress(lessonId!!.toFloat()))
    }
