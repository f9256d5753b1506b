/*
 * Shows the notebook list, or forwards straight to the read or edit screen when opened from a
 * lesson detail. onCreate reads the note, the flag and the lesson ID from the arguments.
 * onCreateView checks three required views and stores a FrameRecyclerBinding. onViewCreated sets
 * up the toolbar and observes the view model's results through NotebookCallbacks. onResume either
 * navigates or flips the view model's input, so the input changes on each resume.
 */
package com.garreno.app.ui.notebook

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui3.BaseFragment
import app.ui3.binding
import app.ui.binding2.AppBarToolbarBinding
import app.ui.binding2.FrameRecyclerBinding
import com.garreno.persistence.model.Note
import androidx.core.os.BundleCompat
import androidx.navigation.NavOptions
import androidx.viewbinding.ViewBindings
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.diff.ActionNotebookToEditNotebook
import app.diff.ActionNotebookToReadNotebook
import app.diff.ItemDiffCallback
import app.diff.MultiTypeAdapter
import app.diff.NotebookCallbacks
import app.diff.ObserverAdapter
import app.diff.QueryViewModel

class NotebookFragment : BaseFragment() {

    var note: Note? = null
    var fromLessonDetail: Boolean = false
    /**
     * Keeps -1 when the fragment has no arguments.
     */
    var lessonId: Int = -1
    /**
     * Item clicks go through NotebookCallbacks with argument 0, while the results observer below
     * uses argument 1.
     */
    val adapter = MultiTypeAdapter(ItemDiffCallback(0), 0).apply {
        onItemClick = NotebookCallbacks(this@NotebookFragment, 0)
    }
    /**
     * The view model is created lazily on the first access through the viewModel getter, which
     * casts the stored value.
     */
    val viewModelLazy: Lazy<Any?> = viewModel<QueryViewModel>()

    private val viewModel: QueryViewModel
        get() = viewModelLazy.value as QueryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupSlideTransitions()

        // Retrieve Note and flag from arguments
        note = arguments?.let {
            // API 33 and up reads through BundleCompat; older levels use the untyped
            // getParcelable, where the safe cast turns a non-Note value into null.
            if (Build.VERSION.SDK_INT >= 33) {
                BundleCompat.getParcelable(it, "Note", Note::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<android.os.Parcelable>("Note") as? Note
            }
        }
        fromLessonDetail = arguments?.getBoolean("from_lesson_detail", false) ?: false
        // Bundle.getInt without a default returns 0 for a missing key, so -1 applies only when
        // arguments is null.
        lessonId = arguments?.getInt("lesson_id") ?: -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558515, container, false)
        // As in the settings screen, missingId follows the lookup in progress so the exception
        // names the first missing view.
        var missingId = 2131361974
        val appBarView: View? = ViewBindings.findChildViewById(view, 2131361974)
        if (appBarView != null) {
            val appBar = AppBarToolbarBinding.bind(appBarView)
            missingId = 2131362582
            val contentFrame: FrameLayout? = ViewBindings.findChildViewById(view, 2131362582)
            if (contentFrame != null) {
                missingId = 2131362934
                val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, 2131362934)
                if (recyclerView != null) {
                    // The cast requires the inflated root to be a ConstraintLayout.
                    binding = FrameRecyclerBinding(view as ConstraintLayout, appBar, contentFrame, recyclerView)
                    return getBinding().root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun getBinding(): FrameRecyclerBinding {
        return binding as FrameRecyclerBinding
    }

    override fun onResume() {
        super.onResume()
        // When the flag is set, every resume navigates away; exitTransition is cleared first, so
        // this fragment has no exit transition.
        if (fromLessonDetail) {
            exitTransition = null
            // popUpTo nav_host with inclusive true and saveState false pops the back stack up to
            // and including that destination without saving its state.
            val options = NavOptions.Builder()
                .setLaunchSingleTop(false)
                .setRestoreState(false)
                .setPopUpTo(com.garreno.app.R.id.nav_host, true, false)
                .build()

            val n = note
            // Without a note the edit action gets null; with one, the read action gets that note,
            // and both carry the flag and lessonId.
            if (n == null) {
                navigateSafely(
                    getNavController(),
                    ActionNotebookToEditNotebook(null, fromLessonDetail, lessonId),
                    options
                )
            } else {
                navigateSafely(
                    getNavController(),
                    ActionNotebookToReadNotebook(n, fromLessonDetail, lessonId),
                    options
                )
            }
        } else {
            val trigger = viewModel.input
            // null becomes true, then the value alternates true and false, so it differs from the
            // previous value on every resume.
            trigger.value = if (trigger.value == null) true else !trigger.value!!
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyInsetsAll()

        // The toolbar gets an empty title.
        setupToolbar(getBinding().header.toolbar, "")

        // Observing with viewLifecycleOwner ties the subscription to the view's lifecycle, not the
        // fragment's.
        viewModel.results.observe(viewLifecycleOwner, ObserverAdapter(0, NotebookCallbacks(this, 1)))
    }
}
