package app.theme;

import f1.Q_2;

/**
 * Each color is computed once, when the class is first loaded, and shared.
 */
public abstract class ColorValues {
    public static final long accentColor = Q_2.d(4290479868L);
    public static final long surfaceColor = Q_2.d(4281794739L);
    public static final long borderColor = Q_2.d(4278442693L);
}
