/*
 * Keeps the state of a suspended Repository.update call, including a record, its state and a lock,
 * in fields between suspension points. invokeSuspend stores the result it receives and sets the
 * sign bit of resumeState. It then calls update again with two null arguments and this
 * continuation.
 */
package app.http.values;

import concurrency.SuspendLock;
import coroutines.BaseContinuation;
import data.Repository;
import records.Record;
import records.RecordState;

public final class UpdateContinuation extends BaseContinuation {
    public final Repository scope;
    public Repository owner;
    public Record first;
    public RecordState second;
    public SuspendLock next;
    public Object result;
    public int resumeState;

    public UpdateContinuation(Repository scope, BaseContinuation continuation) {
        super(continuation);
        this.scope = scope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        return scope.update(null, null, this);
    }

}
