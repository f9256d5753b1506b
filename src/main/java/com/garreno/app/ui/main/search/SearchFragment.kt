/*
 * Runs a search screen. Each text change or IME action calls viewModel.search, and SearchState
 * values from liveState reach applyState. applyState compares the new categories with those in
 * viewModel.state. It updates, removes or adds one child adapter per category inside a single
 * ConcatAdapter, then stores the new state in the view model and its SavedStateHandle. The
 * ConcatAdapter is kept across view recreation. Scroll positions are saved into
 * viewModel.scrollState on pause and restored when the adapters are reused. A tapped lesson or
 * product is recorded as a SearchSelection before navigation.
 */
package com.garreno.app.ui.main.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import app.ui3.BaseFragment
import com.garreno.app.R
import com.garreno.app.databinding.FragmentSearchBinding
import com.garreno.persistence.model.HomeCategory
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Product
import editor.ImeActionListener
import app.home.HomeCategoryAdapter
import app.home.HomeCategoryAdapter2
import app.home.LessonClickListener
import app.home.ProductClickListener
import homeadapters.addHomeCategoryAdapter
import insets.adaptBottomPadding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import search.SearchViewModel
import searchdata.SearchSelection
import searchdata.SearchState
import app.search.ProductDetailNavArgs
import com.google.android.material.transition.MaterialSharedAxis
import app.util3.AppUtils
import watchers.TextWatcherListener

class SearchFragment : BaseFragment(), ProductClickListener, LessonClickListener {

    val binding: FragmentSearchBinding
        get() = viewBinding as FragmentSearchBinding

    val viewModel: SearchViewModel by viewModel()

    /**
     * Built on the first onViewCreated and reused when the view is recreated. The isInitialized
     * checks cover the time before that.
     */
    private lateinit var concatAdapter: ConcatAdapter

    var job: Job? = null


    override fun noAccessImage(): String? = billingManager.configs()?.no_access_img


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupSlideTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()

        if (::concatAdapter.isInitialized)
            for (adapter in concatAdapter.adapters)
                // Only HomeCategoryAdapter children save scroll state; HomeCategoryAdapter2
                // children do not.
                if (adapter is HomeCategoryAdapter)
                    adapter.saveScrollState(viewModel.scrollState)
    }

    override fun onResume() {
        super.onResume()
        // Runs the search again with the current query, so returning to the screen refreshes the
        // results.
        viewModel.search(binding.sheetHolder.text.text.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val title = getString(R.string.title_search_passage)
        setupToolbar(binding.sheetHolder.toolbar, title)

        applyInsetsAll()

        // A null state removes every result adapter. Any other state goes through the same diffing
        // as the initial applyState call below.
        viewModel.liveState.observe(viewLifecycleOwner) { state ->
            if (state == null) clearAdapters() else applyState(state)
        }

        with(binding.trailingView) {
            primary.setPadding(0, 0, 0, AppUtils.dpToPx(120))
            secondary.setOnClickListener { navController.navigate(R.id.action_search_to_home) }
        }

        with(binding.dataHolder) {
            container.setPadding(0, 0, 0, AppUtils.dpToPx(120))

            this.title.text = getString(R.string.empty_title_search_passage)
            subtitle.text = getString(R.string.empty_subtitle_search_passage)

            icon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.vec_empty_search
                )
            )
        }

        binding.leadingView.primary.setPadding(0, 0, 0, AppUtils.dpToPx(120))

        binding.listView.apply {
            adaptBottomPadding()
            setHasFixedSize(true)
        }

        if (!::concatAdapter.isInitialized) {
            // Turning off view type isolation lets child adapters share view types.
            // SHARED_STABLE_IDS requires their stable ids to be unique across all children.
            concatAdapter = ConcatAdapter(
                ConcatAdapter.Config.Builder()
                    .setIsolateViewTypes(false)
                    .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                    .build()
            )
        } else reattachAdapters()

        binding.listView.adapter = concatAdapter
        // Applies the stored state at once. If its categories match what is already shown, only
        // the scroll positions are restored.
        applyState(viewModel.state)

        with(binding.sheetHolder.text) {
            // Each text change starts a search, and the IME action repeats it with the current
            // text.
            addTextChangedListener(TextWatcherListener({
                viewModel.search(it.toString())
            }, 1))

            setOnEditorActionListener(ImeActionListener({
                viewModel.search(text.toString())
            }, this))
        }
    }

    /**
     * Does nothing when the list is already empty. Otherwise it also clears the state in the view
     * model and the saved state, so a recreated view does not restore stale results.
     */
    fun clearAdapters() {
        if (concatAdapter.itemCount != 0) {
            // Adapters are removed from last to first.
            concatAdapter.adapters.asReversed().forEach(concatAdapter::removeAdapter)
            viewModel.state = null
            viewModel.savedStateHandle.set<SearchState>("state.search", null)
        }
    }

    override fun onLessonClick(item: Lesson) {
        // A lesson without an action is ignored and is not recorded either.
        val action = item.action ?: return

        item.id?.let { id ->
            val selection = SearchSelection("lesson", id.toString())
            // Recording runs in viewModelScope, so navigating away does not cancel it.
            viewModel.viewModelScope.launch { viewModel.record(selection) }
        }

        mainFragment?.handleAction(action, lesson = item)
    }

    override fun onProductClick(product: Product) {
        product.id?.let { id ->
            val selection = SearchSelection(product.type.toString(), id.toString())
            viewModel.viewModelScope.launch { viewModel.record(selection) }
        }

        // The transitions are set before navigating so that this navigation and the return use
        // them.
        exitTransition = MaterialSharedAxis(2, true).apply { setDuration(600L) }
        reenterTransition = MaterialSharedAxis(2, false).apply { setDuration(600L) }

        when (product.type) {
            Product.Type.PRODUCT -> navigateSafely(navController, ProductDetailNavArgs(product, null))
            Product.Type.CHALLENGE -> navController.navigate(R.id.action_global_challenge_detail, androidx.core.os.bundleOf("challengeId" to product.id), null, null)
        }
    }

    /**
     * Only restores saved scroll positions into the HomeCategoryAdapter children; the adapters
     * themselves stay attached.
     */
    fun reattachAdapters() {
        if (::concatAdapter.isInitialized) {
            for (adapter in concatAdapter.adapters)
                if (adapter is HomeCategoryAdapter)
                    adapter.restoreScrollState(viewModel.scrollState)
        }
    }

    fun applyState(d: SearchState?) {
        d ?: return

        val usableWidth = AppUtils.getUsableWidth(requireActivity())
        // The empty-results view is visible only when the state has no results.
        binding.dataHolder.container.visibility = if (d.hasResults) View.GONE else View.VISIBLE

        // Same categories as already shown: only restore the scroll positions
        if (d.categories == viewModel.state?.categories) {
            // If the categories are unchanged but nothing is attached, for example after
            // clearAdapters, it falls through and adds the adapters again.
            if (concatAdapter.itemCount > 0) {
                reattachAdapters()
                return
            }
        }

        if (concatAdapter.itemCount != 0) {
            // Each child is identified by the id of its first item, or -1 when it is empty or of
            // another type. For example, if a child's first item has id 7 and d holds category 7,
            // that child gets the new category; otherwise the child is removed.
            concatAdapter.adapters.asReversed().forEach { adapter ->
                val id = when (adapter) {
                    is HomeCategoryAdapter -> {
                        if (adapter.itemCount != 0) adapter.currentList[0].id ?: -1 else -1
                    }
                    is HomeCategoryAdapter2 -> {
                        if (adapter.itemCount != 0) (adapter.currentList[0] as HomeCategory).id ?: -1 else -1
                    }
                    else -> -1
                }

                val category = d.categories?.firstOrNull { it.id == id }

                if (category == null) concatAdapter.removeAdapter(adapter)
                else {
                    if (adapter is HomeCategoryAdapter) adapter.submitList(mutableListOf(category))
                    else if (adapter is HomeCategoryAdapter2) adapter.submitList(mutableListOf<Any>(category))
                }
            }

            // Only categories missing from the previous state get a new adapter, at position index
            // * 2; the category at index 2, for example, is added at 4.
            d.categories?.forEachIndexed { index, category ->
                val state = viewModel.state
                val existing = state?.categories?.firstOrNull { it.id == category.id }

                if (existing == null)
                    concatAdapter.addHomeCategoryAdapter(usableWidth, category, this, this, index * 2)
            }
        } else {
            // With nothing attached, every category gets its own adapter in order.
            d.categories?.forEachIndexed { index, category ->
                concatAdapter.addHomeCategoryAdapter(usableWidth, category, this, this, index * 2)
            }
        }

        // Stored after applying so that the next call compares against it. The SavedStateHandle
        // copy survives process recreation.
        viewModel.state = d
        viewModel.savedStateHandle.set("state.search", d)
    }
}
