package app.attachments

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson

/**
 * Arguments of the attachments screen: the lesson and, when the lesson was downloaded, its
 * download item. forceDownload is true for a completed download (status 3), whose attachments
 * are opened from their local copies first.
 */
data class AttachmentsFragmentArgs(val lesson: Lesson?, val downloadItem: DownloadItem? = null) : NavArgs {

    val forceDownload: Boolean
        get() = downloadItem?.download_status == 3

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AttachmentsFragmentArgs {
            bundle.setClassLoader(AttachmentsFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("lesson")) {
                throw IllegalArgumentException("Required argument \"lesson\" is missing and does not have an android:defaultValue")
            }
            val lesson = BundleCompat.getParcelable(bundle, "lesson", Lesson::class.java)
            val downloadItem = if (bundle.containsKey("downloadItem")) {
                BundleCompat.getParcelable(bundle, "downloadItem", DownloadItem::class.java)
            } else {
                null
            }
            return AttachmentsFragmentArgs(lesson, downloadItem)
        }
    }
}
