package search

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.data.LessonRepository
import requests.SearchRequest
import searchdata.SearchSelection
import searchdata.SearchState

/**
 * The catalogue search. [search] runs a query (signed-in or public endpoint); [liveState] gets its
 * answer, null when the call fails. [state] is the answer the screen shows, also kept in
 * [savedStateHandle] under "state.search".
 */
class SearchViewModel(val repository: LessonRepository, val savedStateHandle: SavedStateHandle) : ViewModel() {

    /** The text of the last search. */
    var query: String? = null

    var state: SearchState? = savedStateHandle.get<SearchState>("state.search")

    /** Saved scroll positions of the result rows. */
    val scrollState: Bundle = savedStateHandle.get<Bundle>("state.search.scroll") ?: Bundle().also {
        savedStateHandle["state.search.scroll"] = it
    }

    /** The last result the user opened. */
    var lastSelection: SearchSelection? = null

    private val queries = MutableLiveData<String>()

    val liveState: LiveData<SearchState?> = queries.switchMap { q ->
        liveData {
            val result = try {
                val response = if (repository.flags.isAuthenticated()) repository.api.searchAuth(q) else repository.api.search(q)
                if (response.isSuccessful) response.body() else null
            } catch (e: Exception) {
                null
            }
            emit(result)
        }
    }

    fun search(text: String) {
        query = text
        queries.value = text
    }

    /** Reports to the backend that the last search led to an opened result (the request carries the query). */
    suspend fun record(selection: SearchSelection) {
        lastSelection = selection
        val q = query ?: return
        try {
            if (repository.flags.isAuthenticated()) repository.api.updateSearchAuth(SearchRequest(q))
            else repository.api.updateSearch(SearchRequest(q))
        } catch (e: Exception) {
        }
    }
}
