/*
 * Creates a comment by sending its post_or_lesson_id as text first and the comment object itself
 * second.
 */
package app.data

import com.garreno.persistence.model.PostComment

suspend fun PostCommentContinuation(repository: MediaRepository, comment: PostComment) =
    repository.api.createComment(comment.post_or_lesson_id.toString(), comment)
