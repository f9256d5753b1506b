/*
 * Describes navigation along R.id.lesson_detail_self to another lesson detail. It carries the
 * lesson plus its id both as text and as an Int. The arguments getter builds a new Bundle on each
 * read under the keys the destination reads.
 */
package app.lessondetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import java.io.Serializable

data class LessonDetailLessonIdNavAction(
  val lesson: Lesson?,
  val lessonIdString: String,
  val lessonId: Int
) : NavDirections {
  override val actionId: Int
    get() = R.id.lesson_detail_self

  override val arguments: Bundle

    get() {
    val result = Bundle()
    // Lesson goes in as Parcelable when it implements Parcelable, otherwise as Serializable. If it
    // is neither, the "lesson" key is left out without any error.
    if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
      result.putParcelable("lesson", this.lesson as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
      result.putSerializable("lesson", this.lesson as Serializable?)
    }

    result.putString("lesson_id_string", this.lessonIdString)
    // Both the text and Int forms of the id are always stored, whichever one the destination uses.
    result.putInt("lesson_id", this.lessonId)
    return result
  }

  override fun toString(): String =
    "ActionLessonDetailFragmentToGetLessonFragment(lesson=" + lesson + ", lessonIdString=" + lessonIdString +
        ", lessonId=" + lessonId + ")"
}
