package app.clips.sync

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Failures are only printed; state and error are never updated.
 */
class ClipArchiveTask(private val context: ClipSyncContext, private val clipId: Int) : suspend (CoroutineScope) -> Unit {
    // the form the clip screen's coroutines start it in (a coroutine lambda's trailing continuation)
    constructor(context: ClipSyncContext, clipId: Int, continuation: Continuation<*>?) : this(context, clipId)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            context.api.service.archive(clipId.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
