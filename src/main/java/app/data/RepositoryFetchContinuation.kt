/*
 * Fetches notes from the remote source's API and needs no input beyond the source.
 */
package app.data

suspend fun RepositoryFetchContinuation(repository: RemoteSource) =
    repository.api.getNotes()
