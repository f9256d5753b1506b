package app.suspend;

import kotlin.coroutines.Continuation;

/**
 * The suspend function that app.coroutine2.SuspendContinuation resumes: invoke(argument, continuation), as that
 * frame calls it (written from that one user).
 */
public interface SuspendBody {
    Object invoke(Object argument, Continuation<?> continuation);
}
