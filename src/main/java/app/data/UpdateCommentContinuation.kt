/*
 * Updates a comment by its post_or_lesson_id and its id, passing the whole comment as the third
 * argument.
 */
package app.data

import com.garreno.persistence.model.PostComment

suspend fun MediaRepository.updateComment(comment: PostComment) =
        api.updateComment(
            comment.post_or_lesson_id.toString(),
            comment.id.toString(),
            comment
        )
