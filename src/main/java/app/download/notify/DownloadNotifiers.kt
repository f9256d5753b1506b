package app.download.notify

import app.download2.AttachmentInsertTask
import app.download2.DownloadUpdateTask
import com.garreno.app.di.download.DownloadFileService
import com.garreno.persistence.model.DownloadItem

/**
 * Stores the item's current state (for example status -1 after a cancel) and refreshes its
 * progress notification.
 */
suspend fun downloadStartNotifier(service: DownloadFileService, item: DownloadItem) {
    DownloadUpdateTask.update(service, item)
    service.notifier?.showProgress(service, item.lesson_name, item.lesson_id, item.download_progress, item)
}

/** The transfer failed: the item is stored with status 4 (failed). */
suspend fun downloadCompleteNotifier(service: DownloadFileService, item: DownloadItem) {
    item.download_status = 4
    DownloadUpdateTask.update(service, item)
}

/**
 * The transfer succeeded: the attachments saved with it get their own rows, then the item is
 * stored with its new status and path.
 */
suspend fun attachmentDownloadTask(service: DownloadFileService, item: DownloadItem) {
    val attachments = item.attachments
    if (!attachments.isNullOrEmpty()) {
        AttachmentInsertTask.insert(service, attachments)
    }
    DownloadUpdateTask.update(service, item)
}
