package app.challenges.callbacks

import androidx.lifecycle.viewModelScope
import br.com.alvebex.challenges.presentation.ChallengesFragment
import br.com.alvebex.core.domain.model.Action
import kotlinx.coroutines.launch
import app.sync.SyncValueJob

/**
 * kind selects the behaviour. 0 expects a Boolean and any other value expects an Action, so a
 * value of another type throws ClassCastException.
 */
class ChallengesFragmentCallback(
    val fragment: ChallengesFragment,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                if (value as Boolean) {
                    val viewModel = fragment.challengesViewModel
                    // launch returns without waiting for SyncValueJob, so the settings read below
                    // may run before the job does. The setting is the session's signed-in state.
                    viewModel.viewModelScope.launch { SyncValueJob(viewModel, true).invoke() }
                    // Publish the current setting value to the view model's state.
                    val stateViewModel = fragment.challengesViewModel
                    val enabled = stateViewModel.session.isLogged()
                    stateViewModel.isLogged.value = enabled
                }
                return Unit
            }

            else -> {
                val action = value as Action
                fragment.dependencies.value.navigate(fragment.mainNavController, action)
                return Unit
            }
        }
    }
}
