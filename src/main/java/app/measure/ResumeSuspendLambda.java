/*
 * Continuation for FlowMeasureNode.resolveSize. On resume it stores the incoming result in label,
 * sets the top bit of flags, and calls resolveSize again with itself as the continuation.
 */
package app.measure;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeSuspendLambda extends ContinuationImpl {
    public final FlowMeasureNode dialog;
    public int flags;
    public Object label;

    public ResumeSuspendLambda(FlowMeasureNode flowMeasureNode, ContinuationImpl continuation) {
        super(continuation);
        this.dialog = flowMeasureNode;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.label = obj;
        // ORing in Integer.MIN_VALUE leaves the lower bits as they were, so flags of 1 become
        // 0x80000001.
        this.flags |= Integer.MIN_VALUE;
        return this.dialog.resolveSize(this);
    }
}
