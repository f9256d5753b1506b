/*
 * Describes the navigation from the notebook screen to the read screen, putting a required note, a
 * lesson-detail flag and the lesson id into the bundle the destination reads.
 */
package app.diff

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.persistence.model.Note
import java.io.Serializable

data class ActionNotebookFragmentToReadNotebookFragment(
    val note: Note, val fromLessonDetail: Boolean, val lessonId: Int
) : NavDirections {
    override val actionId: Int
        get() = 2131361916

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried before Serializable; a Note class implementing neither makes
            // every read of arguments throw, rather than dropping the key as the edit action does.
            if (Parcelable::class.java.isAssignableFrom(Note::class.java)) {
                result.putParcelable("note", note as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Note::class.java)) {
                result.putSerializable("note", note as Serializable)
            } else {
                throw UnsupportedOperationException(Note::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("fromLessonDetail", fromLessonDetail)
            result.putInt("lesson_id", lessonId)
            return result
        }
}
