/*
 * Holds the navigation arguments of one screen and rebuilds them from a Bundle. fromBundle reads
 * each key on its own: downloadItem is required, lesson, title, fileURL and attachment default to
 * null, and isAttachment defaults to false. Object arguments are checked for Parcelable or
 * Serializable before they are cast.
 */
package app.commands

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.support.ChallengeUtils
import com.garreno.persistence.model.Attachment
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import java.io.Serializable

data class PDFReaderFragmentArgs(
    val downloadItem: DownloadItem?,
    val lesson: Lesson? = null,
    val title: String? = null,
    val fileURL: String? = null,
    val isAttachment: Boolean = false,
    val attachment: Attachment? = null
) : NavArgs {

        companion object {
        @JvmStatic
    fun fromBundle(bundle: Bundle): PDFReaderFragmentArgs {
        // Presence of lesson is decided by ChallengeUtils.hasArgument, while every other key uses
        // containsKey.
        val lesson: Lesson? = if (ChallengeUtils.hasArgument(bundle, "bundle", PDFReaderFragmentArgs::class.java, "lesson")) {
            // The class check runs at read time, so a Lesson type failing it throws
            // UnsupportedOperationException whenever the argument is present.
            if (!Parcelable::class.java.isAssignableFrom(Lesson::class.java) &&
                        !Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
                throw UnsupportedOperationException(Lesson::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            bundle["lesson"] as Lesson?
        } else null
            // A present key holding null still yields null, because each cast targets a nullable
            // type; only a missing downloadItem key throws IllegalArgumentException.
            return PDFReaderFragmentArgs(
                lesson = lesson, title = if (bundle.containsKey("title")) bundle.getString("title")
                        else null, fileURL = if (bundle.containsKey("fileURL")) bundle.getString("fileURL")
                    else null,
                    downloadItem = if (bundle.containsKey("downloadItem")) if
                (Parcelable::class.java.isAssignableFrom(DownloadItem::class.java) ||
                Serializable::class.java.isAssignableFrom(DownloadItem::class.java)) bundle["downloadItem"]
                as DownloadItem? else throw UnsupportedOperationException(DownloadItem::class.java.name
                + " must implement Parcelable or Serializable or must be an Enum.")
                    else throw IllegalArgumentException("Required argument \"downloadItem\" is missing and does not have an android:defaultValue"),
                isAttachment = if (bundle.containsKey("isAttachment")) bundle.getBoolean("isAttachment")
                    else false, attachment = if (bundle.containsKey("attachment")) if
                (Parcelable::class.java.isAssignableFrom(Attachment::class.java) ||
                Serializable::class.java.isAssignableFrom(Attachment::class.java)) bundle["attachment"]
                as Attachment? else throw UnsupportedOperationException(Attachment::class.java.name
                + " must implement Parcelable or Serializable or must be an Enum.") else null)
        }
    }
    }
