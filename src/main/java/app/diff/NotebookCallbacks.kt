/*
 * Acts as a callback for the notebook screen, and the mode fixed at construction chooses one of
 * two jobs. Mode 0 takes a clicked Note and navigates to its reading screen. Any other mode takes
 * the ApiResult from loading the notes and updates the list, the loading overlay and the toolbar
 * title. The caller must pass the argument type its mode expects, and the return value is always
 * Unit.
 */
package app.diff

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.network.ApiResult
import app.network.Status
import com.garreno.app.R
import com.garreno.app.ui.notebook.NotebookFragment
import com.garreno.persistence.model.Note
import com.google.android.material.snackbar.Snackbar

// mode 0: opens a clicked note; otherwise: renders the notes loading result
class NotebookCallbacks(val fragment: NotebookFragment, val mode: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? { when (mode) {
        0 -> {
            val note = p as Note
            // The keyboard is hidden before navigating away. A note without a lesson id is passed
            // with -1.
            fragment.hideKeyboard()
            val navController = fragment.navController
            fragment.navigateSafely(navController, ActionNotebookToReadNotebook(note, false, note.lesson_id ?: -1))
        }
        else -> { val r = p as ApiResult<*>; when (r.status) {
            // A null or empty success body pops the notebook off the back stack instead of showing
            // an empty list.
            Status.SUCCESS -> (r.body as java.util.ArrayList<*>?).takeIf { !it.isNullOrEmpty() }?.let { b ->
                fragment.getBinding().frameLayout.visibility = View.GONE
                val a = fragment.adapter; a.submitList(b as List<Any>)
                (fragment.requireActivity() as AppCompatActivity).supportActionBar?.title = fragment.getString(R.string.notebook_title)
                // The adapter is attached only on the first non-empty result. Later results just
                // resubmit the list.
                if (fragment.getBinding().recyclerView.adapter == null) fragment.getBinding().recyclerView.adapter = a
            } ?: fragment.navController.popBackStack()
            Status.ERROR -> {
                // On error the overlay is hidden and an error-coloured snackbar is shown, and the
                // current list is left as it was.
                fragment.getBinding().frameLayout.visibility = View.GONE
                val container = fragment.getBinding().frameLayout
                Snackbar.make(container, fragment.getString(R.string.generic_error_message), 0).apply { view.setBackgroundColor(ContextCompat.getColor(container.context, R.color.dgr_error)); setTextColor(ContextCompat.getColor(container.context, R.color.dgr_blanco)); show() }
            }
            // The loading overlay appears only while the list is still empty, so reloads over
            // existing notes show no overlay.
            Status.LOADING -> fragment.getBinding().frameLayout.visibility = if (fragment.adapter.itemCount == 0) View.VISIBLE else View.GONE
        }}
    }
        return Unit
    }
}
