/*
 * Records viewing progress on a download item and writes it to storage. The item's fields are
 * changed in place first. The write then runs on the IO dispatcher, so callers holding the same
 * object see the new values at once. launchMarkLessonSeen starts this in a given scope and returns
 * its Job.
 */
package app.lessondetail

import android.content.Context
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.SeenRequest
import app.download2.DownloadUpdateTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

internal suspend fun markLessonSeenCoroutine(
    downloadItem: DownloadItem,
    context: Context,
    seenRequest: SeenRequest,
    nextLesson: Boolean,
    lesson_last_time_seconds: Int
) {
    // a lesson counts as seen from 80 percent on
    val seen = seenRequest.percent >= 80f
    // Seen is recomputed on every call, so a later report below 80 percent clears an earlier true
    // value.
    downloadItem.lesson_seen = seen

    var lesson_percent_seen = downloadItem.lesson_percent_seen
    // A missing stored percent counts as 0, so the first report above 0 is always stored.
    if (lesson_percent_seen == null) lesson_percent_seen = 0

    // Stored progress only rises. For example, stored 60 and a report of 75.4 stores 75, while a
    // report of 50 keeps 60. The comparison uses the unrounded value.
    if (seenRequest.percent > lesson_percent_seen)
        downloadItem.lesson_percent_seen = seenRequest.percent.roundToInt()

    downloadItem.lesson_last_time_seconds = seenRequest.time_seconds

    if (nextLesson) {
        // When nextLesson is true, the caller's time replaces the time from the request just set
        // above.
        downloadItem.lesson_last_time_seconds = lesson_last_time_seconds
    }

    // Only the storage write leaves the caller's context; the field updates above have already
    // happened on it.
    withContext(Dispatchers.IO) { DownloadUpdateTask.update(context, downloadItem) }
}

/** Runs [markLessonSeenCoroutine] in [scope] (the view model's scope, called from Java). */
fun launchMarkLessonSeen(
    scope: CoroutineScope,
    downloadItem: DownloadItem,
    context: Context,
    seenRequest: SeenRequest,
    nextLesson: Boolean,
    lesson_last_time_seconds: Int
): Job = scope.launch {
    markLessonSeenCoroutine(downloadItem, context, seenRequest, nextLesson, lesson_last_time_seconds)
}
