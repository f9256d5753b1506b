/*
 * Shows a notebook note read-only and offers an edit action that moves to EditNotebookFragment.
 * The note and lesson id come from the navigation args. The toolbar title is a generic note label
 * when opened from a lesson detail, otherwise the note's lesson name. The menu provider follows
 * the view lifecycle and is active from RESUMED.
 */
package com.garreno.app.ui.notebook.read_notebook

import app.notebook.args.ActionReadNotebookFragmentToEditNotebookFragment
import app.notebook.args.ReadNotebookFragmentArgs
import app.ui3.BaseFragment
import app.ui3.binding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import com.garreno.app.R
import com.garreno.app.databinding.FragmentReadNotebookBinding
import com.google.android.material.transition.MaterialSharedAxis

class ReadNotebookFragment : BaseFragment(), MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_edit, menu)
    }
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // Sets the shared-axis transitions just before navigating so they apply to this move
            // and to the way back: both use axis 0 and last 600 ms, forward when leaving and
            // backward when returning.
            R.id.menu_edit2 -> {

                // --- Transições customizadas para EditNotebookFragment ---
                exitTransition = MaterialSharedAxis(
                    0,
                    true
                ).apply {
                    duration = 600L
                }
                reenterTransition = MaterialSharedAxis(
                    0,
                    false
                ).apply {
                    duration = 600L
                }
                navigateSafely(
                    navController, ActionReadNotebookFragmentToEditNotebookFragment(args.note, false, args.lessonId)
                )
                return true
            }
        }
        return false
    }
    private val args: ReadNotebookFragmentArgs by navArgs()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enter and return transitions are set up only when the fragment was not opened from a
        // lesson detail.
        if (!args.fromLessonDetail) setupEnterReturnTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Kept in the shared binding so onViewCreated can cast it back.
        val readBinding = FragmentReadNotebookBinding.inflate(inflater, container, false)
        binding = readBinding
        return readBinding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsetsAll()
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        setupToolbar(
            (binding as FragmentReadNotebookBinding).countHolder.toolbar,
            if (args.fromLessonDetail) getString(R.string.note)
            else args.note.lesson_name.toString()
        )
        val text = args.note.annotation
        (binding as FragmentReadNotebookBinding).titleView.text = text
    }
}
