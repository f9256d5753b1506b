package app.zenretec

import app.data.ConditionalFetchCall
import app.network.ApiResult

/**
 * Fetches the lesson by id (the signed-in endpoint when logged in). A failed call or an error
 * answer gives an ERROR result.
 */
suspend fun fetchLesson(viewModel: LessonViewModel, lessonId: Int): ApiResult<*> = try {
    val response = viewModel.repository.ConditionalFetchCall(lessonId.toString())
    if (response.isSuccessful) ApiResult.success(response.body()) else ApiResult.error<Any>(null)
} catch (e: Exception) {
    ApiResult.error<Any>(null)
}
