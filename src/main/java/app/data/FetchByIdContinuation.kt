/*
 * Deletes a post by id, sending the Int id as a string.
 */
package app.data

suspend fun MediaRepository.deletePost(id: Int) =
        api.deletePost(id.toString(), Any())
