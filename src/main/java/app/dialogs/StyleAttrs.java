/*
 * Holds three constant attribute-id arrays; the first two hold the same single id.
 */
package app.dialogs;

public abstract class StyleAttrs {
    public static final int[] nameAttrs = {16842755};
    public static final int[] secondaryNameAttrs = {16842755};
    public static final int[] appAttrs = {2130969017};
}
