/*
 * Passes the key unchanged to getAiLessonQuiz and returns the result.
 */
package app.data

import app.data.LessonRepository

suspend fun LessonRepository.GetByIdCall(key: String): Any? {
    return api.getAiLessonQuiz(key)
}
