package app.request

import androidx.lifecycle.ViewModel
import app.network.AppApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** What the stories screen shows besides the stories: a request running (visible), a story deleted. */
data class StoriesUiState(val visible: Boolean = false, val deleted: Boolean = false)

/** The stories calls of the backend (AppApi), as the stories screen reaches them: repository.service. */
class StoryRepository(val service: AppApi)

/**
 * View model of the stories screen (StoriesActivity): the page the pager shows and the screen's
 * state; the screen's coroutines send each seen story through [repository].
 */
class RequestViewModel(val repository: StoryRepository) : ViewModel() {
    private val state = MutableStateFlow(StoriesUiState())
    val uiState: StateFlow<StoriesUiState> = state

    /** The group the pager shows now. */
    var pageIndex = 0
        private set

    fun handlePageIndex(index: Int) {
        pageIndex = index
    }
}
