package app.settings.navigation;

import kotlin.enums.EnumEntries;

import nf.C_2;

public enum NavigationMode {
    THREE_BUTTON,
    TWO_BUTTON,
    GESTURE;

    public static final NavigationModeCompanion Companion = new NavigationModeCompanion();
    /**
     * Computed once at class initialization and returned by every getEntries call.
     */
    private static final EnumEntries ENTRIES = C_2.v(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
