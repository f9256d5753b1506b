/*
 * Declares the LINES and CHARACTERS modes and exposes them through a cached Kotlin EnumEntries
 * list.
 */
package app.readmore;

import kotlin.enums.EnumEntriesKt;

public enum SplitMode {
    LINES,
    CHARACTERS;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
