package app.challenge2

import androidx.compose.runtime.MutableState
import app.events.ActionRequest
import app.events.ChallengeEvent
import app.events.ShowError
import app.events.ShowLoading
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes the challenge screen's events (ChallengeViewModel.stateFlow): an action goes to [source]; a
 * message and its bar colour go into the two states, which the screen's snackbar shows and clears.
 * [completion] is the null the collector is built with; nothing reads it.
 */
internal class PostsCallback(
    private val source: (Any?) -> Unit,
    private val rulesState: MutableState<Any?>,
    private val textState: MutableState<Any?>,
    private val completion: Any?,
) : FlowCollector<ChallengeEvent> {
    override suspend fun emit(value: ChallengeEvent) {
        when (value) {
            is ActionRequest -> source(value.action)
            is ShowLoading -> { rulesState.value = value.message; textState.value = value.color }
            is ShowError -> { rulesState.value = value.message; textState.value = value.color }
        }
    }
}
