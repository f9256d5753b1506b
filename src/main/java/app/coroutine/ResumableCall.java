/*
 * On resumption, stores the incoming value in result, sets label's sign bit and re-enters a.a_2.C,
 * passing itself as the third argument.
 */
package app.coroutine;

import rf.e_2;

import tf.c_2;

public final class ResumableCall extends c_2 {
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return a.a_2.C(null, null, this);
    }

    public ResumableCall(e_2 completion) {
        super(completion);
    }
}
