package app.notebook

import androidx.lifecycle.ViewModel
import app.data.RemoteSource
import app.notebook.args.NoteLaunchFunction
import app.session.UserSession

/**
 * View model of the notebook reading screen (DependencyDefinition 6): a note is saved for the
 * session's current user through [saveNote].
 */
class NotebookViewModel(
    val remote: RemoteSource,
    val holder: UserSession,
) : ViewModel() {

    /** Sends a note to the backend for the current user; returns the running job. */
    val saveNote = NoteLaunchFunction(remote, holder)
}
