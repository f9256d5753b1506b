/*
 * Lists the user's favorite posts in a RecyclerView built from the downloads layout binding. The
 * view model's interestedPosts feeds the adapter. The fragment starts a load by setting
 * refreshRequested to true when the view is created and when the retry placeholder's refresh
 * button is tapped. The fragment passes itself to the adapter as its SinglePostCallback. Vertical
 * shared-axis transitions of 600 ms run on enter and return.
 */
package com.garreno.app.ui.main.favorites

import adapters.SinglePostAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import app.ui3.BaseFragment
import callbacks.SinglePostCallback
import com.garreno.app.R
import com.garreno.app.databinding.DownloadsFragmentBinding
import com.google.android.material.transition.MaterialSharedAxis
import app.favorites.FavoritesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util3.AppUtils.dpToPx

class FavoritesFragment : BaseFragment(), SinglePostCallback {

    /**
     * The adapter is created once per fragment instance and outlives each view. It is attached in
     * onViewCreated and detached in onDestroyView.
     */
    val favoritesAdapter = SinglePostAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enter moves forward along the Y axis and return moves backward, so the screen slides in
        // and out along the same axis.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply { duration = 600L }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply { duration = 600L }

    }

    val favoritesViewModel: FavoritesViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewBinding = DownloadsFragmentBinding.inflate(inflater, container, false)
        return viewBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsetsAll()


        setupToolbar(
            viewBinding().tb.toolbar,
            getString(R.string.title_menu_favorites)
        )

        // initialize placeholder view
        viewBinding().placeholderError.apply {
            tvTitle.text = getString(R.string.placeholder_retry_title)
            tvBody.text = getString(R.string.placeholder_retry_body)
            ivIllustration.setImageResource(R.drawable.img_error)
        }
        // Each placeholder's content block gets 120 dp of bottom padding, which dpToPx converts to
        // pixels for the current screen density.
        viewBinding().placeholderLoading.blockContent.setPadding(0, 0, 0, dpToPx(120))
        viewBinding().placeholderError.blockContent.setPadding(0, 0, 0, dpToPx(120))
        viewBinding().placeholderRetry.blockContent.setPadding(0, 0, 0, dpToPx(120))

        viewBinding().recyclerViewSaved.adapter = favoritesAdapter
        viewBinding().recyclerViewSaved.itemAnimator = DefaultItemAnimator()

        // Setup initial data loading
        favoritesViewModel.interestedPosts.observe(viewLifecycleOwner) { posts ->
            favoritesAdapter.submitList(posts)
        }
        favoritesViewModel.isPaginationLoading.observe(viewLifecycleOwner) { }
        viewBinding().placeholderRetry.btnRefresh.setOnClickListener {
            // The retry button and the initial load both set the same flag to true, so a retry
            // asks for exactly the same reload as the first load.
            favoritesViewModel.refreshRequested.value = true
        }
        // This runs after the observers are registered and on every view creation, so coming back
        // to the screen reloads the favorites.
        favoritesViewModel.refreshRequested.value = true
    }

    override fun onDestroyView() {
        // The adapter is cleared before super so that the RecyclerView drops its reference to the
        // adapter, which the fragment keeps across views.
        viewBinding().recyclerViewSaved.adapter = null
        super.onDestroyView()
    }

    /**
     * The cast throws if viewBinding does not hold a DownloadsFragmentBinding, as it would before
     * onCreateView assigns it.
     */
    fun viewBinding(): DownloadsFragmentBinding = viewBinding as DownloadsFragmentBinding

    companion object
}
