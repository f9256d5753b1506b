package app.clips.sync

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.clips.state.ClipsUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * View model of the clips feed. Its tasks (ClipSearchTask ...) run in viewModelScope, call [api]
 * and publish what the feed shows in [state].
 */
class ClipSyncContext(val api: ClipsApi) : ViewModel() {
    val state = MutableStateFlow(ClipsUiState())

    /** Loads the feed again from the clip [key] (the screen's retry). */
    fun loadClips(key: String) {
        viewModelScope.launch { ClipSearchTask(this@ClipSyncContext, key).run() }
    }
}
