/*
 * Sends an edited PostComment to updateLessonComment, taking the lesson id and comment id from the
 * comment itself and also sending the whole comment as the request body.
 */
package app.data

import com.garreno.persistence.model.PostComment

class UpdateCommentCoroutine(
    private val repository: LessonRepository,
    private val comment: PostComment
) {
    suspend operator fun invoke(): Any? {
        val api = repository.api
        val lessonId = comment.post_or_lesson_id.toString()
        val commentId = comment.id.toString()
        return api.updateLessonComment(lessonId, commentId, comment)
    }
}
