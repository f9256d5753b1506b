/*
 * Builds navigation directions whose argument bundle stores the note, the flag and the lesson id
 * under fixed keys.
 */
package app.notebook.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Note
import java.io.Serializable

/**
 * Represents the navigation action from ReadNotebookFragment to EditNotebookFragment.
 * This action passes a Note and an optional lessonId to the EditNotebookFragment.
 */
data class ActionReadNotebookFragmentToEditNotebookFragment(
    val note: Note?,
    val fromLessonDetail: Boolean = true,
    val lessonId: Int = -1
) : NavDirections {

    override val actionId: Int = R.id.action_readNotebookFragment_to_editNotebookFragment

    /**
     * The getter builds a new Bundle on each read, so it always reflects the current property
     * values.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            // The check is made on the Note class, not on the value, and Parcelable is tried
            // first; if Note is neither, the bundle gets no note key.
            if (Parcelable::class.java.isAssignableFrom(Note::class.java)) {
                putParcelable("note", note as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Note::class.java)) {
                putSerializable("note", note as Serializable?)
            }
            putBoolean("fromLessonDetail", fromLessonDetail)
            // The key is lesson_id, the same key that ReadNotebookFragmentArgs.fromBundle reads.
            putInt("lesson_id", lessonId)
        }
}
