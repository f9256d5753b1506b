/*
 * Continuation that resumes PlayerController.trackPosition. invokeSuspend stores the delivered
 * result, sets the sign bit of state as a resume marker, and re-enters trackPosition, passing
 * itself.
 */
package app.player4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public PlayerController L$0;
    public Object result;
    public int state;
    public final PlayerController this$0;

    public SuspendContinuation(PlayerController playerController, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = playerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.trackPosition(this);
    }
}
