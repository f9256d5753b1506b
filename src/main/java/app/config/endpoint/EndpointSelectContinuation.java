/*
 * Resumes the K5.l parent's method d with this object, after storing result and flagging state.
 * The parent is fixed at construction. The separate public owner field is also a K5.l; it is
 * mutable, and the constructor leaves it null.
 */
package app.config.endpoint;

import tf.c_2;

public final class EndpointSelectContinuation extends c_2 {
    public K5.l owner;
    public int state;
    public Object result;
    public final K5.l parent;

    public EndpointSelectContinuation(K5.l parent, rf.e_2 continuation) {
        super(continuation);
        this.parent = parent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, so a state of 2 becomes Integer.MIN_VALUE + 2.
        this.state |= Integer.MIN_VALUE;
        return this.parent.d(this);
    }
}
