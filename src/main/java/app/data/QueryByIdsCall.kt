/*
 * Sends page, a fixed "40", pageSize and an optional lessonId, all as strings, and passes null
 * when lessonId is absent.
 */
package app.data

import app.data.LessonRepository

suspend fun LessonRepository.QueryByIdsCall(page: Int, pageSize: Int, lessonId: Int?): Any? {
    return api.getLessonComments(
        page.toString(),
        "40",
        pageSize.toString(),
        lessonId?.toString(),
    )
}
