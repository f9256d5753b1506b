/*
 * Lists three navigation styles with ordinals 0 to 2; ENTRIES is built once from values() and
 * returned by getEntries.
 */
package app.settings.navigation;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum NavigationMode {
    THREE_BUTTON,
    TWO_BUTTON,
    GESTURE;

    public static final NavigationModeCompanion Companion = new NavigationModeCompanion();
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public static final class NavigationModeCompanion {
    }
}
