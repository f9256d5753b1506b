/*
 * Same resumption shape for the K5.l owner's method b: record the value, flag state, then call b
 * with this object.
 */
package app.config.endpoint;

import tf.c_2;

public final class EndpointLookupContinuation extends c_2 {
    public int state;
    public Object result;
    public final K5.l owner;

    public EndpointLookupContinuation(K5.l owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is added without clearing anything, so a state of 2 becomes
        // Integer.MIN_VALUE + 2.
        this.state |= Integer.MIN_VALUE;
        return this.owner.b(this);
    }
}
