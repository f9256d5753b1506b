/*
 * Writes changes to one download record, first printing its lesson_percent_seen value to standard
 * output.
 */
package app.download2

import android.content.Context
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.repository.local.MyDatabase

object DownloadUpdateTask {

    suspend fun update(context: Context, item: DownloadItem) {
        println("download_update = ${item.lesson_percent_seen}% -")

        MyDatabase.getDatabase(context).downloadDao().
            updateDownload(item)
    }
}
