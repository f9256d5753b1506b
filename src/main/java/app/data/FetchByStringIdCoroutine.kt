/*
 * Calls removeProductFavorite on the lesson repository's API with the given id and a bare Any()
 * body.
 */
package app.data

class FetchByStringIdCoroutine(
    private val repository: LessonRepository,
    private val id: String
) {
    suspend operator fun invoke(): Any? {
        val api = repository.api
        val unusedPayload = Any()
        return api.removeProductFavorite(id, unusedPayload)
    }
}
