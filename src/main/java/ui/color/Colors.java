/*
 * Three Compose color values, LIGHT, MEDIUM and DARK, each made from a packed ARGB long and stored
 * in Compose's long color form.
 */
package ui.color;

import androidx.compose.ui.graphics.ColorKt;

public abstract class Colors {
    public static final long LIGHT = ColorKt.Color(4290479868L);
    public static final long MEDIUM = ColorKt.Color(4281794739L);
    public static final long DARK = ColorKt.Color(4278442693L);
}
