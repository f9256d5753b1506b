/*
 * Loads the clips for one id into the shared state. isLoading is set before the request and
 * cleared on both success and failure. Returned clips are appended to the existing list rather
 * than replacing it. On failure the clip list stays unchanged and error takes the exception
 * message.
 */
package app.clips.sync

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import br.com.alvebex.core.domain.clips.Clip

class ClipLoadTask(private val context: ClipSyncContext, private val clipId: Int) : suspend (CoroutineScope) -> Unit {
    // the form the clip screen's coroutines start it in (a coroutine lambda's trailing continuation)
    constructor(context: ClipSyncContext, clipId: Int, continuation: Continuation<*>?) : this(context, clipId)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        context.state.value =
            context.state.value.copy(isLoading = true)

        try {
            val response = context.api.service.load(clipId.toString())
            // A null or mismatched body makes this cast throw, which the catch reports through
            // error.
            val items = (response.body() as ArrayList<Clip>)

            context.state.value =
                context.state.value.copy(
                    clips = context.state.value.clips + items,
                    isLoading = false
                )
        } catch (e: Exception) {
            context.state.value =
                context.state.value.copy(isLoading = false, error = e.message)
        }
    }
}
