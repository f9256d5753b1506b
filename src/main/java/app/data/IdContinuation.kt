/*
 * Loads story details for one id by passing the integer id as text.
 */
package app.data

suspend fun IdContinuation(repository: MediaRepository, id: Int) =
    repository.api.getStoryDetails(id.toString())
