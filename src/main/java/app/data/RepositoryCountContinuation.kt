/*
 * Fetches notifications from the remote source's API and needs no input beyond the source.
 */
package app.data

suspend fun RepositoryCountContinuation(repository: RemoteSource) =
    repository.api.getNotifications()
