package repository

import android.content.Context
import androidx.lifecycle.LiveData
import app.download2.DownloadCleanupWorker
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.repository.local.MyDatabase

/**
 * Removes completed downloads whose file is gone and those older than [days] days, and requeues
 * stale pending ones (see DownloadCleanupWorker).
 */
suspend fun removeExpiredDownloads(days: Int, context: Context) {
    DownloadCleanupWorker.execute(days, context)
}

/** All completed downloads; emits again whenever the table changes. */
fun getCompletedDownloads(context: Context): LiveData<List<DownloadItem>> =
    MyDatabase.getDatabase(context).downloadDao().getAllDownloadsCompletedAsLiveData()

/** The completed downloads of one product; emits again whenever the table changes. */
fun getCompletedDownloadsByProduct(productId: Int, context: Context): LiveData<List<DownloadItem>> =
    MyDatabase.getDatabase(context).downloadDao().getAllDownloadsCompletedByProduct(productId)
