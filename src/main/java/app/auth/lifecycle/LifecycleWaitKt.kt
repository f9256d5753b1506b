/*
 * Turns lifecycle observation into a suspension: an observer that wraps the continuation is
 * registered, and the finally block removes it whether the wait resumes, throws or is cancelled.
 */
package app.auth.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until this lifecycle reaches [Lifecycle.State.STARTED].
 */
suspend fun Lifecycle.awaitStarted() {
    // Already started or resumed returns at once, without adding an observer.
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) return

    var observer: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine { continuation ->
            val lifecycleObserver = ContinuationLifecycleObserver(continuation)
            observer = lifecycleObserver
            addObserver(lifecycleObserver)
        }
    } finally {
        observer?.let(::removeObserver)
    }
}
