/*
 * Three fixed colors, held as packed Compose Color values built once from long literals.
 */
package app.theme2;

import androidx.compose.ui.graphics.ColorKt;

public abstract  class ColorPalette {

    public static final long primaryColor = ColorKt.Color(4290479868L);
    public static final long secondaryColor = ColorKt.Color(4281794739L);
    public static final long tertiaryColor = ColorKt.Color(4278442693L);

}
