/*
 * Fetches the user from the remote source's API and needs no input beyond the source.
 */
package app.data

suspend fun RepositoryStartContinuation(repository: RemoteSource) =
    repository.api.getUser()
