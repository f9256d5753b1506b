/*
 * Polls the API for comments by key, returning its result unchanged.
 */
package app.data

suspend fun MediaRepository.getCommentsPolling(key: String) = api.getCommentsPolling(key)
