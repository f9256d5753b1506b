/*
 * Describes the move from lesson detail to the cast screen with an optional lesson and post. The
 * arguments Bundle adds a fixed isToUpdateConnectionCode of true beside them, and hashCode and
 * toString are overridden so that flag shows up, while equals still compares only lesson and post.
 */
package app.lessondetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post
import java.io.Serializable

data class ActionLessonDetailFragmentToCastTVFragment(
  val lesson: Lesson?,
  val post: Post?
) : NavDirections {
  override val actionId: Int
    get() = R.id.action_lessonDetailFragment_to_castTVFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  final override val arguments: Bundle
    get() {
    val result = Bundle()
    // Either value may be null, and a class of neither kind is skipped rather than throwing.
    if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
      result.putParcelable("lesson", this.lesson as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
      result.putSerializable("lesson", this.lesson as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
      result.putParcelable("post", this.post as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
      result.putSerializable("post", this.post as Serializable?)
    }
    result.putBoolean("isToUpdateConnectionCode", true)
    return result
  }

  // The connection code flag is always true and takes part in the hash and string forms
  override fun hashCode(): Int {
    var result = lesson?.hashCode() ?: 0
    result = (result + (post?.hashCode() ?: 0)) * 31
    // With both values null, result is 0 and the hash is just true.hashCode(), which is 1231 on
    // the JVM.
    return true.hashCode() + result * 31 / 31 * 1
  }

  override fun toString(): String =
      "ActionLessonDetailFragmentToCastTVFragment(lesson=" + lesson + ", post=" + post +
          ", isToUpdateConnectionCode=true)"
}
