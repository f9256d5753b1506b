/*
 * Runs the repository's loadTitle for the stored request on the IO dispatcher, then publishes the
 * result to the view model's filePath value.
 */
package app.commands

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadTitleContinuation(private val postsViewModel: PostsViewModel,
                            private val requests : String) {
    suspend fun invokeSuspend() {
        withContext(Dispatchers.IO) {
            postsViewModel.repository.loadTitle(requests)
        }.apply {
            postsViewModel.filePath.value = this
        }
    }
}
