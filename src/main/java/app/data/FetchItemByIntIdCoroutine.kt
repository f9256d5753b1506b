/*
 * Calls unlikePost on the media repository's API with the int id as a string and a bare Any()
 * body.
 */
package app.data

class FetchItemByIntIdCoroutine(
    private val repository: MediaRepository,
    private val id: Int
) {
    suspend operator fun invoke(): Any? {
        val api = repository.api
        val key = id.toString()
        val payload = Any()
        return api.unlikePost(key, payload)
    }
}
