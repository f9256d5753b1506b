/*
 * Describes navigation along R.id.lesson_detail_to_quiz. It carries the lesson and the quiz
 * activity id in a new Bundle built on each read of arguments.
 */
package app.lessondetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import java.io.Serializable

data class LessonDetailQuizNavAction(
  val lesson: Lesson?,
  val activityId: Int
) : NavDirections {
  override val actionId: Int
    get() = R.id.lesson_detail_to_quiz

  override val arguments: Bundle

    get() {
    val result = Bundle()
    // The lesson is stored as Parcelable when possible, else as Serializable, and is dropped
    // silently if it is neither.
    if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
      result.putParcelable("lesson", this.lesson as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
      result.putSerializable("lesson", this.lesson as Serializable?)
    }

    // activityId is a plain Int, so it is always present, even when lesson is null.
    result.putInt("activityId", this.activityId)
    return result
  }

  override fun toString(): String =
    "ActionLessonDetailFragmentToQuizFragment(lesson=" + lesson + ", activityId=" + activityId + ")"
}
