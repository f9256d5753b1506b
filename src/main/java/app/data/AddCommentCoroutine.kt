/*
 * Deletes one lesson comment through the lesson API, taking the lesson id and comment id from the
 * given PostComment as strings.
 */
package app.data

import com.garreno.persistence.model.PostComment

class AddCommentCoroutine(
    private val repository: LessonRepository,
    private val comment: PostComment
) {
    suspend operator fun invoke(): Any? {
        val api = repository.api
        val lessonId = comment.post_or_lesson_id.toString()
        val commentId = comment.id.toString()
        val payload = Any()
        return api.deleteLessonComment(lessonId, commentId, payload)
    }
}
