/*
 * Maps lifecycle events to small case numbers for switch statements. The array is indexed by Event
 * ordinal and holds 1 to 4 for ON_CREATE, ON_RESUME, ON_STOP and ON_DESTROY, and 0 for every other
 * event.
 */
package app.dialogs;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] map = new int[Lifecycle.Event.values().length];
        // Each store is guarded separately, so a constant missing at run time leaves its slot 0
        // and the rest still load.
        try {
            map[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[Lifecycle.Event.ON_STOP.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[Lifecycle.Event.ON_DESTROY.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
