/*
 * Unlikes a comment by id, sending the Int id as a string.
 */
package app.data

suspend fun MediaRepository.unlikeComment(id: Int) =
        api.unlikeComment(id.toString(), Any())
