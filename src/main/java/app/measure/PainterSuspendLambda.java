/*
 * Continuation that lets PainterLoader.load suspend and resume. It keeps the loader it belongs to,
 * stores each resumed result in dialog, and re-enters load with null arguments and itself as the
 * continuation.
 */
package app.measure;

import app.loader.ImageLoader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PainterSuspendLambda extends ContinuationImpl {
    public Object dialog;
    public int flags;
    public final PainterLoader label;
    public ImageLoader result;

    public PainterSuspendLambda(PainterLoader painterLoader, ContinuationImpl continuation) {
        super(continuation);
        this.label = painterLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.dialog = obj;
        // Sets the top bit of flags before re-entering, so flags of 3 become 0x80000003.
        this.flags |= Integer.MIN_VALUE;
        return this.label.load(null, null, this);
    }
}
