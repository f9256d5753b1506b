/*
 * Converts between the app's NetworkRequest and NetworkResponse types and OkHttp's Request and
 * Response, copying status, timing, headers and body.
 */
package app.network2

import app.ui.util.NetworkRequest
import app.ui.util.NetworkResponse
import app.ui.util.NetworkHeaders
import app.ui.util.NetworkBody
import okhttp3.Headers
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

object HttpMessageMapper {

    fun toNetworkResponse(response: Response): NetworkResponse {
        val code = response.code
        // Names are lowercased before grouping, so "Content-Type: a" and "content-type: b" become
        // one key mapped to [a, b], in arrival order.
        val headers = response.headers
            .groupBy({ it.first.lowercase() }) { it.second }
            .let { NetworkHeaders(it) }
        // Wraps the live body source rather than a copy, so it is readable only until the Response
        // is closed.
        val body = response.body?.source()?.let { NetworkBody(it) }
        return NetworkResponse(
            code,
            response.sentRequestAtMillis,
            response.receivedResponseAtMillis,
            headers,
            body,
            response
        )
    }

    suspend fun toRequest(request: NetworkRequest): Request {

        val requestBuilder = Request.Builder()
            .url(request.url)
        // The body has no media type; any content type has to come from the request headers.
        val body = request.body?.let { RequestBody.create(null, it) }
        // OkHttp's method() throws IllegalArgumentException for a body on GET or HEAD, or for no
        // body on POST, PUT or PATCH.
        requestBuilder.method(request.method, body)
        val headersBuilder = Headers.Builder()
        val headers = request.headers
        // Each value is added separately, so a key with two values yields two header lines.
        headers.map.forEach { (key, values) ->
            values.forEach { headersBuilder.add(key, it) }
        }
        requestBuilder.headers(headersBuilder.build())
        return requestBuilder.build()
    }

}
