/*
 * Reloads the selected challenge through configB, sets the loading flag around the call, and
 * reports success or failure through the actions channel; nothing happens when no id is selected.
 */
package app.sync

import app.events.ShowError
import app.events.ShowLoading
import kotlin.coroutines.cancellation.CancellationException

class ScreenLoadJob(private val viewModel: ChallengeViewModel) {
    suspend operator fun invoke() {
        viewModel.selectedId.value?.let { id ->
            viewModel.state.value = viewModel.state.value.copy(loading = true)
            try {
                val challenge = viewModel.configB.config.load(id.toString())
                viewModel.actions.send(ShowLoading(2132017403, 2131100837))
                // Only user and controls are merged into the existing challenge; if none is held,
                // the loaded challenge is used.
                viewModel.state.value = viewModel.state.value.copy(challenge = viewModel.state.value.challenge?.withUserAndControls(challenge.challengeUser, challenge.uiControls) ?: challenge, loading = false)
                // Returning here skips the loading reset below, which only the failure path needs.
                return
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                viewModel.actions.send(ShowError(2132017402, 2131100835))
            }
            viewModel.state.value = viewModel.state.value.copy(loading = false)
        } ?: return
    }
}
