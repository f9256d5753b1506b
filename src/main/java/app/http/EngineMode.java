/*
 * Four states in declaration order; entries wraps values() once at class load, so getEntries
 * returns the same object each call.
 */
package app.http;

import nf.C_2;

public enum EngineMode {
    NOT_INITIALIZED,
    INITIALIZED,
    EXPLICIT_CONFIG,
    EXPLICIT_ENGINE;

    private static final uf.a_2 entries;

    static {
        EngineMode[] values = values();
        entries = C_2.v(values);
    }

    public static uf.a_2 getEntries() {
        return entries;
    }
}
