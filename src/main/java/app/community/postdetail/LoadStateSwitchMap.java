/*
 * Maps each LoadState ordinal to a switch case number.
 */
package app.community.postdetail;

import app.network.LoadState;

public abstract class LoadStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // ERROR's ordinal is 1 and LOADING's is 2, so the array ends up {1, 3, 2}; a constant
        // missing at run time is skipped and stays 0.
        int[] mapping = new int[LoadState.values().length];
        try {
            mapping[LoadState.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[LoadState.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[LoadState.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
