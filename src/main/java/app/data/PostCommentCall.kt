/*
 * Sends the comment along with its post_or_lesson_id converted to a string.
 */
package app.data

import com.garreno.persistence.model.PostComment
import app.data.LessonRepository

suspend fun LessonRepository.PostCommentCall(req: PostComment): Any? {
    return api.createLessonComment(req.post_or_lesson_id.toString(), req)
}
