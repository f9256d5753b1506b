/*
 * Rebuilds the lesson detail screen's arguments from a Bundle. fromBundle needs "lesson" to be
 * present and non-null, reads "comment_id" with -1 as its default, and passes "downloadItem" only
 * when that key exists, so the constructor default of null applies otherwise.
 */
package app.lessondetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import java.io.Serializable

data class LessonDetailFragmentArgs(
  val lesson: Lesson,
  val commentId: Int = -1,
  val downloadItem: DownloadItem? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LessonDetailFragmentArgs {
      // Set before any get so the Bundle can unparcel Lesson and DownloadItem with this class's
      // loader.
      bundle.setClassLoader(LessonDetailFragmentArgs::class.java.classLoader)
      val __commentId : Int
      // Checks run in order: a missing key, then an unsupported class, then a null value, each
      // throwing its own exception.
      if (bundle.containsKey("lesson")) {
        if (Parcelable::class.java.isAssignableFrom(Lesson::class.java) ||
            Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
          @Suppress("UNCHECKED_CAST")
          val __lesson = bundle.get("lesson") as Lesson?
          if (__lesson == null) {
            throw IllegalArgumentException("Argument \"lesson\" is marked as non-null but was passed a null value.")
          }
          // The key is comment_id, not commentId, so a Bundle that uses the property name gets -1.
          if (bundle.containsKey("comment_id")) {
            __commentId = bundle.getInt("comment_id")
          } else {
            __commentId = -1
          }
          if (bundle.containsKey("downloadItem")) {
            if (!Parcelable::class.java.isAssignableFrom(DownloadItem::class.java) &&
                !Serializable::class.java.isAssignableFrom(DownloadItem::class.java)) {
              throw UnsupportedOperationException(DownloadItem::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key present with a null value gives a null downloadItem, the same as the default.
            return LessonDetailFragmentArgs(__lesson, __commentId, bundle.get("downloadItem") as DownloadItem?)
          } else {
            return LessonDetailFragmentArgs(__lesson, __commentId)
          }
        } else {
          throw UnsupportedOperationException(Lesson::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"lesson\" is missing and does not have an android:defaultValue")
      }
    }
  }
}
