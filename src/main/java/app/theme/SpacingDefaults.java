/*
 * One shared h2_2 built from three e_2.b values: 4, 4 and 0.
 */
package app.theme;

import F0.h2_2;

import y0.e_2;

public abstract class SpacingDefaults {
    public static final h2_2 spacing = new h2_2(e_2.b(4), e_2.b((float) 4), e_2.b(0));
}
