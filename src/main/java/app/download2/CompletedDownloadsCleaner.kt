/*
 * Removes every download record the DAO reports as completed, then hands each removed record to
 * downloadLesson with the activity as its context.
 */
package app.download2

import com.garreno.app.ui.MainActivity
import com.garreno.persistence.repository.local.MyDatabase

object CompletedDownloadsCleaner {

    suspend fun clean(activity: MainActivity) {

        val downloadDao = MyDatabase.getDatabase(activity).downloadDao()

        val downloadsCompleted = downloadDao.getAllDownloadsCompleted()

        for (download in downloadsCompleted) {
            downloadDao.deleteDownload(download)
            downloadLesson(activity, download)
        }
    }
}
