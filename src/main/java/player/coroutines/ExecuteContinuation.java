/*
 * Saves the state of a suspending pipeline run on a PipelineOwner, including the arguments, the
 * current index, the count and the current SuspendStep. Resuming stores the result, sets the sign
 * bit of label, and passes control back through PipelineOwner.resume.
 */
package player.coroutines;

public final class ExecuteContinuation extends tf.c_2 {
    public final PipelineOwner owner;

    public o7.h_2 pipeline;
    public Object[] args;
    public int index;
    public int count;
    public SuspendStep step;
    public Object result;
    public int label;

    public ExecuteContinuation(PipelineOwner owner, rf.e_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return PipelineOwner.resume(owner, this);
    }
}
