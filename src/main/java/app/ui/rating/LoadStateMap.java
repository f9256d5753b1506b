/*
 * Maps LoadState ordinals to fixed case numbers: SUCCESS 1, LOADING 2, ERROR 3. Any other ordinal
 * stays 0.
 */
package app.ui.rating;

import app.network.LoadState;

/**
 * Maps Status constants to the case numbers used when switching on them.
 */
public abstract class LoadStateMap {
    public static final int[] $SwitchMap$app$resource$Status;

    static {
        int[] ordinals = new int[LoadState.values().length];
        // A NoSuchFieldError for one constant only skips that slot and leaves the rest filled.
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
