/*
 * Publishes a loading state, then reads the stored download item and its attachments and fetches
 * the lesson, both on the IO dispatcher. A finished download takes priority: its lesson is shown
 * with selected fields refreshed from a successful fetch. Otherwise the fetch result is published
 * as it is.
 */
package app.zenretec

import android.content.Context
import app.download2.LessonAttachmentsLoader
import app.download2.LessonDownloadLoader
import app.network.ApiResult
import app.network.LoadState
import com.garreno.persistence.model.Lesson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads a lesson into the view model, using the downloaded copy when there is one
 * and updating its details from the fetched lesson.
 */
class LessonLoader(
    viewModel: LessonViewModel,
    context: Context,
    lessonId: Int
) {
    private val viewModel: LessonViewModel = viewModel
    private val context: Context = context
    private val lessonId: Int = lessonId

    suspend fun load() {
        this.viewModel.lessonLiveData.value = ApiResult.loading<Lesson>()
        this.viewModel.downloadItem = withContext(Dispatchers.IO) {
            val downloadItem = LessonDownloadLoader.load(lessonId, context)
            val attachments = LessonAttachmentsLoader.load(lessonId, context)
            // When no download item exists, the loaded attachments are dropped and downloadItem
            // stays null.
            downloadItem?.attachments = ArrayList(attachments)
            downloadItem
        }
        val it = this.viewModel.downloadItem
        // Only a download item whose download_status equals 3 becomes a lesson; any other status,
        // or no item, leaves lesson null.
        val lesson = if (it != null && it.download_status == 3) it.toLesson() else null
        // The fetch runs even when a local lesson exists, because its fields are merged in below.
        val fetch = withContext(Dispatchers.IO) {
            fetchLesson(viewModel, lessonId)
        }
        if (lesson != null) {
            // On a failed fetch, the local lesson is still published as a success with its stored
            // values.
            if (fetch.status == LoadState.SUCCESS) {
                // Each field is overwritten with the fetched value, including null when the
                // fetched body is null.
                lesson.ratingAvg = (fetch.body as Lesson?)?.ratingAvg
                lesson.annotation = (fetch.body as Lesson?)?.annotation
                lesson.description = (fetch.body as Lesson?)?.description
                lesson.rating = (fetch.body as Lesson?)?.rating
                lesson.lesson_seen = (fetch.body as Lesson?)?.lesson_seen
                lesson.action = (fetch.body as Lesson?)?.action
                lesson.relatedItens = (fetch.body as Lesson?)?.relatedItens
                lesson.aiActions = (fetch.body as Lesson?)?.aiActions
            }
            this.viewModel.lessonLiveData.value = ApiResult(LoadState.SUCCESS, lesson, null, null)
        } else {
            this.viewModel.lessonLiveData.value = fetch
        }
    }
}
