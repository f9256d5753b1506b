/*
 * Shows a bottom sheet that lists the options passed in through navigation arguments and sends the
 * chosen one back to whoever opened it. onCreateView inflates the layout, checks each required
 * child and builds the binding. onViewCreated needs that binding: it fills the title and subtitle,
 * picks a grid, a list or the placeholder from the request's dialog_type, and hands the options to
 * BottomSheetDialogAdapter. dismissWithResult closes the sheet and sends the result under the
 * request's key.
 */
package com.garreno.app.ui.bottom_dialogs

import app.ui3.TrackedScreenFragment
import bindings.FragmentBottomDialogBinding
import ui.bottomsheet.BottomSheetDialogAdapter
import ui.bottomsheet.BottomSheetDialogFragmentArgs
import bundles.BundleBuilder
import fragmentresult.FragmentResultDispatcher
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garreno.persistence.model.BottomSheetDialogOption
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.slf4j.helpers.l

class BottomSheetDialogFragment : TrackedScreenFragment() {

    /**
     * Carries the request that drives the whole screen: title, subtitle, dialog_type, options and
     * requestCode.
     */
    val args by navArgs<BottomSheetDialogFragmentArgs>()

    private var binding: FragmentBottomDialogBinding? = null
    /**
     * Read once when the fragment is constructed; it is -1 whenever no dialog window exists at
     * that moment.
     */
    private val defaultWindowAnimations: Int = run {
        val dialog = dialog
        dialog?.window?.attributes?.windowAnimations ?: -1
    }

    /**
     * Restores the stored window animation, dismisses the sheet, then publishes the result in a
     * bundle under the key "BottomSheetDialogOption"; a null result is packed as it is.
     */
    fun dismissWithResult(result: BottomSheetDialogOption?) {
        dialog?.window?.setWindowAnimations(defaultWindowAnimations)
        dismiss()
        // A null requestCode falls back to "request_key_bottom_dialog", so the listener must be
        // registered under whichever of the two keys applies.
        FragmentResultDispatcher.dispatchResultForOutputRequest(
            BundleBuilder.bundleOf("BottomSheetDialogOption" to result),
            this,
            args.request.requestCode ?: "request_key_bottom_dialog"
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val param1 = it.getString(ARG_PARAM1)
            val param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val scale = Resources.getSystem().displayMetrics.density
        val view = inflater.inflate(2131558504, container, false)
        // Required children are checked in order; the first missing one is reported by its ID.
        var missingId = 2131362056
        val placeholder = l.i<LinearLayoutCompat>(view, 2131362056)
        if (placeholder != null) {
            missingId = 2131362769
            if (l.i<TextView>(view, 2131362769) != null) {
                missingId = 2131362868
                if (l.i<TextView>(view, 2131362868) != null) {
                    missingId = 2131362934
                    val optionsList = l.i<RecyclerView>(view, 2131362934)
                    if (optionsList != null) {
                        missingId = 2131363101
                        val subtitle = l.i<TextView>(view, 2131363101)
                        if (subtitle != null) {
                            missingId = 2131363162
                            val title = l.i<TextView>(view, 2131363162)
                            if (title != null) {
                                // Any other root view type makes this cast throw
                                // ClassCastException instead of the missing-view error.
                                val root = view as LinearLayoutCompat
                                binding = FragmentBottomDialogBinding(root, placeholder, optionsList, subtitle, title, 10)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reports the last ID reached; for example, if the title lookup alone returns null,
        // missingId was already advanced to 2131363162 and that resource name appears in the
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding!! throws if onCreateView has not built the binding first.
        with(binding!!) {
            (title as TextView).text = args.request.title
            (subtitle as TextView).text = args.request.subtitle

            (subtitle as TextView).isVisible = !args.request.subtitle.isNullOrEmpty()

            // 0 shows a grid and 2 and 4 show vertical lists, each with its own adapter mode; 3
            // hides the list and shows the placeholder; any other value, including 1, leaves the
            // visibilities as inflated and sets no adapter.
            when (args.request.dialog_type) {
                0 -> {
                    (optionsList as RecyclerView).visibility = View.VISIBLE
                    (placeholder as LinearLayoutCompat).visibility = View.GONE

                    // Three or more options give 3 columns, fewer or null give 2; for example, 5
                    // options fill two rows of 3 and 2.
                    val columns = if ((args.request.options?.size ?: 0) > 2) 3 else 2
                    val gridManager = GridLayoutManager(requireContext(), columns)
                    (optionsList as RecyclerView).layoutManager = gridManager
                    val adapter = BottomSheetDialogAdapter(this@BottomSheetDialogFragment, 0)
                    (optionsList as RecyclerView).adapter = adapter
                    adapter.submitList(args.request.options?.toList())
                }
                2 -> {
                    (optionsList as RecyclerView).visibility = View.VISIBLE
                    (placeholder as LinearLayoutCompat).visibility = View.GONE

                    val manager = LinearLayoutManager(requireContext())
                    (optionsList as RecyclerView).layoutManager = manager
                    val adapter = BottomSheetDialogAdapter(this@BottomSheetDialogFragment, 1)
                    (optionsList as RecyclerView).adapter = adapter
                    adapter.submitList(args.request.options?.toList())
                }
                4 -> {
                    (optionsList as RecyclerView).visibility = View.VISIBLE
                    (placeholder as LinearLayoutCompat).visibility = View.GONE

                    val manager = LinearLayoutManager(requireContext())
                    (optionsList as RecyclerView).layoutManager = manager
                    val adapter = BottomSheetDialogAdapter(this@BottomSheetDialogFragment,2)
                    (optionsList as RecyclerView).adapter = adapter
                    adapter.submitList(args.request.options?.toList())
                }
                3 -> {
                    (optionsList as RecyclerView).visibility = View.GONE
                    (placeholder as LinearLayoutCompat).visibility = View.VISIBLE
                }
                else -> {

                }
            }

            // The sheet is the parent of this fragment's root view; BottomSheetBehavior.from
            // throws IllegalArgumentException if that parent carries no BottomSheetBehavior.
            val behavior = BottomSheetBehavior.from(requireView().parent as View)
            if (requireActivity().resources.configuration.orientation ==
                Configuration.ORIENTATION_LANDSCAPE
            ) {
                // In landscape the sheet opens fully instead of at its collapsed height; in
                // portrait the behavior keeps its default state.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }
}
