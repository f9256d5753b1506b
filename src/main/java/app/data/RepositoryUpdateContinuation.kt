/*
 * Marks all notifications read, passing a new Any instance as the only argument.
 */
package app.data

suspend fun RepositoryUpdateContinuation(repository: RemoteSource) =
    repository.api.markAllNotificationsRead(Any())
