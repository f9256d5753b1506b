package app.audioplayer

import app.audio.player.PlaybackEventCollector
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment

suspend fun playerStateCollector(fragment: AudioPlayerFragment) {
    // Each playerState value goes to a PlaybackEventCollector bound to this fragment.
    fragment.viewModel.playerState.collect(PlaybackEventCollector(fragment, 4))
}
