/*
 * Sets the favorite flag on a download item in place, then saves the item on the IO dispatcher so
 * the write stays off the caller's thread.
 */
package app.lessondetail

import android.content.Context
import com.garreno.persistence.model.DownloadItem
import app.download2.DownloadUpdateTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun setLessonFavoriteCoroutine(
    downloadItem: DownloadItem,
    context: Context,
    isChecked: Boolean
) {
    downloadItem.lesson_favorite = isChecked

    // The in-memory flag is already changed before this write, so it stays changed even if the
    // write fails.
    withContext(Dispatchers.IO) { DownloadUpdateTask.update(context, downloadItem) }
}
