package app.di5;

public abstract class ViewAttrs {
    public static final int[] frameworkAttrs = {16844000};
    public static final int[] appAttrs = {2130970075};
    /**
     * Seven consecutive ids. A styled-attribute index is a position here, so keep this order.
     */
    public static final int[] indicatorAttrs = {2130969696, 2130969697, 2130969698, 2130969699, 2130969700, 2130969701, 2130969702};
    /** Index 0: whether a Compose theme's style asks for its dark colours. */
    public static final int[] sizeAttrs = {com.garreno.app.R.attr.darkTheme};
}
