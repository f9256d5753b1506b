/*
 * Lists certificates in a RecyclerView fed by CertificatesViewModel, and starts a download when
 * the adapter reports one through CertificatesCallback. The adapter is created with the fragment
 * and given this fragment as its callback, so it outlives each view: onViewCreated attaches it and
 * onDestroyView detaches it. onViewCreated starts collecting the certificates flow into the
 * adapter and then sets loading to true. downloadCertificate hands the item's url and uuid to the
 * view model's download.
 */
package com.garreno.app.ui.main.certificates

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.certificates.CertificatesCallback
import app.certificates.MultiTypeAdapter
import certificate.CertificateItem
import androidx.recyclerview.widget.DefaultItemAnimator
import app.story.title.CertificatesViewModel
import com.google.android.material.transition.MaterialSharedAxis
import app.ui3.BaseFragment
import app.util3.AppUtils
import com.garreno.app.R
import com.garreno.app.databinding.DownloadsFragmentBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CertificatesFragment : BaseFragment(), CertificatesCallback {

    val certificatesViewModel by viewModel<CertificatesViewModel>()

    /**
     * Lives as long as the fragment rather than the view, which is why onDestroyView has to detach
     * it from the RecyclerView.
     */
    private val adapter = MultiTypeAdapter(this)
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialSharedAxis(1, true).apply {
            duration = 600
        }
        returnTransition = MaterialSharedAxis(1, false).apply {
            duration = 600
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DownloadsFragmentBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        // Setting the adapter to null unregisters the fragment-lived adapter from the RecyclerView
        // that is being destroyed; this happens before super.onDestroyView().
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adjust header top padding
        applyInsetsAll()

        // Display toolbar title
        setupToolbar(binding.header.toolbar, getString(R.string.certificates_label))

        // Adjust bottom padding
        binding.rightPane.appBar.setPadding(0, 0, 0, AppUtils.dpToPx(120))

        // Set up the RecyclerView
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = DefaultItemAnimator()

        // Observe changes
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission from certificates replaces the adapter list. The collection runs in
            // the view's lifecycleScope and is cancelled when the view is destroyed.
            certificatesViewModel.certificates.collect { adapter.submitList(it) }
        }

        // Button
        binding.leftPane.button.setOnClickListener {
            navController.navigateUp()
        }

        // Loading
        certificatesViewModel.loading.value = true
    }

    /**
     * _binding is cast on every read, so this throws if it is read before onCreateView has set it.
     */
    val binding: DownloadsFragmentBinding
        get() = _binding as DownloadsFragmentBinding


    /**
     * Does anything only when both url and uuid are non-null; otherwise the call is dropped
     * without feedback.
     */
    override fun downloadCertificate(item: CertificateItem) {
        val url = item.url
        if(url != null){
            val uuid = item.uuid
            if(uuid != null){
                adapter.selectByUuid(uuid, false)
                handler.postDelayed({
                    adapter.selectByUuid(uuid, false)
                }, 30_000)
                certificatesViewModel.download(url, uuid)
            }
        }
    }
}
