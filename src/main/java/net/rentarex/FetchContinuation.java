/*
 * Saves the state of a suspending call to H.s_2.k, holding the body, the stream, the last result
 * and the resume label.
 */
package net.rentarex;

import J6.s_2;

import X6.t_2;

public final class FetchContinuation extends tf.c_2 {
    public s_2 body;
    public t_2 stream;
    public Object result;
    public int label;

    public FetchContinuation(rf.e_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, then calls k again with this same object so the call carries
        // on where it stopped.
        this.label = label | Integer.MIN_VALUE;
        return H.s_2.k(null, null, this);
    }
}
