/*
 * Serves as a LaunchedEffect body: it turns the pager's current page into a snapshot flow and
 * feeds every change to a ClipCollector.
 */
package app.clips.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.clips.state.ClipsUiState
import app.clips.sync.ClipSyncContext
import br.com.alvebex.clips.ClipsFragment
import kotlinx.coroutines.CoroutineScope

class ClipsPrefetchEffect(
    private val listState: PagerState,
    private val fragment: ClipsFragment,
    private val viewModel: ClipSyncContext,
    private val clipsState: State<ClipsUiState>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until the effect's coroutine is cancelled.
        snapshotFlow { listState.currentPage }.collect(ClipCollector(clipsState, fragment, viewModel))
    }
}
