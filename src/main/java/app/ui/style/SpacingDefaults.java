/*
 * Holds one static h2_2, built once from e_2.b of 4, 4 and 0.
 */
package app.ui.style;

import F0.h2_2;

import y0.e_2;

public abstract class SpacingDefaults {

    public static final h2_2 spacing = new h2_2(
        e_2.b(4.0F),
        e_2.b(4.0F),
        e_2.b(0.0F)
    );
}
