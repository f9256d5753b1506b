/*
 * Navigation action from the notebook list to the read-only note screen; it carries the note,
 * whether the list was opened from a lesson detail, and a lesson id that defaults to -1.
 */
package app.diff

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Note

/**
 * Notebook list to the read-only view of one note.
 */
data class ActionNotebookToReadNotebook(
    val note: Note,
    val fromLessonDetail: Boolean = false,
    val lessonId: Int = -1
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_notebookFragment_to_readNotebookFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            // These keys match the ones ActionNotebookToEditNotebook writes, so both note screens
            // receive the same argument names.
            putParcelable("note", note)
            putBoolean("fromLessonDetail", fromLessonDetail)
            putInt("lesson_id", lessonId)
        }
}
