/*
 * Describes navigation along R.id.lesson_detail_to_rating. It carries the lesson and whether the
 * rating is forced, and each read of arguments builds a new Bundle.
 */
package app.lessondetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import java.io.Serializable

data class LessonDetailRatingNavAction(
  val lesson: Lesson?,
  val isForceRating: Boolean
) : NavDirections {
  override val actionId: Int
    get() = R.id.lesson_detail_to_rating

  override val arguments: Bundle

    get() {
    val result = Bundle()
    // The lesson is stored as Parcelable if it implements that, otherwise as Serializable. The key
    // is left out silently if neither applies.
    if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
      result.putParcelable("lesson", this.lesson as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
      result.putSerializable("lesson", this.lesson as Serializable?)
    }

    // isForceRating is always written, so the destination reads false explicitly rather than a
    // missing key.
    result.putBoolean("isForceRating", this.isForceRating)
    return result
  }

  override fun toString(): String =
    "ActionLessonDetailFragmentToRatingDialogFragment(lesson=" + lesson + ", isForceRating=" + isForceRating + ")"
}
