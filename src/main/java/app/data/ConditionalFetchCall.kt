/*
 * Calls the authenticated or the public lesson endpoint, depending on login state, and returns the
 * raw response.
 */
package app.data

import app.data.LessonRepository
import retrofit2.Response

suspend fun LessonRepository.ConditionalFetchCall(key: String): Response<*> {
    return if (flags.isLoggedIn()) {
        api.getLessonAuthResponse(key)
    } else {
        api.getLessonById(key)
    }
}
