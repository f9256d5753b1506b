package playback

import androidx.media3.common.MediaItem
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaService
import com.garreno.persistence.repository.local.MyDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores the progress of the lesson playing in [service] on its downloaded copies, so the offline
 * lesson resumes there: [percent] seen and the position in [seconds]. The lesson id is the media
 * item's id; an item without a numeric id or without a download changes nothing.
 */
class SaveProgressJob(
    val service: MediaService,
    val item: MediaItem,
    val percent: Int,
    val seconds: Int
) {
    suspend fun run() {
        val lessonId = item.mediaId.toIntOrNull() ?: return
        withContext(Dispatchers.IO) {
            val dao = MyDatabase.getInstance(service.applicationContext).downloadDao()
            for (download in dao.getDownloadedByLessonID(lessonId)) {
                download.lesson_percent_seen = percent
                download.lesson_last_time_seconds = seconds
                dao.updateDownload(download)
            }
        }
    }
}
