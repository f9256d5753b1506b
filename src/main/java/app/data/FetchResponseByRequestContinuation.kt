/*
 * Sends a search request to the authenticated endpoint while the session is authenticated,
 * otherwise to the public one.
 */
package app.data

import requests.SearchRequest
import retrofit2.Response

suspend fun ApiRepository.searchByRequest(request: SearchRequest): Response<*> =
        if (session.isAuthenticated()) api.updateSearchAuth(request) else api.updateSearch(request)
