/*
 * Deletes one download record, then passes the same item to downloadLesson, so the row is already
 * gone before that call.
 */
package app.download2

import android.content.Context
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.repository.local.MyDatabase

object DownloadDeleteTask {

    suspend fun delete(context: Context, item: DownloadItem) {
        val downloadDao = MyDatabase.getDatabase(context).downloadDao()

        downloadDao.deleteDownload(item)
        downloadLesson(context, item)
    }
}
