package ui.color;

import f1.Q_2;

/**
 * Each color is the result of Q_2.d on a fixed long.
 */
public abstract class Colors {
    public static final long LIGHT = Q_2.d(4290479868L);
    public static final long MEDIUM = Q_2.d(4281794739L);
    public static final long DARK = Q_2.d(4278442693L);
}
