package app.challenge2

import androidx.compose.material.SnackbarDuration as j2_2
import androidx.compose.material.SnackbarHostState as u2_2
import androidx.compose.runtime.MutableState as d0_2

// Shows the text, then clears both states once that call returns.
internal suspend fun loadTextChallenge(
    text: String?,
    service: u2_2,
    rulesState: d0_2<Any?>,
    textState: d0_2<Any?>,
) {
    // A null text skips the call and leaves both states unchanged.
    text?.let {
        service.showSnackbar(it, null, j2_2.Short)
        rulesState.value = null
        textState.value = null
    }
}
