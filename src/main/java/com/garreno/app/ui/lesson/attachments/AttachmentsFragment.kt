/*
 * Lists a lesson's attachments and opens the one the user picks. The lesson and the forceDownload
 * flag come from navigation arguments and are read lazily on first use. The view binding is
 * created in onCreateView and filled in onViewCreated. The adapter is kept for the fragment's
 * whole life but detached from the RecyclerView in onDestroyView. openAttachment opens a local
 * copy only when forceDownload is set and a file path exists. Otherwise, or when the local file
 * cannot be opened, it hands the remote file to ConfigUtils.openInViewer.
 */
package com.garreno.app.ui.lesson.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import app.attachments.AttachmentsFragmentArgs
import app.diff.MultiTypeAdapter
import app.ui3.BaseFragment
import app.ui3.binding
import app.util3.openFile
import com.garreno.app.R
import com.garreno.app.databinding.FragmentAttachmentsBinding
import com.garreno.persistence.model.Attachment
import util.ConfigUtils
import java.io.File

class AttachmentsFragment : BaseFragment() {

    private val adapter: MultiTypeAdapter = MultiTypeAdapter(this)

    private val viewModel by navArgs<AttachmentsFragmentArgs>()

    /**
     * Throws if the navigation arguments carry no lesson.
     */
    val lesson by lazy { viewModel.lesson!! }

    val downloadsExpiringSoon by lazy { viewModel.downloadItem }

    val forceDownload by lazy { viewModel.forceDownload }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupEnterReturnTransitions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val attachmentsBinding = FragmentAttachmentsBinding.inflate(inflater, container, false)
        // Kept in the base class field so later callbacks can cast it back to this binding type.
        binding = attachmentsBinding
        return attachmentsBinding.root
    }

    /**
     * The adapter outlives the view, so it is detached before teardown and is reattached when a
     * new view is created.
     */
    override fun onDestroyView() {
        (binding as FragmentAttachmentsBinding).recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.applyInsetsAll()

        val bindingLocal = binding as FragmentAttachmentsBinding
        val collapsingToolbar = bindingLocal.header
        val titleText = getString(R.string.menu_attached_files)
        this.setupToolbar(collapsingToolbar.toolbar, titleText)

        val recyclerView = bindingLocal.recyclerView
        recyclerView.adapter = adapter

        bindingLocal.recyclerView.itemAnimator = DefaultItemAnimator()
        // The attachments are shown unchanged, in lesson order.
        adapter.submitList(lesson.attachments as List<Any>?)
    }

    /**
     * Example: with forceDownload true but an empty filePath, the local branch is skipped and the
     * remote file is opened.
     */
    fun openAttachment(attachment: Attachment) {
        // Prefer the downloaded copy; fall back to the remote file if it cannot be opened
        if (forceDownload && !attachment.filePath.isNullOrEmpty()) {
            attachment.filePath?.let { path ->
                val file = File(path)
                // If opening the local file fails, the remote file is used instead. If that is
                // null too, nothing opens.
                if (!openFile(requireContext(), file)) {
                    attachment.file?.let { ConfigUtils.openInViewer(it, requireActivity()) }
                }
            }
            // Returning here stops a successful local open from also opening the remote viewer.
            return
        }
        // A null remote file means nothing is opened.
        attachment.file?.let { ConfigUtils.openInViewer(it, requireActivity()) }
    }
}
