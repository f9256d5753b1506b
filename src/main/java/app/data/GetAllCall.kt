/*
 * Returns the result of the api's purchases call directly, without any mapping.
 */
package app.data

import app.data.LessonRepository

suspend fun LessonRepository.GetAllCall(): Any? {
    return api.getPurchases()
}
