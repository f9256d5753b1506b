/*
 * Resolves every call to DefaultPolicyProvider.INSTANCE and returns it directly. It reads neither
 * the context nor the continuation.
 */
package app.policy;

import W6.c_2;

public final class FallbackPolicyResolver implements c_2 {
    public static final FallbackPolicyResolver INSTANCE = new FallbackPolicyResolver();

    @Override // W6.c_2
    public Object resolve(E6.b_2 context, rf.e_2 continuation) {
        return DefaultPolicyProvider.INSTANCE;
    }
}
