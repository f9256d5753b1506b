/*
 * Fetches feedback detail for the given token through the lesson repository's API, with no request
 * body.
 */
package app.data

class FetchByStringTokenCoroutine(
    private val repository: LessonRepository,
    private val token: String
) {
    suspend operator fun invoke(): Any? {
        val api = repository.api
        return api.getFeedbackDetail(token)
    }
}
