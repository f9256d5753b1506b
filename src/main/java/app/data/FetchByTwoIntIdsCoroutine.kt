/*
 * Requests a single lesson comment through the lesson repository's API.
 */
package app.data

class FetchByTwoIntIdsCoroutine(
    private val repository: LessonRepository,
    private val firstId: Int,
    private val secondId: Int
) {
    suspend operator fun invoke(): Any? {
        val api = repository.api
        // The first id becomes the lesson id and the second the author id, both as decimal
        // strings, so 7 and 12 give "7" and "12".
        val lessonId = firstId.toString()
        val authorId = secondId.toString()
        return api.getLessonComment(lessonId, authorId)
    }
}
