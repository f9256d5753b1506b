package app.events;

import app.network.LoadState;

// Maps ResourceStatus ordinals to the case indices of a switch over the status.
public abstract class ResourceStatusSwitchMap {
    public static final int[] $SwitchMap$ResourceStatus;

    static {
        // Statuses not listed keep 0, which matches no case. A NoSuchFieldError leaves that slot
        // at 0 instead of failing class initialization.
        int[] ordinals = new int[LoadState.values().length];
        try {
            ordinals[LoadState.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LoadState.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LoadState.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ResourceStatus = ordinals;
    }
}
