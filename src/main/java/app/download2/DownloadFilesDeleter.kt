/*
 * Removes a download's file from disk, then deletes the lesson's downloaded attachments, both as
 * database rows and as files.
 */
package app.download2

import android.content.Context
import app.support.FileDeleter
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.repository.local.MyDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object DownloadFilesDeleter {

    suspend fun delete(context: Context, download: DownloadItem) {

        download.download_path?.also { FileDeleter.delete(File(it)) }

        val attachmentDao = MyDatabase.getDatabase(context).run { attachmentDao() }
        // With no lesson_id it returns here, after the download file is already gone.
        val lessonId = download.lesson_id?.toInt() ?: return
        val deferred = withContext(Dispatchers.IO) {
            LessonAttachmentsLoader.load(lessonId, context)
        }
        val scannedPdfs = deferred
        // Each row is deleted first; a null filePath skips only the file removal.
        for (attach in (scannedPdfs)) {
            attachmentDao.deleteAttachment(attach)
            attach.filePath?.run { FileDeleter.delete(File(this)) }
        }
    }

}
