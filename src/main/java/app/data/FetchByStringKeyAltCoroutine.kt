/*
 * Calls favoriteProduct on the lesson repository's API with the given key and a bare Any() body.
 */
package app.data

class FetchByStringKeyAltCoroutine(
    private val repository: LessonRepository,
    private val key: String
) {
    suspend operator fun invoke(): Any? {
        val api = repository.api
        val unusedPayload = Any()
        return api.favoriteProduct(key, unusedPayload)
    }
}
