/*
 * Returns the result of the api's favorite lessons call directly, without any mapping.
 */
package app.data

import app.data.LessonRepository

suspend fun LessonRepository.GetAllNoArgsCall(): Any? {
    return api.getFavoriteLessons()
}
