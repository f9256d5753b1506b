/*
 * If the flag is true when run starts, it waits three seconds and then sets it to false.
 */
package app.player.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class HideAfterDelayCoroutine(
    private val visibleState: MutableState<Boolean>,
    ) {
    suspend fun run() {
        if (visibleState.value) {
            delay(3000L)
            visibleState.value = false
        }
    }
}
