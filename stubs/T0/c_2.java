// Stand-in for R8's T0.c_2 (the Compose runtime's ComposableLambdaKt): b is composableLambda, the remembered
// composable lambda of a lowered call site, updated with the block of this pass. (Java: the lambda implements every
// FunctionN, which a Kotlin cast to a function type would check against its first arity only.)
package T0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import t0.r0_2;

@SuppressWarnings("unchecked")
public final class c_2 {
    public static Function2<Composer, Integer, Unit> b(Composer composer, int key, Function2<Composer, Integer, Unit> block) {
        return (Function2<Composer, Integer, Unit>) (Object) ComposableLambdaKt.composableLambda(composer, key, true, block);
    }

    public static Function3<r0_2, Composer, Integer, Unit> b(Composer composer, int key, Function3<r0_2, Composer, Integer, Unit> block) {
        return (Function3<r0_2, Composer, Integer, Unit>) (Object) ComposableLambdaKt.composableLambda(composer, key, true, block);
    }

    // c is rememberComposableLambda: the composable lambda of block, remembered under key (as R8's b_2).
    public static b_2 c(int key, Object block, Composer composer) {
        return new b_2(ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0));
    }
}
