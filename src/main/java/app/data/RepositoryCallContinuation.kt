/*
 * Fetches subscriptions from the remote source's API and needs no input beyond the source.
 */
package app.data

suspend fun RepositoryCallContinuation(repository: RemoteSource) =
    repository.api.getSubscriptions()
