/*
 * Sets download_status to 1 and saves the item through DownloadUpdateTask on the IO dispatcher.
 * Only after that is the status broadcast.
 */
package app.download.notify

import app.download2.DownloadUpdateTask
import com.garreno.app.di.download.DownloadFileService
import com.garreno.persistence.model.DownloadItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun startDownloadCoroutine(service: DownloadFileService, item: DownloadItem){
    item.download_status = 1
    withContext(Dispatchers.IO){
        DownloadUpdateTask.update(service,item)
    }
    service.broadcastStatus(item)
}
