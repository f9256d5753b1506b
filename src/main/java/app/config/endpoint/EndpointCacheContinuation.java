/*
 * Resumption object tied to a K5.r_2 owner. Each invokeSuspend call stores the incoming value in
 * result, flags state, and calls the static K5.r_2.a with two null arguments and this object. It
 * returns whatever that call returns.
 */
package app.config.endpoint;

import tf.c_2;

public final class EndpointCacheContinuation extends c_2 {
    public int state;
    public U6.b_2 cacheEntry;
    public long timestamp;
    public Object result;
    public final K5.r_2 owner;
    public Object request;
    public Object response;

    public EndpointCacheContinuation(K5.r_2 owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the lower bits, so a state
        // of 3 becomes Integer.MIN_VALUE + 3, a negative number.
        this.state |= Integer.MIN_VALUE;
        return K5.r_2.a(this.owner, null, null, this);
    }
}
