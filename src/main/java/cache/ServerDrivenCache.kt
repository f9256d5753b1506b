package cache

import br.com.alvebex.midenex.data.remote.dto.MideNexUIResponse

/** Server-driven screens already loaded in this process, by the url they were loaded from. */
object ServerDrivenCache {
    val responses: MutableMap<String, MideNexUIResponse> = HashMap()
}
