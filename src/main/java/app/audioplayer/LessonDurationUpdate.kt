package app.audioplayer

import app.player4.UpdateProgress
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment

suspend fun lessonDurationUpdate(fragment: AudioPlayerFragment, lessonId: Long?) {
        // lessonId must be non-null, or this throws NullPointerException.
        fragment.viewModel.onEvent(UpdateProgress(lessonId!!))
    }
