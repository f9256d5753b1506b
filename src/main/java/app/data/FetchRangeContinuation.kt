/*
 * Fetches a post comment by start and end, both sent as strings.
 */
package app.data

suspend fun MediaRepository.getPostComment(start: Int, end: Int) =
        api.getPostComment(start.toString(), end.toString())
