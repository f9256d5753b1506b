/*
 * Runs three cleanup passes over stored downloads in turn: completed records whose file is gone,
 * pending records checked against a three-hour cutoff, and records past maxAgeDays.
 */
package app.download2

import android.content.Context
import app.support.Logger2
import com.garreno.persistence.repository.local.MyDatabase
import java.io.File
import java.util.Calendar

object DownloadCleanupWorker {

    suspend fun execute(maxAgeDays: Int, context: Context) {
        val downloadDao = MyDatabase.getDatabase(context).downloadDao()

        val downloads = downloadDao.getAllDownloadsCompleted()

        // A completed record is removed only when no file exists at its download_path; records
        // whose file still exists are kept.
        downloads.forEach { item ->
            val fileExists = File("${item.download_path}").exists()
            if (!fileExists) {
                if (Logger2.count()>0) {
                    item.lesson_name
                    Logger2.flush()
                }
                downloadDao.deleteDownload(item)
            }
        }

        val end = Calendar.getInstance()
        // The cutoff is the current time minus three hours, so a run at 15:00 passes 12:00 in
        // milliseconds.
        val x = end.apply { add(Calendar.HOUR, -3) }.timeInMillis
        val downloadsPending = downloadDao.getAllDownloadsPending(x)

        downloadsPending.forEach { item ->
            downloadDao.deleteDownload(item)
            downloadLesson(context, item)
        }

        val now = Calendar.getInstance()
        val timeMillis = now.timeInMillis
        // apply shifts now in place; with maxAgeDays 30 the expiration cutoff lands thirty days
        // before the current time.
        val expirationDate = now.apply {
            add(Calendar.DAY_OF_MONTH, (maxAgeDays * -1))
        }
        val expirationDateMillis = expirationDate.timeInMillis

        val downloadsExpired = downloadDao.getDownloadsExpired(expirationDateMillis)

        if (Logger2.count()>0) {
            Logger2.flush()
        }

        downloadsExpired.forEach { item ->
            downloadDao.deleteDownload(item)
            downloadLesson(context, item)
        }
    }
}
