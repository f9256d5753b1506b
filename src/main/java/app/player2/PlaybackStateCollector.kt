package app.player2

import app.audio.player.PlaybackEventCollector

class PlaybackStateCollector(private val fragment: VideoPlayerFragment) {
    /**
     * Callers must launch this in a cancellable scope, since it does not return on its own.
     */
    suspend fun collect() {
        val stateFlow = fragment.mediaSourceFactory.publicState
        val collector = PlaybackEventCollector(fragment, 7)
        // A state flow never completes, so this suspends until cancelled
        stateFlow.collect(collector)
    }
}
