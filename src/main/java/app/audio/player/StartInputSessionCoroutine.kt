package app.audio.player

import B0.A_2
import B0.a_2
import B0.h_2
import kotlinx.coroutines.coroutineScope
import y1.S_2

/** Runs a [StartInputSessionJob] for the given session in its own coroutine scope. */
class StartInputSessionCoroutine(val onSessionCreated: a_2?, val state: h_2, val node: A_2) :
    suspend (S_2) -> Unit {

    override suspend fun invoke(platformView: S_2) {
        val job =
            StartInputSessionJob(
                platformView,
                this.onSessionCreated,
                this.state,
                this.node,
            )
        // coroutineScope returns only after the job and every child it launched have finished.
        coroutineScope(job)
    }
}
