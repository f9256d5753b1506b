/*
 * Builds an E_2 from the session's view, a LocalToScreenAdapter over node and a y_2 for that view.
 * It then runs the session through platformView.a with that service published in state.c.
 */
package app.audio.player

import B0.A_2
import B0.E_2
import B0.a_2
import B0.h_2
import B0.y_2
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import y1.S_2

/**
 * Creates the platform input service for [platformView], publishes it in [state]
 * while the session runs and clears it again when the session ends.
 */
class StartInputSessionJob(
    val platformView: S_2,
    val onSessionCreated: a_2?,
    val state: h_2,
    val node: A_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val view: View = platformView.a
        val inputMethodManager = y_2(view)
        val platformInputService =
            E_2(
                platformView.a,
                LocalToScreenAdapter(node),
                inputMethodManager,
            )
        // The collect job is launched as a child of this scope only when A0.e_2.a is set.
        if (A0.e_2.a) {
            coroutineScope.launch(
                block =
                    InputSessionCollectJob(
                        state,
                        inputMethodManager,
                    ),
            )
        }
        // onSessionCreated receives the service before it is published in state.c.
        onSessionCreated?.invoke(platformInputService)
        state.c = platformInputService
        // finally clears state.c whether platformView.a returns, throws or is cancelled.
        try {
            platformView.a(platformInputService)
        } finally {
            state.c = null
        }
    }
}
