/*
 * Keeps only a result and a label for suspensions of F5.j_2.k0, which is called again with this
 * object when the call resumes.
 */
package player.coroutines;

public final class SaveContinuation extends tf.c_2 {
    public Object result;
    public int label;

    public SaveContinuation(rf.e_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return F5.j_2.k0(null, null, this);
    }
}
