/*
 * Builds a lookup from each LoadState ordinal to a fixed case number: SUCCESS 1, LOADING 2, ERROR
 * 3.
 */
package app.productdetail;

import app.network.LoadState;

/**
 * Maps Status constants to the case numbers used when switching on them.
 */
public abstract class ResultStateMap {
    public static final int[] $SwitchMap$app$resource$Status;

    static {
        // Sized by the current enum, so any constant not listed below maps to 0.
        int[] ordinals = new int[LoadState.values().length];
        // Each lookup is guarded on its own, so a missing constant leaves its slot at 0 and the
        // others still fill in.
        try {
            ordinals[LoadState.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LoadState.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LoadState.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$resource$Status = ordinals;
    }
}
