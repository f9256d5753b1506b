package app.lessondetail

import android.content.Context
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.repository.local.MyDatabase
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the stored download of a lesson in step with the lesson's favorite flag once the server
 * has confirmed the change.
 */
fun FavoriteDownloadTask(item: DownloadItem, context: Context, favorite: Boolean): suspend CoroutineScope.() -> Unit = {
    item.lesson_favorite = favorite
    MyDatabase.getInstance(context).downloadDao().updateDownload(item)
}
