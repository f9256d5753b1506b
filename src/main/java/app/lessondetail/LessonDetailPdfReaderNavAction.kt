/*
 * Describes navigation to the PDF reader along R.id.lesson_detail_to_pdf_reader. It carries the
 * lesson, title, file URL, download item, attachment flag and attachment. Each read of arguments
 * builds a new Bundle. Nullable fields are stored as null rather than skipped.
 */
package app.lessondetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Attachment
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import java.io.Serializable

data class LessonDetailPdfReaderNavAction(
  val downloadItem: DownloadItem?,
  val lesson: Lesson?,
  val title: String?,
  val fileURL: String?,
  val isAttachment: Boolean,
  val attachment: Attachment?
) : NavDirections {
  override val actionId: Int
    get() = R.id.lesson_detail_to_pdf_reader

  override val arguments: Bundle

    get() {
    val result = Bundle()
    // The lesson is stored as Parcelable when its class implements it, else as Serializable. If it
    // is neither, the key is silently omitted.
    if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
      result.putParcelable("lesson", this.lesson as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
      result.putSerializable("lesson", this.lesson as Serializable?)
    }

    // putString accepts null, so a missing title or fileURL reaches the destination as a null
    // value under its key.
    result.putString("title", this.title)
    result.putString("fileURL", this.fileURL)
    // DownloadItem is the one type here whose encoding is enforced. If it is neither Parcelable
    // nor Serializable, reading arguments throws instead of omitting the key.
    if (Parcelable::class.java.isAssignableFrom(DownloadItem::class.java)) {
      result.putParcelable("downloadItem", this.downloadItem as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(DownloadItem::class.java)) {
      result.putSerializable("downloadItem", this.downloadItem as Serializable?)
    } else {
      // The exception is raised on every read of arguments, even when downloadItem itself is null,
      // because the check is on the class.
      throw UnsupportedOperationException(DownloadItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
    }

    result.putBoolean("isAttachment", this.isAttachment)
    // Attachment follows the lenient rule used for lesson: no key is written if its class is
    // neither Parcelable nor Serializable.
    if (Parcelable::class.java.isAssignableFrom(Attachment::class.java)) {
      result.putParcelable("attachment", this.attachment as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Attachment::class.java)) {
      result.putSerializable("attachment", this.attachment as Serializable?)
    }

    return result
  }

  override fun toString(): String =
    "ActionLessonDetailFragmentToPDFReaderFragment(downloadItem=" + downloadItem + ", lesson=" + lesson +
        ", title=" + title + ", fileURL=" + fileURL + ", isAttachment=" + isAttachment +
        ", attachment=" + attachment + ")"
}
