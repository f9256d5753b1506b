/*
 * Two scale modes, FILL and FIT, whose constant list is built once into $ENTRIES for getEntries.
 */
package image.size;

import enums.EntryList;

import util.ConfigUtils;

public enum ScaleType {
    FILL,
    FIT;

    private static final EntryList $ENTRIES = ConfigUtils.entriesOf(values());

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
