/*
 * Converts the numeric id to text before passing it to cleanseProduct.
 */
package app.data

import app.data.LessonRepository

suspend fun LessonRepository.FetchByIdCall(id: Int): Any? {
    return api.cleanseProduct(id.toString())
}
