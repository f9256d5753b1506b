/*
 * Collects the view model's stateFlow, handing emissions to a PostsCallback that holds the source
 * callback and both states.
 */
package app.challenge2

import androidx.compose.runtime.MutableState
import app.sync.ChallengeViewModel

internal suspend fun collectChallenge(
    repository: ChallengeViewModel,
    source: (Any?) -> Unit,
    rulesState: MutableState<Any?>,
    textState: MutableState<Any?>,
) {
    repository.stateFlow.collect(
        PostsCallback(source, rulesState, textState, null),
    )
}
