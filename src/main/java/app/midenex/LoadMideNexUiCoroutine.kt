/*
 * Publishes a loading state, then the cached response for the URL if one exists, or else the
 * repository's response; a failure becomes an error state that holds the exception message.
 */
package app.midenex

import cache.ServerDrivenCache
import zenvivel.MideNexUIState

class LoadMideNexUiCoroutine(
    private val owner: MideNexViewModel,
    private val url: String
    ) {

    suspend fun run() {
        owner.uiState.value = MideNexUIState(isLoading = true)

        // Cache-First (Busca instantânea se já baixou antes)
        val cachedData = ServerDrivenCache.responses[url]
        if (cachedData != null) {
            owner.uiState.value = MideNexUIState(uiResponse = cachedData)
            return
        }

        try {
            val response = owner.repository.route(url)
            owner.uiState.value = MideNexUIState(uiResponse = response)
        } catch (e: Exception) {
            e.printStackTrace()
            // Each state is a new MideNexUIState that replaces the whole value, so the loading
            // state is not carried over.
            owner.uiState.value = MideNexUIState(
                error = e.message
            )

        }
    }
}
