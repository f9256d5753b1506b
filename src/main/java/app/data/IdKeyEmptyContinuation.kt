/*
 * Likes a comment by id, passing a new Any instance as the second argument.
 */
package app.data

suspend fun IdKeyEmptyContinuation(repository: MediaRepository, id: Int) =
    repository.api.likeComment(id.toString(), Any())
