/*
 * Wraps a PagerState as a no-argument function that reads the current page afresh on every call,
 * instead of capturing it at construction. The int is boxed to fit the Object result.
 */
package app.anim;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.pager.PagerState;

public final class ProviderAction implements Function0<Object> {
    public final int $instruction$;
    public final PagerState $passed;

    public ProviderAction(PagerState passed, int instruction) {
        this.$instruction$ = instruction;
        this.$passed = passed;
    }

    @Override
    public final Object invoke() {
        // The result is passed.getCurrentPage() for every instruction value, including
        // out-of-range ones.
        switch (this.$instruction$) {
            case 0:
                return this.$passed.getCurrentPage();
            case 1:
                return this.$passed.getCurrentPage();
            case 2:
                return this.$passed.getCurrentPage();
            default:
                return this.$passed.getCurrentPage();
        }
    }
}
