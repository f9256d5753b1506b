package app.audioplayer

import app.audio.player.PlaybackEventCollector
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment

suspend fun playerStateCollector(fragment: AudioPlayerFragment) {
    // Each publicState value goes to a PlaybackEventCollector bound to this fragment.
    fragment.viewModel.publicState.collect(PlaybackEventCollector(fragment, 4))
}
