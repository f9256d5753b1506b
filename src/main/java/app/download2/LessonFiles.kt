package app.download2

import android.content.Context
import android.webkit.MimeTypeMap
import com.garreno.persistence.model.DownloadItem
import java.io.File

/** Where downloaded lessons and their attachments are kept: the app's private files folder. */
object LessonFiles {

    /**
     * The file for [item]'s lesson ([attachment] false) or for one of its attachments, named
     * lesson_<id><suffix>.<extension>; without an [extension] the lesson URL's extension (or
     * "mp4") is used. The folder is created when missing.
     */
    fun createLessonFile(context: Context, item: DownloadItem, attachment: Boolean, suffix: String, extension: String?): File {
        val folder = File(context.filesDir, if (attachment) "downloads/attachments" else "downloads")
        if (!folder.exists()) folder.mkdirs()
        val ext = extension
            ?: MimeTypeMap.getFileExtensionFromUrl(item.lesson_file ?: "").takeIf { it.isNotEmpty() }
            ?: "mp4"
        return File(folder, "lesson_${item.lesson_id ?: 0}$suffix.$ext")
    }
}
