/*
 * Sets the item's download_status to -1 and saves it through the service's updateItem.
 */
package app.download.notify

import com.garreno.app.di.download.DownloadFileService
import com.garreno.persistence.model.DownloadItem

suspend fun cancelDownloadCoroutine(service: DownloadFileService, item: DownloadItem) {
    item.download_status = -1
    service.updateItem(item)
}
