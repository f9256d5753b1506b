package app.audio.player

import B0.b_2
import B0.h_2
import B0.y_2
import L0.Y_2
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Waits for the next frame, then hands every value of the session's flow
 * to a [PlaybackEventCollector] bound to [owner].
 */
class InputSessionCollectJob(val state: h_2, val owner: y_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val onFrame = b_2.b
        // Waits for a frame before reading the session state.
        L0.d_2.I(coroutineContext).d(Y_2(0, onFrame))
        // If the state yields no flow, the job ends without collecting.
        val onKeyboardShown = state.i() ?: return
        val collector =
            PlaybackEventCollector(
                owner,
                0,
            )
        onKeyboardShown.collect(collector)
    }
}
