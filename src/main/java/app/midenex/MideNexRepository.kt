package app.midenex

import app.network.AppApi
import br.com.alvebex.midenex.data.remote.dto.MideNexUIResponse
import cache.ServerDrivenCache

/** Loads a server-driven screen from its full url and keeps it in ServerDrivenCache. */
class MideNexRepository(private val api: AppApi) {
    suspend fun route(url: String): MideNexUIResponse =
        api.getMideNexUi(url).also { ServerDrivenCache.responses[url] = it }
}
