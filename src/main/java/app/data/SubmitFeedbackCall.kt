/*
 * Posts a feedback answer after stripping slashes from both ends of the key.
 */
package app.data

import com.garreno.persistence.model.FeedbackAnswerRequest
import app.data.LessonRepository

suspend fun LessonRepository.SubmitFeedbackCall(key: String, req: FeedbackAnswerRequest): Any? {
    return api.postFeedbackAnswer(
        key.trim('/'),
        req,
    )
}
