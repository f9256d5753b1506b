package app.clips.sync

import androidx.lifecycle.ViewModel
import app.clips.state.ClipsUiState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * View model of the clips feed. Its tasks (ClipSearchTask ...) run in viewModelScope, call [api]
 * and publish what the feed shows in [state].
 */
class ClipSyncContext(val api: ClipsApi) : ViewModel() {
    val state = MutableStateFlow(ClipsUiState())
}
