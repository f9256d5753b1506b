package app.stories;

import T0.b_2;

public abstract class SkipLambdas {
    /**
     * Wraps the shared SkipToEndLambda instance with a fixed integer.
     */
    public static final b_2 SKIP_LAMBDA = new b_2(-2131594571, SkipToEndLambda.INSTANCE, false);
}
