package app.clips.sync

/**
 * Failures are only printed; state and error are never updated.
 */
class ClipStatusUpdateTask(private val context: ClipSyncContext, private val clipId: Int) {
    suspend fun run() {
        try {
            context.api.service.updateStatus(clipId.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
