/*
 * Resumes the K5.b_2 owner's method w with a null first argument and this object. Before that call
 * it saves the incoming value in result and sets the sign bit of state. The public response field
 * is not touched here.
 */
package app.config.endpoint;

import tf.c_2;

public final class EndpointResolveContinuation extends c_2 {
    public V6.a_2 response;
    public int state;
    public Object result;
    public final K5.b_2 owner;

    public EndpointResolveContinuation(K5.b_2 owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing keeps the existing low bits, so a state of 1 becomes Integer.MIN_VALUE + 1.
        this.state |= Integer.MIN_VALUE;
        return this.owner.w(null, this);
    }
}
