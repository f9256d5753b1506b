/*
 * Takes each current pager page index. When it equals the count of non-loading clips minus three,
 * it launches a ClipBatchRefreshTask in the sync context's viewModelScope, passing the string ids
 * of the last three clips in the state.
 */
package app.clips.ui

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.clips.state.ClipsUiState
import app.clips.sync.ClipBatchRefreshTask
import app.clips.sync.ClipSyncContext
import br.com.alvebex.clips.ClipsFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ClipCollector(
    private val clipsState: State<ClipsUiState>,
    private val fragment: ClipsFragment,
    private val sink: ClipSyncContext
) : FlowCollector<Int> {

    // Loads more clips once the third-to-last real clip becomes the current page.
    override suspend fun emit(value: Int) {
        // While the fragment reports ready, page changes trigger nothing.
        if (fragment.isReady()) return
        val clips = clipsState.value.clips
            .filter { !it.isLoadingItem() }
        // Example: with 10 non-loading clips, only page 7 triggers a load.
        if (value == clips.size - 3) {
            val idsToLoad = clipsState.value.clips.takeLast(3)
                .mapNotNull { it.id?.toString() }
                .toCollection(ArrayList())
            sink.viewModelScope.launch(block = ClipBatchRefreshTask(sink, idsToLoad))
        }
    }
}
