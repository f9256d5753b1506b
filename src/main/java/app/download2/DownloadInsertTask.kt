/*
 * Inserts a single download record through the download DAO of the shared database instance.
 */
package app.download2

import android.content.Context
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.repository.local.MyDatabase

object DownloadInsertTask {

    suspend fun insert(context: Context, item: DownloadItem) {

        MyDatabase.getDatabase(context).downloadDao()
            .insertDownload(item)
    }
}
