/*
 * Once a value arrives, stores it in result, flags state and re-enters the K5.r_2 owner's method b
 * with a null argument and itself. The public token field holds a T6.z_2, which the constructor
 * leaves null.
 */
package app.config.endpoint;

import T6.z_2;

import tf.c_2;

public final class EndpointValidateContinuation extends c_2 {
    public int state;
    public Object result;
    public z_2 token;
    public final K5.r_2 owner;

    public EndpointValidateContinuation(K5.r_2 owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The low bits survive, so a state of 1 becomes Integer.MIN_VALUE + 1.
        this.state |= Integer.MIN_VALUE;
        return this.owner.b(null, this);
    }
}
