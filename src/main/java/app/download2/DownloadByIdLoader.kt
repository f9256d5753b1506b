/*
 * Looks up a single download record by its download ID through the download DAO.
 */
package app.download2

import android.content.Context
import com.garreno.persistence.repository.local.MyDatabase

object DownloadByIdLoader {

    suspend fun load(context: Context, downloadId: Long) =
        MyDatabase.getDatabase(context).downloadDao().run {
            getDownloadByDownloadID(downloadId)
        }
}
