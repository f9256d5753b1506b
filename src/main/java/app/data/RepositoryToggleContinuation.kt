/*
 * Fetches certificates from the remote source's API and needs no input beyond the source.
 */
package app.data

suspend fun RepositoryToggleContinuation(repository: RemoteSource) =
    repository.api.getCertificates()
