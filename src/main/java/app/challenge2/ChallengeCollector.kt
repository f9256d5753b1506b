package app.challenge2

import androidx.compose.runtime.MutableState as d0_2
import app.sync.ChallengeViewModel

internal suspend fun collectChallenge(
    repository: ChallengeViewModel,
    source: (Any?) -> Unit,
    rulesState: d0_2<Any?>,
    textState: d0_2<Any?>,
) {
    // PostsCallback gets the same source and states passed here, plus null as its last argument.
    repository.stateFlow.collect(
        PostsCallback(source, rulesState, textState, null),
    )
}
