/*
 * Loads post comments with the limit fixed at "40": first becomes post_id, second becomes
 * comment_tag_id, and a null tag leaves reply_id null.
 */
package app.data

suspend fun IntPairNullableContinuation(repository: MediaRepository, first: Int, second: Int, tag: Int?) =
    repository.api.getPostComments(
    post_id = first.toString(),
    limit = "40",
    comment_tag_id = second.toString(),
    reply_id = tag?.toString()
)
