package app.midenex

import app.audio.player.PlaybackEventCollector

class RefreshCoroutine(
    private val owner: MideNexViewModel
) {
    // Coleta o fluxo de eventos do ViewModel.
    suspend fun run() {
        owner.events.collect(PlaybackEventCollector(owner, 2))
    }
}
