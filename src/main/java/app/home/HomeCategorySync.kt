/*
 * Runs in the fragment's lifecycle scope and brings the list into line with a given home. On an
 * empty concat adapter it adds every loaded category. Otherwise it compares the new categories
 * with those of the home already held, removes, resubmits or adds adapters to match, and updates
 * tags and menu in place. On completion it stores the home in the view model and its saved state,
 * then shows or hides the empty view.
 */
package app.home

import android.view.View
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.persistence.model.Home
import com.garreno.persistence.model.HomeCategory

/**
 * Loads the categories of [home] and brings the adapters of the home list in line with them.
 */
class HomeCategorySync(val fragment: HomeFragment, val home: Home?)  {

    suspend fun run() {
        // The sync stops here only when there is no concat adapter and the fragment is also not
        // resumed; either condition alone lets it go on.
        if (!fragment.hasConcatAdapter && fragment.isResumed.not()) return

        val managers = fragment.viewModel.loadCategories(home)
        // A missing concatAdapter at this point throws the same exception as an unset lateinit
        // property.
        val sync_adapter = fragment.concatAdapter
            ?: throw UninitializedPropertyAccessException("lateinit property concatAdapter has not been initialized")
        // An empty adapter means a first fill. Each category is passed position index * 2, so the
        // third category (index 2) is given 4.
        if (0 == sync_adapter.itemCount) {
            for (icon_category in managers.withIndex()) {
                fragment.addCategory(icon_category.value, icon_category.index * 2)
            }
            val model = fragment.viewModel
            model.home = home
            model.savedState.set("state.home", home)
            finish(managers)
            return
        }
        val viewModel = fragment.viewModel
        val localHome = fragment.viewModel.home
        // Categories for the home already held are loaded again so that they can be compared with
        // the new list.
        val categories = viewModel.loadCategories(localHome)
        // Tags and menu of the held home are copied over before the comparison below, so they
        // change even when the categories match.
        if (home?.tags != fragment.viewModel.home?.tags) {
            fragment.viewModel.home?.tags = home?.tags
        }
        if (home?.menu != fragment.viewModel.home?.menu) {
            fragment.viewModel.home?.menu = home?.menu
        }
        // Equal lists end the pass here, so the held home, the saved state and the empty view are
        // left as they were.
        if (categories == managers) return
        val adapters = fragment.concatAdapter
            ?: throw UninitializedPropertyAccessException("lateinit property concatAdapter has not been initialized")
        // Adapters are walked from last to first and keyed by the id of their first item. An empty
        // adapter, or one that is not a category adapter, is keyed -1. A key missing from the new
        // list removes the adapter, and a match resubmits that single category.
        adapters.adapters.reversed().forEach { adapter ->
            val category = if (adapter is HomeCategoryAdapter) if (adapter.itemCount != 0) adapter.currentList[0].id ?: -1 else -1 else if (adapter is HomeCategoryAdapter2 && adapter.itemCount != 0) (adapter.currentList[0] as HomeCategory).id ?: -1 else -1
            val category2 = managers.firstOrNull { category == it.id }
            if (category2 == null) {
                val concatAdapter = fragment.concatAdapter
                    ?: throw UninitializedPropertyAccessException("lateinit property concatAdapter has not been initialized")
                concatAdapter.removeAdapter(adapter)
            } else {
                if (adapter is HomeCategoryAdapter) adapter.submitList(listOf(category2)) else if (adapter is HomeCategoryAdapter2) adapter.submitList(listOf(category2))
            }
        }
        // New categories not in the held home's categories are added, again at index * 2.
        for (indexedValue in managers.withIndex()) {
            val category = fragment.viewModel.home?.categories?.firstOrNull { indexedValue.value.id == it.id }
            if (category == null) {
                fragment.addCategory(indexedValue.value, indexedValue.index * 2)
            }
        }
        fragment.viewModel.let {
            it.home = home
            it.savedState.set("state.home", home)
        }
        finish(managers)
    }

    private fun finish(categories: List<HomeCategory>) {
        // An empty category list shows the empty view, and any other list hides it.
        if (categories.isEmpty()) {
            fragment.binding.homeEmpty.root.visibility = View.VISIBLE
        }
        else {
            fragment.binding.homeEmpty.root.visibility = View.GONE
        }
        return
    }
}
