/*
 * Sends the given PostsViewRequest to markPostsViewed on the media repository's API in one call
 * and returns whatever it gives back.
 */
package app.data

import com.garreno.persistence.model.PostsViewRequest

class FetchPostsViewCoroutine(
    private val repository: MediaRepository,
    private val request: PostsViewRequest
) {
    suspend operator fun invoke(): Any? {
        val api = repository.api
        return api.markPostsViewed(request)
    }
}
