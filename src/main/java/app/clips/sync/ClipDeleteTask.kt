package app.clips.sync

/**
 * Failures are only printed; state and error are never updated.
 */
class ClipDeleteTask(private val context: ClipSyncContext, private val clipId: Int) {
    suspend fun run() {
        try {
            context.api.service.delete(clipId.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
