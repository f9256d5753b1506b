/*
 * Lets the user edit a notebook note's text and asks EditNotebookViewModel to save it. The save
 * item builds a Note and writes it to saveRequest. The result comes back through noteResult when
 * opened from a lesson detail, otherwise through saveResult, which shows a snackbar and leaves
 * 1200 ms later. Typing sets hasUnsavedChanges, which the toolbar button and a back-press callback
 * check through confirmLeave before leaving. The delayed exit runs on a main-looper handler and is
 * cancelled in onDestroyView.
 */
package com.garreno.app.ui.notebook.edit_notebook

import app.commands.BackPressCallback
import app.diff.ObserverAdapter
import app.handlers.NotebookEditHandler
import app.handlers.EditNotebookFragmentArgs
import app.editnotebook.EditNotebookViewModel
import utils.hideKeyboard
import textinput.TextWatcherAdapter
import app.ui3.BaseFragment
import app.ui3.binding
import keyboard.ShowKeyboardTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.garreno.app.R
import com.garreno.app.databinding.FragmentEditNotebookBinding
import com.garreno.persistence.model.Note
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditNotebookFragment : BaseFragment(), MenuProvider {
     override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
         menuInflater.inflate(R.menu.menu_save, menu)
     }
     override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
         when (menuItem.itemId) {
             // Hides the keyboard first, then publishes a new Note with the current input text and
             // the lesson id; returning true marks the item as handled.
             R.id.menu_mark2 -> {
                 hideKeyboard()
                 viewModel.saveRequest.value = Note(
                     annotation = notebookBinding.inputField.text.toString(),
                     lesson_id = args.lessonId
                 )
                 return true
             }
         }
         return false
     }
    private val args: EditNotebookFragmentArgs by navArgs()
    private val viewModel by viewModel<EditNotebookViewModel>()
    /**
     * Set true by any edit of the input and reset to false only after a successful save on the
     * saveResult path; confirmLeave reads it.
     */
    var hasUnsavedChanges = false
    private val exitHandler = Handler(Looper.getMainLooper())
    /**
     * Runs after the saved snackbar; the isRemoving check skips navigating up when the fragment is
     * already on its way out.
     */
    private val exitRunnable = Runnable { if (!isRemoving) findNavController().navigateUp() }
    override fun onDestroyView() {
        // Drops a pending exit so navigateUp cannot run after the view is gone.
        exitHandler.removeCallbacks(exitRunnable)
        super.onDestroyView()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!args.fromLessonDetail) setupEnterReturnTransitions()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditNotebookBinding.inflate(inflater, container, false)
        return notebookBinding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsetsAll()

        setupToolbar(notebookBinding.header.toolbar, getString(R.string.notebook))
        // Bound to the view lifecycle and active from RESUMED, so the save item goes away with the
        // view.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        viewModel.apply {
            // Opened from a lesson, the saved note goes back to the lesson under "note_result_key".
            if (args.fromLessonDetail) noteResult.observe(viewLifecycleOwner, ObserverAdapter(1, NotebookEditHandler(this@EditNotebookFragment, 0)))
            else saveResult.observe(viewLifecycleOwner) { success ->
                if (success) {
                    hasUnsavedChanges = false
                    view.hideKeyboard()
                    val danger = SpannableString(
                        getString(R.string.changes_saved)
                    ).apply {
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.pdf_toolbar_tint)),
                            0, length, 0
                        )
                    }
                    Snackbar.make(notebookBinding.root, danger, Snackbar.LENGTH_SHORT).show()
                    // Waits 1200 ms so the snackbar can be seen before leaving.
                    exitHandler.postDelayed(exitRunnable, 1200)
                } else {
                    showStyledSnackbar(R.string.failed_toast)
                }
            }
        }

        // A missing note or annotation gives an empty string, which leaves the field blank and the
        // keyboard hidden.
        val existingText = args.note?.annotation.orEmpty()

        if (existingText.isNotEmpty()) {
            notebookBinding.inputField.setText(existingText)
            notebookBinding.inputField.setSelection(existingText.length)
            notebookBinding.inputField.requestFocus()
            Handler(Looper.getMainLooper()).postDelayed(ShowKeyboardTask(1, requireActivity(), notebookBinding.inputField),200)
        }

        // Attached after the prefill above, so only user edits set hasUnsavedChanges; every change
        // sets it, even one that restores the original text.
        notebookBinding.inputField.addTextChangedListener(
            TextWatcherAdapter(null) {
                hasUnsavedChanges = true
            }
        )

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressCallback(this, 2))

        notebookBinding.header.toolbar.setNavigationOnClickListener {
            // Navigates up directly only when confirmLeave did not open its dialog.
            if (!confirmLeave()) findNavController().navigateUp()
        }
    }

    /**
     * Returns true when there are unsaved changes and a non-cancelable dialog is shown instead of
     * leaving: Yes navigates up and Cancel only dismisses. Returns false when the caller may leave
     * at once.
     */
    fun confirmLeave(): Boolean {
        if (hasUnsavedChanges) {
            hideKeyboard()

            MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.stay_warning))
                .setMessage(getString(R.string.stay_warning_body))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes)) { _, _ ->
                    findNavController().navigateUp()
                }
                .setNegativeButton(getString(R.string.cancel)
                ) { dialog, _ -> dialog.dismiss() }
                    .show()
            return true
        }
        return false
    }

    /**
     * Casts the shared binding set in onCreateView, so it must not be read before that.
     */
    val notebookBinding: FragmentEditNotebookBinding
        get() = binding as FragmentEditNotebookBinding
}
