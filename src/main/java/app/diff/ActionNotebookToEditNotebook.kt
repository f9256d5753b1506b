package app.diff

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Note

/**
 * Notebook list to the note editor; a null note opens an empty editor for lessonId.
 */
data class ActionNotebookToEditNotebook(
    val note: Note?,
    val fromLessonDetail: Boolean = false,
    val lessonId: Int = -1
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_notebookFragment_to_editNotebookFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putParcelable("note", note)
            putBoolean("fromLessonDetail", fromLessonDetail)
            putInt("lesson_id", lessonId)
        }
}
