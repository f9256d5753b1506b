/*
 * Two ordering constants, with an entry list built once from values() at class load and returned
 * by getEntries.
 */
package app.decorator;

import util.ConfigUtils;

import enums.EntryList;

public enum MiddlewareOrder {
    Before,
    After;

    private static final  EntryList entries;

    public static EntryList getEntries() {
        return entries;
    }

    static {
        entries = ConfigUtils.enumEntriesOf(values());
    }
}
