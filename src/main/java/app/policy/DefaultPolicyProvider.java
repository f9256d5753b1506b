/*
 * Singleton W6.a_2 whose a() always returns the static defaultPolicy, which is E6.g_2.a captured
 * when the class is initialized.
 */
package app.policy;

import W6.a_2;

public final class DefaultPolicyProvider implements a_2 {
    public static final DefaultPolicyProvider INSTANCE = new DefaultPolicyProvider();
    public static final E6.g_2 defaultPolicy = E6.g_2.a;

    @Override // W6.a_2
    public E6.b_2 a() {
        return defaultPolicy;
    }
}
