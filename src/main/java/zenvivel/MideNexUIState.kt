package zenvivel

import br.com.alvebex.midenex.data.remote.dto.MideNexUIResponse

/** What a server-driven screen shows: loading, the loaded screen, or the load's error message. */
data class MideNexUIState(
    val isLoading: Boolean = false,
    val uiResponse: MideNexUIResponse? = null,
    val error: String? = null
)
