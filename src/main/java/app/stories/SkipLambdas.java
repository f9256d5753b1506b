/*
 * Builds once, at class load, an untracked ComposableLambda with key -2131594571 that wraps
 * SkipToEndLambda.INSTANCE.
 */
package app.stories;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SkipLambdas {
    public static final ComposableLambda SKIP_LAMBDA = ComposableLambdaKt.composableLambdaInstance(-2131594571, false, SkipToEndLambda.INSTANCE);
}
