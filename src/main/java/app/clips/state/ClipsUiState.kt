package app.clips.state

import br.com.alvebex.core.domain.clips.Clip

/** What the clips feed shows: the clips loaded so far, whether a request runs, its last error. */
data class ClipsUiState(
    val isLoading: Boolean = false,
    @JvmField val clips: List<Clip> = emptyList(),
    val error: String? = null
)
