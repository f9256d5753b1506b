/*
 * Packs the attachment, its lesson, download item, title and URL into the argument Bundle that the
 * navigation action to the PDF reader carries; each read of arguments builds a new Bundle.
 */
package app.attachments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Attachment
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import java.io.Serializable

/**
 * Directions from the attachments list to the PDF reader for one attachment (isAttachment is
 * always true). The keys are the ones PDFReaderFragmentArgs reads.
 */
data class ActionAttachmentsToPdfReaderDirections(
    val downloadItem: DownloadItem?,
    val lesson: Lesson?,
    val title: String?,
    val fileURL: String?,
    val attachment: Attachment?
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_attachmentsFragment_to_pdfReaderFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Each model type is written as Parcelable when it implements it, else as
            // Serializable; a type that is neither leaves its key out of the Bundle, while a null
            // value is still stored under the key.
            if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
                result.putParcelable("lesson", lesson as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
                result.putSerializable("lesson", lesson as Serializable?)
            }
            // Strings go in as given, so a null title or URL is stored as null under its key.
            result.putString("title", title)
            result.putString("fileURL", fileURL)
            if (Parcelable::class.java.isAssignableFrom(DownloadItem::class.java)) {
                result.putParcelable("downloadItem", downloadItem as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DownloadItem::class.java)) {
                result.putSerializable("downloadItem", downloadItem as Serializable?)
            }
            // Constant true on every Bundle from this action.
            result.putBoolean("isAttachment", true)
            if (Parcelable::class.java.isAssignableFrom(Attachment::class.java)) {
                result.putParcelable("attachment", attachment as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Attachment::class.java)) {
                result.putSerializable("attachment", attachment as Serializable?)
            }
            return result
        }
}
