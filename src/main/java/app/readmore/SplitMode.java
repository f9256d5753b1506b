package app.readmore;

import nf.C_2;

public enum SplitMode {
    LINES,
    CHARACTERS;

    /**
     * Built once from values(), so getEntries returns this same object on every call.
     */
    private static final uf.a_2 $ENTRIES = C_2.v(values());

    public static uf.a_2 getEntries() {
        return $ENTRIES;
    }
}
