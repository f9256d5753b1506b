/*
 * A continuation object for ResponseInterceptor.modifyBeforeDeserialization that holds the
 * suspended call's label and result between resumptions.
 */
package app.s3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ModifyBeforeDeserializationContinuation extends ContinuationImpl {
    public V6.a_2 owner;
    public Object result;
    public int label;
    public final ResponseInterceptor outer;

    public ModifyBeforeDeserializationContinuation(ResponseInterceptor responseInterceptor, ContinuationImpl completion) {
        super(completion);
        this.outer = responseInterceptor;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the label's top bit before re-entering the method with this continuation and a
        // null first argument.
        this.label |= Integer.MIN_VALUE;
        return this.outer.modifyBeforeDeserialization(null, this);
    }
}
