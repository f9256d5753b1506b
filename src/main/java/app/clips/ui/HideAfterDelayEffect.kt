/*
 * When the flag is true at start, waits 500 ms and then clears it; a false flag returns at once.
 */
package app.clips.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class HideAfterDelayEffect(
    private val flagState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (flagState.value) {
            delay(500)
            flagState.value = false
        }
    }
}
