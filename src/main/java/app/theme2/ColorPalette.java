package app.theme2;

import graphics.ColorFactory;

public abstract  class ColorPalette {

    /**
     * Each color is computed once at class load from a packed literal.
     */
    public static final long primaryColor = ColorFactory.colorOf(4290479868L);
    public static final long secondaryColor = ColorFactory.colorOf(4281794739L);
    public static final long tertiaryColor = ColorFactory.colorOf(4278442693L);

}
