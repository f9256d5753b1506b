/*
 * Rebuilds the read screen's arguments from a Bundle. The note is required and must be non-null,
 * while the flag falls back to false and the lesson id to -1 when their keys are absent.
 */
package app.notebook.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Note
import java.io.Serializable

data class ReadNotebookFragmentArgs(
    val note: Note,
    val fromLessonDetail: Boolean = false,
    val lessonId: Int = -1
) : NavArgs {

    // Builds the arguments from a Bundle
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReadNotebookFragmentArgs {
            // The note argument is required
            bundle.setClassLoader(ReadNotebookFragmentArgs::class.java.classLoader)
            // A missing key and a stored null are checked separately so each case gets its own
            // message.
            if (!bundle.containsKey("note")) {
                throw IllegalArgumentException("Required argument \"note\" is missing and does not have an android:defaultValue")
            }

            // The test is on the Note class, so its outcome is the same on every call; if Note is
            // neither Parcelable nor Serializable, every call throws.
            val note = if (Parcelable::class.java.isAssignableFrom(Note::class.java) ||
                Serializable::class.java.isAssignableFrom(Note::class.java)) {
                @Suppress("UNCHECKED_CAST") bundle.get("note") as Note?
            } else {
                throw UnsupportedOperationException(Note::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // Handle nullable note
            if (note == null) {
                throw IllegalArgumentException("Argument \"note\" is marked as non-null but was passed a null value.")
            }

            // Extract the optional fromLessonDetail and lessonId
            val fromLessonDetail = if (bundle.containsKey("fromLessonDetail")) bundle.getBoolean("fromLessonDetail") else false

            // containsKey guards the read so that an absent key yields -1 rather than getInt's 0.
            val lessonId = if (bundle.containsKey("lesson_id")) bundle.getInt("lesson_id") else -1

            return ReadNotebookFragmentArgs(note, fromLessonDetail, lessonId)
        }
    }

    override fun toString(): String {
        return "ReadNotebookFragmentArgs(note=$note, fromLessonDetail=$fromLessonDetail, lessonId=$lessonId)"
    }

}
