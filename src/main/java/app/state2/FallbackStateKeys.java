/*
 * Holds the shared b_2 that every BindingNode uses as its key.
 */
package app.state2;

import T0.b_2;

public abstract class FallbackStateKeys {
    public static final b_2 stateKey = new b_2(-1092249270, FallbackContent.INSTANCE, false);
}
