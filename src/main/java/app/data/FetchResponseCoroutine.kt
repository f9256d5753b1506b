/*
 * Loads the timeline, using the authenticated endpoint when the repository's flags report
 * isAuthenticated and the public endpoint otherwise.
 */
package app.data

import retrofit2.Response

class FetchResponseCoroutine(
    private val repository: LessonRepository
) {
    suspend operator fun invoke(): Response<*> {
        val api = repository.api
        return if (repository.flags.isAuthenticated()) {
            api.getTimelineAuth()
        } else {
            api.getTimeline()
        }
    }
}
