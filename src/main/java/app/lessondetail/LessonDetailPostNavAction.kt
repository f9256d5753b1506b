/*
 * Describes navigation along R.id.lesson_detail_to_post, carrying a lesson and a post. The
 * arguments getter builds a new Bundle on each read. Each object is stored under its own key.
 */
package app.lessondetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post
import java.io.Serializable

data class LessonDetailPostNavAction(
  val lesson: Lesson?,
  val post: Post?
) : NavDirections {
  override val actionId: Int
    get() = R.id.lesson_detail_to_post

  override val arguments: Bundle
    get() {
    val result = Bundle()
    // The lesson is written as Parcelable if its class implements that, otherwise as Serializable,
    // and is omitted without error if neither applies.
    if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
      result.putParcelable("lesson", this.lesson as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
      result.putSerializable("lesson", this.lesson as Serializable?)
    }

    // Post gets the same treatment, so with neither interface the destination finds no "post" key
    // at all.
    if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
      result.putParcelable("post", this.post as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
      result.putSerializable("post", this.post as Serializable?)
    }

    return result
  }

  override fun toString(): String =
    "ActionLessonDetailFragmentToChooseCastMethodFragment2(lesson=" + lesson + ", post=" + post + ")"
}
