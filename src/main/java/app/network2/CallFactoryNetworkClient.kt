/*
 * Adapts an OkHttpClient to the NetworkClient interface: execute maps the NetworkRequest to an
 * OkHttp Request, suspends until the asynchronous call delivers a Response, then passes a mapped
 * NetworkResponse to the caller's handler. Equality and hash depend only on the wrapped client.
 */
package app.network2

import app.ui.util.NetworkClient
import app.ui.util.NetworkRequest
import app.ui.util.NetworkResponse
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import kotlinx.coroutines.suspendCancellableCoroutine

class CallFactoryNetworkClient(@JvmField val client: OkHttpClient) : NetworkClient {

    /**
     * The Response is closed by use when the handler returns or throws, so the handler must finish
     * reading the body before it returns.
     */
    override suspend fun <T> execute(request: NetworkRequest, handler: suspend (NetworkResponse) -> T): T {
        val httpCall = client.execute(HttpMessageMapper.toRequest(request))
        return httpCall.use {
            handler(HttpMessageMapper.toNetworkResponse(it))
        }
    }

    /**
     * Uses enqueue so no thread blocks while waiting. If the coroutine is already cancelled when
     * the handler is registered, the handler runs at once and cancels the call.
     */
    private suspend fun OkHttpClient.execute(request: Request): Response =
        suspendCancellableCoroutine { continuation ->
            val call = newCall(request)
            // The same callback cancels the call when the coroutine is cancelled
            val callback = ContinuationCallback(call, continuation)
            call.enqueue(callback)
            continuation.invokeOnCancellation(callback)
        }

    override fun equals(other: Any?): Boolean {
        return other is CallFactoryNetworkClient && client == other.client
    }

    override fun hashCode(): Int {
        return client.hashCode()
    }

    override fun toString(): String {
        return "CallFactoryNetworkClient(callFactory=$client)"
    }

}
