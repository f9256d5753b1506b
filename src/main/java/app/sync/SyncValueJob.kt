/*
 * Loads the selected challenge through configA and replaces the whole state with the result or the
 * error message, discarding any earlier state.
 */
package app.sync

import app.state.ChallengeState
import kotlin.coroutines.cancellation.CancellationException

class SyncValueJob(private val viewModel: ChallengeViewModel, private val forceRefresh: Boolean) {
    suspend operator fun invoke() {
        viewModel.selectedId.value?.let { id ->
            if (!forceRefresh) {
                viewModel.state.value = ChallengeState(loading = true)
            }
            try {
                val challenge = viewModel.configA.config.load(id.toString())
                viewModel.state.value = ChallengeState(challenge = challenge)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                viewModel.state.value = ChallengeState(error = e.message)
            }
        } ?: return
    }
}
