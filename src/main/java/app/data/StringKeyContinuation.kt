/*
 * Passes the key string unchanged to getFromUrl on the remote source's API.
 */
package app.data

suspend fun StringKeyContinuation(repository: RemoteSource, key: String) =
    repository.api.getFromUrl(key)
