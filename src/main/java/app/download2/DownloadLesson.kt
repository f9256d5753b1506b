package app.download2

import android.content.Context
import com.garreno.persistence.model.DownloadItem

/**
 * Removes what a download left on disk (its file and its lesson's attachments) once its row has
 * been deleted.
 */
suspend fun downloadLesson(context: Context, item: DownloadItem) {
    DownloadFilesDeleter.delete(context, item)
}
