package app.stories;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class SkipToEndLambda implements Function2<Object, Object, Object> {
    public static final SkipToEndLambda INSTANCE = new SkipToEndLambda();

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer currentComposer = (Composer) composer;
        // Calls skipToGroupEnd() only when the low two bits equal 2 and getSkipping() returns
        // true. Otherwise it does nothing.
        if ((((Number) changed).intValue() & 3) == 2) {
            Composer composerImpl = currentComposer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
