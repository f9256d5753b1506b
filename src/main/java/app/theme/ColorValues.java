/*
 * Three color constants, each built once from a packed long through ColorKt.Color.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorValues {
    public static final long accentColor = ColorKt.Color(4290479868L);
    public static final long surfaceColor = ColorKt.Color(4281794739L);
    public static final long borderColor = ColorKt.Color(4278442693L);
}
