/*
 * Contract for objects that expose a b_2 through intrinsicSize. EmptyPainter returns null from it.
 */
package app.measure;

import k1.b_2;

public interface Painter {
    b_2 intrinsicSize();
}
