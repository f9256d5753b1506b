/*
 * Shows a lesson's PDF as pages in a horizontal ViewPager2. The navigation arguments decide where
 * the document comes from. A download item with status 3 opens its local file through
 * pdfViewModel.openLocal, posted on the main handler. If that file is gone, a dialog whose only
 * button leaves the screen is shown. Any other status loads the URL through loadFileFormUrl. Once
 * the pages LiveData emits a non-empty list, a PdfPageAdapter built on the view model's renderer
 * and a BitmapCache becomes the pager's adapter. While the fragment is resumed, an orientation
 * listener switches between landscape and reverse landscape as the device tilts.
 */
package com.garreno.app.ui.lesson.pdf_reader

import app.commands.PDFReaderFragmentArgs
import app.commands.PdfPageAdapter
import app.commands.PdfViewModel
import app.commands.loadFileFormUrl
import app.core.bridge.BitmapCache
import android.graphics.Bitmap
import app.util3.AppUtils
import pdfreader.ProgressStateHolder
import app.ui3.BaseFragment
import app.ui.binding2.AppBarToolbarBinding
import com.garreno.app.databinding.PdfReaderFragmentBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui2.Dispatcher as IncludeBinding
import com.google.android.material.transition.MaterialSharedAxis
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.garreno.app.ui.MainActivity
import com.garreno.app.utils.views.PinchRecyclerView
import com.garreno.persistence.model.Lesson
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.io.File
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.viewbinding.ViewBindings

class PDFReaderFragment : BaseFragment(), ProgressStateHolder {

    /**
     * Holds the navigation arguments, not a view model. Title, lesson, download item, attachment
     * and file URL are all read from it.
     */
    val viewModel: PDFReaderFragmentArgs by navArgs()
    val lesson: Lesson? by lazy { viewModel.lesson }
    val pdfViewModel: PdfViewModel by viewModel()
    /**
     * The pager's adapter. It stays null until pages arrive with a renderer. fab2 reads its
     * itemCount, and onDestroyView clears its bitmap list.
     */
    var viewCache: PdfPageAdapter? = null
    /**
     * Runs the open request on the main looper. onStop drops anything still queued on it.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    var orientationListener: OrientationEventListener? = null

    init {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    }

    var orientation = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Axis 0 slides along X: forward when entering and backward when returning, 600 ms each
        // way.
        enterTransition = MaterialSharedAxis(0, true).apply {
            duration = 600L
        }
        returnTransition = MaterialSharedAxis(0, false).apply {
            duration = 600L
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558634, container, false)
        // Binds the child views; the id of the first missing required view is reported
        var missingId = 2131361974
        val appBarView = ViewBindings.findChildViewById<View>(view, 2131361974)
        if (appBarView != null) {
            val toolbarContainer = AppBarToolbarBinding.bind(appBarView)
            missingId = 2131362312
            val buttonView = ViewBindings.findChildViewById<View>(view, 2131362312)
            if (buttonView != null) {
                val buttonHolder = IncludeBinding.bindWithButton(buttonView)
                missingId = 2131362495
                val textView = ViewBindings.findChildViewById<TextView>(view, 2131362495)
                if (textView != null) {
                    missingId = 2131362582
                    val countView = ViewBindings.findChildViewById<View>(view, 2131362582)
                    if (countView != null) {
                        val countHolder = IncludeBinding.bindWithText(countView)
                        missingId = 2131362777
                        val firstFab = ViewBindings.findChildViewById<FloatingActionButton>(view, 2131362777)
                        if (firstFab != null) {
                            missingId = 2131362836
                            val pager = ViewBindings.findChildViewById<ViewPager2>(view, 2131362836)
                            if (pager != null) {
                                missingId = 2131362883
                                val secondFab = ViewBindings.findChildViewById<FloatingActionButton>(view, 2131362883)
                                if (secondFab != null) {
                                    missingId = 2131362934
                                    // This view is only checked for presence. It is not passed
                                    // into the binding.
                                    if (ViewBindings.findChildViewById<PinchRecyclerView>(view, 2131362934) != null) {
                                        // Stored in the _binding slot inherited from the base
                                        // class and read back through the binding getter below.
                                        _binding = PdfReaderFragmentBinding(
                                            view as ConstraintLayout,
                                            toolbarContainer,
                                            buttonHolder,
                                            textView,
                                            countHolder,
                                            firstFab,
                                            pager,
                                            secondFab
                                        )
                                        return binding.rootLayout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns missingId into a
        // readable resource name for the exception.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Drops the cached page bitmaps with the view. The adapter object itself stays in
        // viewCache until pages emit again.
        viewCache?.bitmapCache?.bitmaps?.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // While paused, rotation goes back to FULL_USER, so a landscape lock set by the listener
        // does not stay in force.
        requireActivity().requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_FULL_USER
    }

    override fun onResume() {
        super.onResume()
        // A listener is built once per start. onStop disables it and nulls it, so the next resume
        // after a stop creates a fresh one.
        if (orientationListener == null) {
            orientationListener = object : OrientationEventListener(requireContext()) {
                override fun onOrientationChanged(orientation: Int) {
                    // Degrees from the sensor. For example, 90 gives reverse landscape and 270
                    // gives landscape. Values near 0 or 180, and -1 when the tilt is unknown, give
                    // USER.
                    val newOrientation = when {
                        orientation in 45..134 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                        orientation in 225..314 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        else -> ActivityInfo.SCREEN_ORIENTATION_USER
                    }
                    // Writes only on a change, so each sensor event does not re-request the same
                    // orientation.
                    if (newOrientation != requireActivity().requestedOrientation) {
                        requireActivity().requestedOrientation = newOrientation
                    }
                }
            }
            orientationListener?.enable()
        }
        // Set on every resume. The listener replaces it on its next sensor event that falls in a
        // landscape range.
        requireActivity().requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_FULL_USER
    }


    override fun onStop() {
        // A null token removes every pending post on this handler, including an openLocal call not
        // yet run.
        mainHandler.removeCallbacksAndMessages(null)
        orientationListener?.disable()
        orientationListener = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyWindowInsets()

        (binding.countHolder.content as TextView).text = getString(2132017921)


        // Tied to viewLifecycleOwner, so it is removed with the view. It steps back one page and
        // leaves only from the first page.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.pager.currentItem > 0) {
                    binding.pager.currentItem = binding.pager.currentItem - 1
                } else {
                    navController.popBackStack()
                }
            }
        })


        (binding.buttonHolder.content as MaterialButton).setOnClickListener {
            if (binding.pager.currentItem > 0) {
                binding.pager.currentItem = binding.pager.currentItem - 1
            }
        }

        binding.fab2.setOnClickListener {
            // Moves forward while a later page exists. With 5 pages, item 3 goes to 4 and item 4
            // stays. With no adapter the limit is 0, so the pager never moves.
            if (binding.pager.currentItem < (viewCache?.itemCount ?: 1) - 1) {
                binding.pager.currentItem = binding.pager.currentItem + 1
            }
        }

        binding.fab.setOnClickListener {
            navController.popBackStack()
        }



        pdfViewModel.pages.observe(viewLifecycleOwner) { pages ->
            if (!pages.isNullOrEmpty()) {
                // One adapter per opened document, drawing pages at the usable screen width.
                val renderer = pdfViewModel.pdfRenderer
                // With a null renderer, viewCache keeps its earlier value, which may be null, and
                // that value is what the pager receives.
                if (renderer != null) {
                    viewCache = PdfPageAdapter().also {
                        it.renderer = renderer
                        it.pageCallback = this
                        // The fragment serves as the adapter's ProgressStateHolder. Pages are
                        // drawn at the activity's usable width in ARGB_8888.
                        it.bitmapCache = BitmapCache(renderer, Bitmap.Config.ARGB_8888, AppUtils.getUsableWidth(requireActivity()))
                    }
                }
                binding.pager.adapter = viewCache
                // Keeps one neighbouring page on each side built ahead of time.
                binding.pager.offscreenPageLimit = 1
                binding.pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            }
        }


        pdfViewModel.loading.observe(viewLifecycleOwner) { }

        setupToolbar(
            binding.toolbarContainer.toolbar,
            title = viewModel.title.toString()
        )
        // The lesson's favorite value, when present, is handed to the view model's descriptor.
        lesson?.let { lesson ->
            lesson.favorite?.let { favourite ->
                pdfViewModel.descriptor.value = favourite
            }
        }


        // Status 3 reads the file from disk. Every other status, or no download item, streams from
        // the URL.
        if (viewModel.downloadItem != null && viewModel.downloadItem?.download_status == 3) {
            if (viewModel.isAttachment) {
                // A null path becomes the text "null" here before the existence check.
                val local = viewModel.attachment?.filePath.toString()
                if (File(local).exists()) {
                    openPdf(local)
                } else {
                    // Local file missing
                    promptDownload()
                }
            } else if (File(viewModel.downloadItem?.download_path.toString()).exists()) {
                openPdf(viewModel.downloadItem?.download_path.toString())
            } else {
                // Local file missing
                promptDownload()
            }

        } else {
            loadRemotePdf()
        }
    }


    fun loadRemotePdf() {
        // The URL from the arguments wins over the lesson's file. If both are null, nothing loads
        // and the pager stays empty.
        val fileUrl = viewModel.fileURL
            ?: lesson?.file
        if (fileUrl != null) {
            // Runs in the view model's scope, so it is not cancelled with the view. Its result
            // arrives through the pages LiveData.
            pdfViewModel.viewModelScope.launch {
                pdfViewModel.loadFileFormUrl(fileUrl)
            }
        }
    }

    /**
     * Valid only after onCreateView has set _binding.
     */
    val binding: PdfReaderFragmentBinding
        get() = _binding as PdfReaderFragmentBinding

    fun openPdf(path: String) {
        // A zero delay still defers the open to a later main-loop turn, after onViewCreated
        // returns. onStop cancels it if it has not run yet.
        mainHandler.postDelayed({
            pdfViewModel.openLocal(path)
        }, 0L)
    }

    fun promptDownload() {
        // Also lets the main activity decide whether to ask for an app review. The dialog's
        // single button leaves the screen.
        val activity = requireActivity() as MainActivity
        // The cast requires the host activity to be MainActivity. Any other host throws here.
        activity.maybeRequestAppReview()
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(2132017570))
        dialog.setMessage(getString(2132017569))
        dialog.setPositiveButton(getString(2132018593)) { _, _ ->
            navController.popBackStack()
        }
        dialog.show()
    }
}
