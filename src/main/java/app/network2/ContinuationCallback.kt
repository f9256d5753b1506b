/*
 * Bridges OkHttp's Callback to a CancellableContinuation: a response resumes the coroutine, a
 * failure resumes it with the exception, and the same object, used as cancellation handler,
 * cancels the Call.
 */
package app.network2

import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContinuationCallback(
    private val call: Call,
    private val continuation: CancellableContinuation<Response>
) : Callback, (Throwable?) -> Unit {

    /**
     * Any exception from cancel is swallowed so the cancellation handler does not throw.
     */
    override fun invoke(cause: Throwable?) {
        try {
            call.cancel()
        } catch (ex: Throwable) {
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        // A failure after cancellation is dropped because the continuation is already cancelled.
        if (!call.isCanceled()) {
            continuation.resumeWithException(e)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response)
    }

}
