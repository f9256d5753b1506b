/*
 * Likes a post by id, passing a new Any instance as the second argument.
 */
package app.data

suspend fun IdKeyObjectContinuation(repository: MediaRepository, id: Int) =
    repository.api.likePost(id.toString(), Any())
