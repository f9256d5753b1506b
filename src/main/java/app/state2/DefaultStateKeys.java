/*
 * Holds one shared b_2, created at class load, that wraps PostsCallback.INSTANCE.
 */
package app.state2;

import T0.b_2;

public abstract class DefaultStateKeys {
    public static final b_2 stateKey = new b_2(127448943, PostsCallback.INSTANCE, false);
}
