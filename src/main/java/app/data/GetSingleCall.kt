/*
 * Passes the key unchanged to removeLessonFavorite and returns its result.
 */
package app.data

import app.data.LessonRepository

suspend fun LessonRepository.GetSingleCall(key: String): Any? {
    return api.removeLessonFavorite(key)
}
