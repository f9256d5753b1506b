/*
 * Saves the result, label and owner across suspensions of F5.j_2.i0, which is called again with
 * this object when the call resumes.
 */
package player.coroutines;

public final class LoadContinuation extends tf.c_2 {
    public Object result;
    public int label;
    public PipelineOwner owner;

    public LoadContinuation(rf.e_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return F5.j_2.i0(null, null, this);
    }
}
