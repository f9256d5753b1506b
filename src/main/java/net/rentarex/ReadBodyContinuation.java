/*
 * Saves the state of a suspending call to s_2.o, keeping a HeadersHolder, a stream, the last
 * result and the resume label.
 */
package net.rentarex;

import H.s_2;

import X6.t_2;

public final class ReadBodyContinuation extends tf.c_2 {
    public HeadersHolder buffer;
    public t_2 stream;
    public Object result;
    public int label;

    public ReadBodyContinuation(rf.e_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set before o is called again with this object, so that the call resumes.
        this.label = label | Integer.MIN_VALUE;
        return s_2.o(null, false, this);
    }
}
