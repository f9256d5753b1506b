/*
 * Acts as the notebook edit screen's callback. Kind 0 reacts to the status of an ApiResult<Note>:
 * it shows or hides the loading layout, reports errors, or sends the note back and navigates up.
 * Any other kind marks the fragment as having unsaved changes.
 */
package app.handlers

import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import app.bundle.BundleBuilder
import app.network.ApiResult
import app.result.FragmentResultDispatcher
import com.garreno.app.ui.notebook.edit_notebook.EditNotebookFragment
import com.garreno.persistence.model.Note

class NotebookEditHandler(
	val fragment: EditNotebookFragment,
	val kind: Int
) : (Any?) -> Any? {
	override fun invoke(value: Any?): Any? {
		when(kind) {
			0 -> {
				val result = value as ApiResult<Note>?
				val status = result!!.status
				when(status.ordinal) {
					0 -> {
						val note = result.takeBody<Note>()
						if(note != null) {
							val bundle = BundleBuilder.build(Pair("Note", note))
							// The result is dispatched under "note_result_key" before navigateUp,
							// so it is set before this screen leaves; a null body skips both.
							FragmentResultDispatcher.dispatch(bundle, fragment, "note_result_key")
							fragment.navController.navigateUp()
						}
					}
					1 -> {
						(fragment.notebookBinding.loading.layout as LinearLayout).visibility = View.GONE
						val content = fragment.notebookBinding.content
						val message = fragment.getString(2132017642)
						val snackbar = Snackbar.make(content, message, 0)
						val backgroundContext = content.context
						val color = ContextCompat.getColor(backgroundContext, 2131100835)
						snackbar.view.setBackgroundColor(color)
						val textContext = content.context
						val textColor = ContextCompat.getColor(textContext, 2131100838)
						snackbar.setTextColor(textColor)
						snackbar.show()
					}
					2 -> (fragment.notebookBinding.loading.layout as LinearLayout).visibility = View.VISIBLE
					else -> throw NoWhenBranchMatchedException()
				}
			}
			else -> {
				fragment.hasUnsavedChanges = true
			}
		}
		// Every path that does not throw returns Unit, whatever value was passed in.
		return Unit
	}
}
