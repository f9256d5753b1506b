/*
 * Describes the navigation from the notebook screen to the edit screen and packs its arguments: an
 * optional note, a lesson-detail flag and a lesson id under the key lesson_id.
 */
package app.diff

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.persistence.model.Note
import java.io.Serializable

data class ActionNotebookFragmentToEditNotebookFragment(
    val note: Note?, val fromLessonDetail: Boolean, val lessonId: Int
) : NavDirections {
    override val actionId: Int
        get() = 2131361915

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Note is stored as parcelable, or else as serializable; if its class is neither, the
            // note key is left out of the bundle.
            if (Parcelable::class.java.isAssignableFrom(Note::class.java)) {
                result.putParcelable("note", note as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Note::class.java)) {
                result.putSerializable("note", note as Serializable?)
            }
            result.putBoolean("fromLessonDetail", fromLessonDetail)
            result.putInt("lesson_id", lessonId)
            return result
        }
}
