/*
 * Sets a true flag back to false after one second; a false flag is left unchanged.
 */
package app.progress

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class ResetFlagAfterDelay(
    private val flag: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        if (flag.value) {
            delay(1_000L)
            flag.value = false
        }
    }
}
