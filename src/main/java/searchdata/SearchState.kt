package searchdata

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import searchresults.SearchResult

/** What the search screen shows: the answer of the last search. */
typealias SearchState = SearchResult

/** A search result the user opened: its kind ("lesson", "PRODUCT", ...) and id. */
@Parcelize
data class SearchSelection(
    val type: String,
    val id: String
) : Parcelable
