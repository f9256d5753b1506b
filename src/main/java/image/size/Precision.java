/*
 * Two precision levels, EXACT and INEXACT, whose constant list is built once into $ENTRIES and
 * returned by getEntries.
 */
package image.size;

import enums.EntryList;

import util.ConfigUtils;

public enum Precision {
    EXACT,
    INEXACT;

    private static final EntryList $ENTRIES = ConfigUtils.entriesOf(values());

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
