/*
 * Lists the completed downloads of one product, whose id and name come from the navigation
 * arguments. onCreateView binds the layout by hand into a DownloadsByProductFragmentBinding.
 * onViewCreated fills the toolbar and placeholder layouts and starts the load in the view's
 * lifecycle scope, where the query runs on the IO dispatcher. Each list it emits is submitted to
 * the adapter, which onDestroyView detaches again, and the companion exposes the same load as a
 * static suspend call.
 */
package com.garreno.app.ui.main.downloads.downloads_by_product

import app.diff.MultiTypeAdapter as DownloadsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui3.BaseFragment
import byproduct.DownloadsByProductFragmentArgs
import downloads.DownloadsViewModel
import com.garreno.app.R
import app.ui.binding2.AppBarToolbarBinding as AppBarBinding
import com.garreno.app.databinding.DownloadsByProductFragmentBinding
import com.garreno.app.databinding.LayoutPlaceholderBinding as EmptyStateBinding
import extensions.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import repository.getCompletedDownloadsByProduct
import com.garreno.app.databinding.LayoutPlaceholderBinding as StateLayoutBinding

class DownloadsByProductFragment : BaseFragment() {

    val binding: DownloadsByProductFragmentBinding
        get() = viewBinding as DownloadsByProductFragmentBinding

    private val viewModel by viewModel<DownloadsViewModel>()

    private val adapter = DownloadsAdapter(this)

    private val navArgs by navArgs<DownloadsByProductFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.downloads_by_product_fragment, container, false)
        // Binds the required child views, failing on the first one that is missing.
        var missingId = 2131361974
        val appBarView = ViewBindings.findChildViewById<View>(view, 2131361974)
        if (appBarView != null) {
            val appBar = AppBarBinding.bind(appBarView)
            missingId = 2131362295
            val emptyStateView = ViewBindings.findChildViewById<View>(view, 2131362295)
            if (emptyStateView != null) {
                val emptyState = EmptyStateBinding.bind(emptyStateView)
                missingId = 2131362312
                val errorView = ViewBindings.findChildViewById<View>(view, 2131362312)
                if (errorView != null) {
                    val errorLayout = StateLayoutBinding.bindError(errorView)
                    missingId = 2131362582
                    val loadingView = ViewBindings.findChildViewById<View>(view, 2131362582)
                    if (loadingView != null) {
                        val loadingLayout = StateLayoutBinding.bindLoading(loadingView)
                        missingId = 2131362934
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362934)
                        if (recyclerView != null) {
                            // The inflated root is cast to CoordinatorLayout, so the layout's root
                            // must be one.
                            viewBinding = DownloadsByProductFragmentBinding(
                                view as CoordinatorLayout, appBar, emptyState, errorLayout, loadingLayout, recyclerView
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        // getResourceName turns the id that failed into its resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // The adapter field lives as long as the fragment, and clearing it here lets the destroyed
        // RecyclerView be released.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard()

        // The title is the product name from the navigation argument, passed through toString().
        setupToolbar(binding.appBar.toolbar, navArgs.download.product_name.toString())

        binding.emptyState.title.text = getString(R.string.title_downloads_empty)
        // Unlike the main downloads list, this empty message is the filtered one and needs no
        // limit or day counts.
        binding.emptyState.message.text = getString(R.string.message_downloads_filter_empty)
        binding.emptyState.icon.setImageResource(R.drawable.ic_more_vert_white)

        binding.loadingLayout.container.setPadding(0, 0, 0, 120.dp())
        binding.emptyState.container.setPadding(0, 0, 0, 120.dp())
        binding.errorLayout.container.setPadding(0, 0, 0, 120.dp())

        binding.recyclerView.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch {
            loadProductDownloads()
        }

        viewModel.downloads.observe(viewLifecycleOwner) {
        }
    }

    suspend fun loadProductDownloads() {
        val context = requireContext()
        // A missing product id falls back to 0, so the query still runs, with id 0, instead of
        // failing.
        val productId = navArgs.download.product_id ?: 0

        // The context is read on the main thread before the switch and is only used inside the IO
        // block.
        val downloads = withContext(Dispatchers.IO) {
            getCompletedDownloadsByProduct(productId, context)
        }

        // Each emitted list replaces the adapter's contents through submitList, and the observer
        // stops with the view lifecycle.
        downloads.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }

    companion object {
        /** The load in the static form that downloads.DownloadsContinuation resumes. */
        @JvmStatic
        suspend fun loadProductDownloads(fragment: DownloadsByProductFragment) = fragment.loadProductDownloads()
    }
}
