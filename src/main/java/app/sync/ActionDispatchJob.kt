/*
 * Routes an inscription-button tap: an action whose canAccess is exactly false is sent to the
 * actions channel; otherwise, including a null canAccess, ScreenLoadJob is launched in the view
 * model scope.
 */
package app.sync

import app.events.ActionRequest
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ActionDispatchJob(private val viewModel: ChallengeViewModel) {
    suspend operator fun invoke() {
        val action = viewModel.state.value.challenge?.uiControls?.inscriptionButton?.action
        if (action != null && action.canAccess == false) {
            viewModel.actions.send(ActionRequest(action))
        } else {
            viewModel.viewModelScope.launch {
                app.sync.ScreenLoadJob(viewModel).invoke()
            }
        }
    }
}
