package app.data

import com.garreno.persistence.model.FeedbackAnswerRequest
import app.data.LessonRepository
import text.StringUtils

suspend fun LessonRepository.SubmitFeedbackCall(key: String, req: FeedbackAnswerRequest): Any? {
    // The key is stripped of "/" characters before the feedback answer is posted.
    return api.postFeedbackAnswer(
        StringUtils.strip(key, "/"),
        req,
    )
}
