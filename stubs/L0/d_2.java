// Stand-in for R8's L0.d_2 (a merged static holder of the Compose runtime): W is Updater.set (the node setter runs
// when the node is inserted or the value differs from the remembered one), a0 is updateChangedFlags, X is snapshotFlow.
package L0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotStateKt;
import java.util.Objects;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

public final class d_2 {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void W(Function2 block, Composer composer, Object value) {
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    public static int a0(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static <T> Flow<T> X(Function0<? extends T> block) {
        return SnapshotStateKt.snapshotFlow(block);
    }

    // N is mutableLongStateOf.
    public static i0_2 N(long value) {
        return new i0_2(androidx.compose.runtime.SnapshotLongStateKt.mutableLongStateOf(value));
    }

    // O is mutableStateOf(value, policy), held as L0.d0_2; L is mutableFloatStateOf; a is CompositionLocalProvider.
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static d0_2 O(Object value, androidx.compose.runtime.SnapshotMutationPolicy policy) {
        return new d0_2(SnapshotStateKt.mutableStateOf(value, policy));
    }

    public static androidx.compose.runtime.MutableFloatState L(float value) {
        return androidx.compose.runtime.PrimitiveSnapshotStateKt.mutableFloatStateOf(value);
    }

    public static void a(androidx.compose.runtime.ProvidedValue<?> value, kotlin.jvm.functions.Function2 content, Composer composer, int changed) {
        androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(value, content, composer, changed);
    }
}
