/*
 * Shows the user's completed downloads after deleting those older than the configured number of
 * days. The layout is inflated through its generated binding, and the empty, loading and error
 * layouts get their text and bottom padding. A coroutine tied to the view runs the cleanup and the
 * query off the main thread, then observes the query's result with the view lifecycle.
 */
package com.garreno.app.ui.main.downloads

import app.diff.MultiTypeAdapter as DownloadsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.commands.CallbackDispatcher
import app.ui3.BaseFragment
import base.InsetsType
import com.garreno.app.R
import com.garreno.app.databinding.DownloadsFragmentBinding
import downloads.DownloadsViewModel
import extensions.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import repository.getCompletedDownloads
import repository.removeExpiredDownloads

class DownloadsFragment : BaseFragment() {

    val binding: DownloadsFragmentBinding
        get() = viewBinding as DownloadsFragmentBinding

    /**
     * Created with the fragment, so it outlives each view: onDestroyView detaches it and
     * onViewCreated attaches it again.
     */
    val adapter = DownloadsAdapter(this)

    private val viewModel by viewModel<DownloadsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupDefaultTransitions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DownloadsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaching lets the RecyclerView drop its registration on the adapter, so the long-lived
        // adapter keeps no hold on a destroyed view.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.appBar.toolbar, getString(R.string.action_downloads))

        applyWindowInsets(InsetsType.INSETS_TOP)

        binding.emptyState.title.text = getString(R.string.title_downloads_empty)
        // Each plural gets its count twice, once to pick the quantity form and once as the format
        // argument; a limit of 1 picks the singular form and fills in 1.
        binding.emptyState.message.text = getString(R.string.message_downloads_empty,
            resources.getQuantityString(R.plurals.quantityDownloadsLimit, downloadsConfig.downloadsLimit(), downloadsConfig.downloadsLimit()),
            resources.getQuantityString(R.plurals.quantityDownloadsDays, downloadsConfig.downloadsDays(), downloadsConfig.downloadsDays())
        )
        binding.emptyState.icon.setImageResource(R.drawable.ic_more_vert_white)

        binding.loadingLayout.container.setPadding(0, 0, 0, 120.dp())

        binding.emptyState.container.setPadding(0, 0, 0, 120.dp())

        binding.errorLayout.container.setPadding(0, 0, 0, 120.dp())

        binding.recyclerView.adapter = adapter

        // The coroutine is cancelled when the view is destroyed, so loading stops with it.
        viewLifecycleOwner.lifecycleScope.launch {
            loadDownloads()
        }
    }

    // Removes downloads past the configured number of days, then shows the completed ones.
    suspend fun loadDownloads() {
        val context = requireContext()
        val days = downloadsConfig.downloadsDays()

        // The deletion finishes before the query runs, so expired entries are already gone from
        // the list read next.
        withContext(Dispatchers.IO) {
            removeExpiredDownloads(days, context)
        }

        val downloadsContext = requireContext()
        val downloads = withContext(Dispatchers.IO) {
            getCompletedDownloads(downloadsContext)
        }

        // Grouped into one card per product (CallbackDispatcher kind 18 also hides the loading view).
        downloads.observe(viewLifecycleOwner) {
            CallbackDispatcher(this, 18)(it)
        }
    }
}
