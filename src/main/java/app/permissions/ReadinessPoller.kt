/*
 * Polls a ReadinessCheck until a call returns without throwing, then sets the shared flag to true,
 * which also ends the loop.
 */
package app.permissions

import androidx.compose.runtime.MutableState
import app.readiness.ReadinessCheck
import kotlinx.coroutines.delay

public class ReadinessPoller(private val flag: MutableState<Boolean>, private val action: ReadinessCheck) {
    // Retries the check every 100 ms until it succeeds once.
    public suspend fun poll() {
        // If the flag is already true, the check never runs.
        while (!flag.value) {
            try {
                action.check()
                flag.value = true
            } catch (e: Exception) {
                delay(100L)
            }
        }
    }
}
