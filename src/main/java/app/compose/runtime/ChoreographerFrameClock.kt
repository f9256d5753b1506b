package app.compose.runtime

import android.view.Choreographer
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

// Kind 0 waits until the wrapped clock's waiters are released and then delegates to it;
// kind 1 runs the frame on the given Choreographer, through the dispatcher when it shares it.
class ChoreographerFrameClock
private constructor(
    private val kind: Int,
    private val target: Any,
    private val holder: Any? = null,
) : MonotonicFrameClock {

    constructor(clock: MonotonicFrameClock) : this(0, clock, FrameWaiters(1))

    constructor(choreographer: Choreographer, dispatcher: AndroidUiDispatcher?) : this(
        1,
        choreographer,
        dispatcher,
    )

    override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
        return if (kind == 0) {
            val waiters = holder as FrameWaiters
            // Readiness is read again under the same lock that guards the waiter list when the
            // waiter is added, so a release between this check and the suspension is not missed.
            if (!synchronized(waiters.lock) { waiters.ready }) {
                suspendCancellableCoroutine<Unit> { k ->
                    val queued = synchronized(waiters.lock) {
                        if (waiters.ready) false else { waiters.list.add(k); true }
                    }
                    // A cancelled waiter removes itself so the list only holds live continuations.
                    if (queued) {
                        k.invokeOnCancellation { synchronized(waiters.lock) { waiters.list.remove(k) } }
                    } else {
                        k.resume(Unit)
                    }
                }
            }
            (target as MonotonicFrameClock).withFrameNanos(onFrame)
        } else {
            suspendCancellableCoroutine { k ->
                val d = (holder as AndroidUiDispatcher?) ?: k.context[ContinuationInterceptor] as? AndroidUiDispatcher
                val cb = FrameCallback(k, this, onFrame)
                // When the dispatcher drives the same Choreographer, callbacks are batched into
                // its frame list, and only the first one in a frame posts the dispatch callback.
                if (d != null && d.choreographer == target) {
                    synchronized(d.lock) {
                        d.toRunOnFrame.add(cb)
                        if (!d.scheduledFrameDispatch) {
                            d.scheduledFrameDispatch = true
                            d.choreographer.postFrameCallback(d.dispatchCallback)
                        }
                    }
                    k.invokeOnCancellation(DispatcherCancelLambda(29, d, cb))
                } else {
                    (target as Choreographer).postFrameCallback(cb)
                    k.invokeOnCancellation(FrameCancelLambda(0, this, cb))
                }
            }
        }
    }
}
