/*
 * Continuation for a suspend function body: invokeSuspend stores the resume value, flags the
 * label, and invokes the body again with itself, so the body can read result and label and carry
 * on.
 */
package app.coroutine2;

import app.suspend.SuspendBody;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {

    public final SuspendBody function;
    public Object result;
    public int label;
    public List results;

    public SuspendContinuation(SuspendBody function, ContinuationImpl completion) {
        super(completion);
        this.function = function;
    }

    @Override
    public final Object invokeSuspend(Object $result) {

        result = $result;
        // sign bit marks this call as a resumption of the suspended function
        label |= 0x80000000;
        return function.invoke(null, this);
    }
}
