/*
 * Passes the request's lesson_id as a string, together with the full request, to
 * markLessonSeenWithResponse.
 */
package app.data

import com.garreno.persistence.model.SeenRequest
import app.data.LessonRepository

suspend fun LessonRepository.MarkSeenCall(req: SeenRequest): Any? {
    return api.markLessonSeenWithResponse(req.lesson_id.toString(), req)
}
