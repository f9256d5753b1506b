/*
 * Provides one stateless Painter. It reports no intrinsic size, treats every EmptyPainter as
 * equal, and prints as "Empty".
 */
package app.measure;

import k1.b_2;

public final class EmptyPainter implements Painter {
    public static final EmptyPainter INSTANCE = new EmptyPainter();

    @Override
    public final b_2 intrinsicSize() {
        // Returns null instead of a size, so code that calls intrinsicSize on a Painter has to
        // accept a null result.
        return null;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof EmptyPainter) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // A fixed hash keeps hashCode consistent with equals, because every EmptyPainter counts as
        // equal to every other.
        return -1625786264;
    }

    public final String toString() {
        return "Empty";
    }
}
