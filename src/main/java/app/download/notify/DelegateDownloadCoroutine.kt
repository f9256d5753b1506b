package app.download.notify

import com.garreno.app.di.download.DownloadFileService
import com.garreno.persistence.model.DownloadItem

suspend fun delegateDownloadCoroutine(service: DownloadFileService, task: DownloadItem){
    // Only queues the item for the download loop; no transfer happens in this call.
    service.commandChannel.send(task)
}
