/*
 * Keeps the state of a suspended Repository.load call in fields between suspension points.
 * invokeSuspend records the result and sets the sign bit of resumeState. It then calls load again
 * with a null first argument and this continuation.
 */
package app.http.values;

import concurrency.SuspendLock;
import coroutines.BaseContinuation;
import data.Repository;

public final class LoadContinuation extends BaseContinuation {
    public final Repository owner;
    public Repository stateOwner;
    public Object pendingValue;
    public SuspendLock next;
    public Object result;
    public int resumeState;

    public LoadContinuation(Repository owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        return owner.load(null, this);
    }

}
