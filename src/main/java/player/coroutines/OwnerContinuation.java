/*
 * Resumes a PostsCallback's process call, keeping its last result and a label whose sign bit is
 * set before process is called again.
 */
package player.coroutines;

public final class OwnerContinuation extends tf.c_2 {
    public final PostsCallback owner;
    public Object result;
    public int label;

    public OwnerContinuation(PostsCallback owner, tf.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.process(this);
    }
}
