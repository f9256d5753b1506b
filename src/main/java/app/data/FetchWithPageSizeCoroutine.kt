/*
 * Fetches comments for one lesson through the lesson repository's API.
 */
package app.data

class FetchWithPageSizeCoroutine(
    private val repository: LessonRepository,
    private val id: Int
) {
    suspend operator fun invoke(): Any? {
        val api = repository.api
        val lessonId = id.toString()
        // Page size and page are fixed, so every call asks for page "0" with size "40", and the
        // last argument is always null.
        val pageSize = "40"
        val page = "0"
        val unusedConfig: String? = null
        return api.getLessonComments(lessonId, pageSize, page, unusedConfig)
    }
}
