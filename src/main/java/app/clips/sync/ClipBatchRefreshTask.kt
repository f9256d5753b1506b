/*
 * Refreshes a batch of clips against the service while the shared state shows a placeholder at the
 * end of the clip list. It first appends a loading item, then requests the batch, then drops every
 * item whose isLoadingItem() is true and appends the returned clips. On any exception it only
 * drops those loading items, so a failed request never leaves the placeholder behind.
 */
package app.clips.sync

import kotlinx.coroutines.CoroutineScope
import br.com.alvebex.core.domain.clips.Clip

class ClipBatchRefreshTask(private val context: ClipSyncContext, private val clipIds: ArrayList<String>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            context.state.value =
                context.state.value.copy(
                    clips = context.state.value.clips +
                        // Adiciona item skeleton
                        listOf(Clip(loadingItem = true))
                )

            // The whole id list is sent as a single string element
            val response = context.api.service.refreshBatch(arrayOf(clipIds.toString()))
            // If the body is null or not this type, the cast throws and the catch below removes
            // the skeleton.
            val items = (response.body() as ArrayList<Clip>)

            context.state.value =
                context.state.value.copy(
                    clips =
                        // Remove skeleton items
                        context.state.value.clips.filter { !it.isLoadingItem() } + items
                )
        } catch (e: Exception) {
            // Remove skeleton items em caso de erro
            context.state.value =
                context.state.value.copy(
                    clips = context.state.value.clips.filter { !it.isLoadingItem() }
                )
        }
    }
}
