/*
 * Searches by key, using the authenticated endpoint only while the session is authenticated.
 */
package app.data

import retrofit2.Response

suspend fun ApiRepository.searchResponse(key: String): Response<*> =
        if (session.isAuthenticated()) api.searchAuth(key) else api.search(key)
