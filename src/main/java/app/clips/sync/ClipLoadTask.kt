package app.clips.sync

import br.com.alvebex.core.domain.clips.Clip

class ClipLoadTask(private val context: ClipSyncContext, private val clipId: Int) {
    suspend fun run() {
        context.state.value =
            context.state.value.copy(isLoading = true)

        try {
            val response = context.api.service.load(clipId.toString())
            // A null or non-list body throws here and ends in the catch below.
            val items = (response.body() as ArrayList<Clip>)

            // Loaded items are appended after the existing clips, not replacing them.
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
