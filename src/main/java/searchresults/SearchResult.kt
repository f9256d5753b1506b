package searchresults

import android.os.Parcelable
import com.garreno.persistence.model.HomeCategory
import kotlinx.parcelize.Parcelize

/**
 * Answer of the search call: the matching content grouped in categories, like the home screen.
 */
@Parcelize
data class SearchResult(
    var categories: ArrayList<HomeCategory>? = null
) : Parcelable {
    val hasResults: Boolean
        get() = !categories.isNullOrEmpty()
}
