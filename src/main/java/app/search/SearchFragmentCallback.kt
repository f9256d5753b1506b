/*
 * Handles search screen events picked by kind: query typing, query submission and result state
 * changes. Typing and submission share fragment.job, so a submit cancels any pending delayed
 * search. Result states switch the recycler, loading, error and empty views. Every branch returns
 * Unit.
 */
package app.search

import android.view.View
import androidx.lifecycle.coroutineScope
import com.garreno.app.ui.main.search.SearchFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.network.ApiResult
import app.network.LoadState
import searchresults.SearchResult
import util.FragmentUtils

// kind 0: query text changed, kind 1: query submitted, otherwise: search result state changed
class SearchFragmentCallback(
    val fragment: SearchFragment,
    val kind: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // A search is scheduled only when the text differs from the view model's current
                // query, or no query is set yet, so repeating the same text does nothing.
                val p1Casted = p1 as CharSequence?
                if (fragment.viewModel.query == null || fragment.viewModel.query != p1Casted.toString()) {

                    // Cancelling the old job restarts the 800 ms wait on each keystroke. With keys
                    // typed 300 ms apart, only the last text is searched, 800 ms after the final
                    // key.
                    fragment.job?.cancel()

                    // Debounce typing before starting a new search
                    fragment.job = fragment.viewLifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.Main) {
                        delay(800)
                        fragment.clearAdapters()
                        fragment.viewModel.search(p1Casted.toString())
                    }

                }
            }
            1 -> {
                val q = p1 as String
                // Cancelling first stops a pending delayed search from later clearing adapters and
                // replacing the submitted results.
                fragment.job?.cancel()
                fragment.clearAdapters()
                fragment.viewModel.search(q)
                FragmentUtils.onQuerySubmitted(fragment)
            }
            else -> {
                val result = p1 as ApiResult<SearchResult?>
                when (result.status) {
                    LoadState.SUCCESS -> {
                        fragment.binding.recyclerSearch.visibility = View.VISIBLE
                        fragment.binding.errorState.root.visibility = View.GONE
                        // The loading view is hidden only when the body is non-null. A success
                        // without a body leaves it as it was.
                        result.takeBody<SearchResult>()?.let { res ->
                            fragment.binding.loadingState.root.visibility = View.GONE
                            fragment.applyState(res)
                        }
                    }

                    // Loading leaves the recycler's visibility as it was, so earlier results stay
                    // visible.
                    LoadState.LOADING -> {
                        fragment.binding.loadingState.root.visibility = View.VISIBLE
                        fragment.binding.errorState.root.visibility = View.GONE
                        fragment.binding.emptyState.root.visibility = View.GONE
                    }

                    // An error hides every view except the error view.
                    LoadState.ERROR -> {
                        fragment.binding.recyclerSearch.visibility = View.GONE
                        fragment.binding.loadingState.root.visibility = View.GONE
                        fragment.binding.errorState.root.visibility = View.VISIBLE
                        fragment.binding.emptyState.root.visibility = View.GONE
                    }
                }
            }
        }
        return Unit
    }
}
