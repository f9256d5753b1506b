/*
 * Fills the table once at class load, mapping LINES to 1 and CHARACTERS to 2.
 */
package app.readmore;

// Maps SplitMode ordinals to switch case numbers
public abstract class SplitModeSwitchMap {
    public static final int[] $SwitchMap$app$readmore$SplitMode;

    static {
        int[] mapping = new int[SplitMode.values().length];
        // A constant missing at run time raises NoSuchFieldError, which is caught, leaving that
        // slot 0.
        try {
            mapping[SplitMode.LINES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SplitMode.CHARACTERS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$readmore$SplitMode = mapping;
    }
}
