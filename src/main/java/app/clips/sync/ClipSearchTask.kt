/*
 * Runs a text search and appends its results to the shared clip list, with isLoading set while the
 * request runs. Nothing clears the list first, so the results of successive searches pile up after
 * the earlier clips. On failure isLoading is reset and error takes the exception message.
 */
package app.clips.sync

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import br.com.alvebex.core.domain.clips.Clip

class ClipSearchTask(private val context: ClipSyncContext, private val query: String) : suspend (CoroutineScope) -> Unit {
    // the form the clip screen's coroutines start it in (a coroutine lambda's trailing continuation)
    constructor(context: ClipSyncContext, query: String, continuation: Continuation<*>?) : this(context, query)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        context.state.value =
            context.state.value.copy(isLoading = true)

        try {
            val response = context.api.service.search(query)
            val items = (response.body() as ArrayList<Clip>)

            context.state.value =
                context.state.value.copy(
                    clips = context.state.value.clips + items,
                    isLoading = false
                )
        } catch (e: Exception) {
            // e.message may be null, so error can still be null after a failure.
            context.state.value =
                context.state.value.copy(isLoading = false, error = e.message)
        }
    }
}
