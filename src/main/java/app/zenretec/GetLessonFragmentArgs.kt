/*
 * Rebuilds the lesson fragment's arguments from a Bundle, giving each missing key a default: a
 * null lesson, an empty id string and a lesson id of -1.
 */
package app.zenretec

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Lesson
import java.io.Serializable

data class GetLessonFragmentArgs(val lesson: Lesson? = null, val lessonIdString: String = "", val lessonId: Int = -1) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GetLessonFragmentArgs {
            // The class loader is set before any value is read so that the stored lesson can be
            // unmarshalled.
            bundle.setClassLoader(GetLessonFragmentArgs::class.java.classLoader)
            val lesson: Lesson?
            if (bundle.containsKey("lesson")) {
                // The type check only decides whether to throw; the value is then cast, so a
                // stored value of another type fails with ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(Lesson::class.java) || Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
                    lesson = bundle.get("lesson") as Lesson?
                } else {
                    throw UnsupportedOperationException(Lesson::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                lesson = null
            }
            val lesson_id_string: String
            // A present key holding null is rejected, while a missing key yields the empty string.
            if (bundle.containsKey("lesson_id_string")) {
                lesson_id_string = bundle.getString("lesson_id_string")
                    ?: throw IllegalArgumentException("Argument \"lesson_id_string\" is marked as non-null but was passed a null value.")
            } else {
                lesson_id_string = ""
            }
            return GetLessonFragmentArgs(lesson, lesson_id_string, if (bundle.containsKey("lesson_id")) bundle.getInt("lesson_id") else -1)
        }
    }
}
