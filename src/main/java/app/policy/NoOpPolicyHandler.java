/*
 * Handler that returns D_2.a at once, without reading its context or continuation.
 */
package app.policy;

import mf.D_2;

import tf.c_2;

public final class NoOpPolicyHandler implements PolicyHandler {
    public static final NoOpPolicyHandler INSTANCE = new NoOpPolicyHandler();

    @Override // app.policy.PolicyHandler
    public Object runWith(K6.j_2 context, c_2 continuation) {
        return D_2.a;
    }
}
