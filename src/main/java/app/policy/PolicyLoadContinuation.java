/*
 * Resumption object for the Fd.h_2 parent's method l. Each invokeSuspend saves the value, sets the
 * sign bit of state and calls parent.l with null and itself. The public loader, policy, owner and
 * config fields start null and are not set here.
 */
package app.policy;

import tf.c_2;

public final class PolicyLoadContinuation extends c_2 {
    public int state;
    public Fd.h_2 loader;
    public Object result;
    public final Fd.h_2 parent;
    public E6.b_2 policy;
    public U6.b_2 owner;
    public u6.h_2 config;

    public PolicyLoadContinuation(Fd.h_2 parent, c_2 continuation) {
        super(continuation);
        this.parent = parent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A state of 1 becomes Integer.MIN_VALUE + 1; the low bits are kept.
        this.state |= Integer.MIN_VALUE;
        return this.parent.l(null, this);
    }
}
