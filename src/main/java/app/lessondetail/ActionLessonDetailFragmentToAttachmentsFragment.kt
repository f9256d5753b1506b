/*
 * Describes the move from lesson detail to the attachments screen. The action id picks the route,
 * and each read of arguments builds a fresh Bundle holding lesson and the optional downloadItem,
 * as Parcelable when their class implements it, else as Serializable.
 */
package app.lessondetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import java.io.Serializable

data class ActionLessonDetailFragmentToAttachmentsFragment(
  val lesson: Lesson,
  val downloadItem: DownloadItem? = null
) : NavDirections {
  override val actionId: Int
    get() = R.id.action_lessonDetailFragment_to_attachmentsFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  final override val arguments: Bundle
    get() {
    val result = Bundle()
    // Parcelable is tried first, so a class that implements both is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
      result.putParcelable("lesson", this.lesson as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
      result.putSerializable("lesson", this.lesson as Serializable)
    } else {
      throw UnsupportedOperationException(Lesson::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Unlike lesson, a download item class of neither kind is left out without an error, while a
    // null item is still stored under its key.
    if (Parcelable::class.java.isAssignableFrom(DownloadItem::class.java)) {
      result.putParcelable("downloadItem", this.downloadItem as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(DownloadItem::class.java)) {
      result.putSerializable("downloadItem", this.downloadItem as Serializable?)
    }
    return result
  }
}
