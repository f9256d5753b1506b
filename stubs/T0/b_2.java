// Stand-in for R8's T0.b_2, the Compose runtime's ComposableLambdaImpl: new b_2(key, block, tracked) is the composable
// lambda a lowered ComposableSingletons field holds (ComposableLambdaKt.composableLambdaInstance); invoke (with or
// without a scope) hands on to it.
package T0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class b_2 implements Function3<Object, Composer, Integer, Unit> {
    private final ComposableLambda lambda;

    public b_2(int key, Object block, boolean tracked) {
        lambda = ComposableLambdaKt.composableLambdaInstance(key, tracked, block);
    }

    @Override
    public Unit invoke(Object scope, Composer composer, Integer changed) {
        lambda.invoke(scope, composer, changed);
        return Unit.INSTANCE;
    }

    /** A content lambda without a scope (the app bar's title and content slots). */
    public Unit invoke(Composer composer, int changed) {
        lambda.invoke(composer, changed);
        return Unit.INSTANCE;
    }
}
