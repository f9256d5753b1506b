package app.challenge2

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState

// Shows the text, then clears both states once that call returns.
internal suspend fun loadTextChallenge(
    text: String?,
    service: SnackbarHostState,
    rulesState: MutableState<Any?>,
    textState: MutableState<Any?>,
) {
    // A null text skips the call and leaves both states unchanged.
    text?.let {
        service.showSnackbar(it, null, SnackbarDuration.Short)
        rulesState.value = null
        textState.value = null
    }
}
