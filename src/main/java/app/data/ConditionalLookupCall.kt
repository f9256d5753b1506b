/*
 * Looks up a product through the authenticated endpoint when flags report a login, and otherwise
 * through the public one.
 */
package app.data

import app.data.LessonRepository
import retrofit2.Response

suspend fun LessonRepository.ConditionalLookupCall(key: String): Response<*> {
    return if (flags.isLoggedIn()) {
        api.getProductAuth(key)
    } else {
        api.getProduct(key)
    }
}
