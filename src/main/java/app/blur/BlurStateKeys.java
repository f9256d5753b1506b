/*
 * Holds one shared b_2, built once at class load from fixed arguments.
 */
package app.blur;

import T0.b_2;

public abstract class BlurStateKeys {
    public static final b_2 stateKey = new b_2(-989966930, AnimatedVisibilityContent.INSTANCE, false);
}
