/*
 * Deletes a post comment by its post_or_lesson_id and then its own id, both sent as strings.
 */
package app.data

import com.garreno.persistence.model.PostComment

suspend fun MediaRepository.deletePostComment(comment: PostComment) =
        api.deletePostComment(
            comment.post_or_lesson_id.toString(),
            comment.id.toString(),
            Any()
        )
