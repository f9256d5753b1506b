/*
 * On resume, stores the incoming value in result, sets the sign bit of state and passes this
 * object to the K5.l owner's method c. It returns that method's result unchanged.
 */
package app.config.endpoint;

import tf.c_2;

public final class EndpointFetchContinuation extends c_2 {
    public int state;
    public Object result;
    public final K5.l owner;

    public EndpointFetchContinuation(K5.l owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit changes, so a state of 1 becomes Integer.MIN_VALUE + 1 and the low bits
        // stay readable.
        this.state |= Integer.MIN_VALUE;
        return this.owner.c(this);
    }
}
