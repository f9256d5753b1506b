/*
 * Loads one post by id, converting the Int id to a string first.
 */
package app.data

suspend fun MediaRepository.getPost(id: Int) =
        api.getPost(id.toString())
