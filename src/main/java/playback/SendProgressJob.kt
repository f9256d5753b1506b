package playback

import androidx.media3.common.MediaItem
import app.network.AppApi
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaService
import com.garreno.persistence.model.SeenRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * Reports the progress of the lesson playing in [service] to the server (POST seen): [percent]
 * seen and the position in [seconds]. The lesson id is the media item's id; an item without a
 * numeric id is not reported, and a failed call is only logged.
 */
class SendProgressJob(
    val service: MediaService,
    val item: MediaItem,
    val percent: Int,
    val seconds: Int
) {
    suspend fun run() {
        val lessonId = item.mediaId.toIntOrNull() ?: return
        val api = KoinJavaComponent.get<AppApi>(AppApi::class.java)
        withContext(Dispatchers.IO) {
            try {
                api.markSeen(SeenRequest(lessonId, seconds, percent.toFloat()))
            } catch (e: Exception) {
                Timber.e(e, "progress of lesson %d not sent", lessonId)
            }
        }
    }
}
