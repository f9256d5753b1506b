/*
 * Reports a post by id, passing a new Any instance as the second argument.
 */
package app.data

suspend fun IdKeyRefContinuation(repository: MediaRepository, id: Int) =
    repository.api.reportPost(id.toString(), Any())
