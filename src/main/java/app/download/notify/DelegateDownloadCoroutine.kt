package app.download.notify

import com.garreno.app.di.download.DownloadFileService
import com.garreno.persistence.model.DownloadItem

suspend fun delegateDownloadCoroutine(service: DownloadFileService, task: DownloadItem){
    // Only queues the item with the handler; no transfer happens in this call.
    service.downloadHandler.enqueueCommand(task)
}
