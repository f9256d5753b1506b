/*
 * Holds one shared composable lambda, built once at class load, whose body is the
 * PlaceholderComposable singleton.
 */
package app.challenges.sheet;

import app.compose.internal.ComposableLambda;

public abstract class Composables {
    public static final ComposableLambda content;

    static {
        PlaceholderComposable placeholderComposable = PlaceholderComposable.INSTANCE;
        content = new ComposableLambda(-1040628319, placeholderComposable, false);
    }
}
