/*
 * Sends the rating request together with its lesson_id converted to a string.
 */
package app.data

import com.garreno.persistence.model.RateLessonRequest
import app.data.LessonRepository

suspend fun LessonRepository.RateLessonCall(req: RateLessonRequest): Any? {
    return api.rateLesson(req.lesson_id.toString(), req)
}
