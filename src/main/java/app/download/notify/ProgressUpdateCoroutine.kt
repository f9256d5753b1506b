/*
 * Shows progress through the service's notifier when one is set. It then stores the progress on
 * the item and saves it via DownloadUpdateTask on the IO dispatcher.
 */
package app.download.notify

import app.download2.DownloadUpdateTask
import com.garreno.app.di.download.DownloadFileService
import com.garreno.persistence.model.DownloadItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun progressUpdateCoroutine(service: DownloadFileService, item: DownloadItem, progress: Int){
    val notifier = service.notifier
    if(notifier != null){
        notifier.showProgress(service,item.lesson_name,item.lesson_id,progress, item)
    }
    // The -1 for an unknown size reaches the notifier unchanged but is stored as 0.
    item.download_progress = if (progress < 0) 0 else progress
    withContext(Dispatchers.IO){
        DownloadUpdateTask.update(service,item)
    }
}
