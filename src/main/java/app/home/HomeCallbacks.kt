/*
 * Routes a two-argument callback to a HomeFragment by the id given at construction. Id 0 selects
 * the HomeTag, id 1 clears the tag selection, and any other id refreshes the user live data.
 */
package app.home

import android.os.Bundle
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.persistence.model.HomeTag

class HomeCallbacks(val fragment: HomeFragment, val id: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (id) {
            0 -> {
                // The casts only check argument types, and a mismatch throws ClassCastException.
                p1 as Int
                fragment.selectTag(p2 as HomeTag, null)
            }

            1 -> {
                p1 as Int
                p2 as HomeTag
                fragment.clearTagSelection()
            }

            else -> {
                p1 as String
                p2 as Bundle
                fragment.refreshUserLiveData()
            }
        }
    }
}
