/*
 * Calls markPostViewed on the media repository's API with the int id as a string and a bare Any()
 * body.
 */
package app.data

class FetchItemByIntIdAltCoroutine(
    private val repository: MediaRepository,
    private val id: Int
) {
    suspend operator fun invoke(): Any? {
        val api = repository.api
        val key = id.toString()
        val payload = Any()
        return api.markPostViewed(key, payload)
    }
}
