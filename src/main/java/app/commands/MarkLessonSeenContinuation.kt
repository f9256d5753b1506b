/*
 * Applies a request's viewing percent to a download item in memory, then runs a DownloadUpdateTask
 * built from that item on the IO dispatcher.
 */
package app.commands

import android.content.Context
import app.coroutines.CoroutineLauncher
import app.download2.DownloadUpdateTask
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.SeenRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MarkLessonSeenContinuation(
    private val downloadItem: DownloadItem,
    private val context: Context,
    private val request: SeenRequest
) {
    suspend fun invokeSuspend() {
        request.percent.apply {
            // Below 80 the flag is cleared, even if it was set before.
            downloadItem.lesson_seen = this >= 80f
            // The stored percentage only rises: with 70 stored, a request of 50 leaves 70, and
            // null counts as 0.
            if (this > (downloadItem.lesson_percent_seen ?: 0))
                downloadItem.lesson_percent_seen = CoroutineLauncher.toIntPercent(this)
        }
        withContext(Dispatchers.IO) {
            DownloadUpdateTask(context, downloadItem).run()
        }
    }
}
