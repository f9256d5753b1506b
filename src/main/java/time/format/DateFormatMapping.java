/*
 * Lookup table, indexed by ordinal, that gives six TimestampFormat constants the case numbers 1 to
 * 6, so code can switch on them.
 */
package time.format;

import app.util4.TimestampFormat;

public abstract class DateFormatMapping {
    public static final int[] $SwitchMap$app$util4$TimestampFormat;

    static {
        // The array is sized from the enum's current constants. Any constant without an entry, or
        // one missing at runtime (its NoSuchFieldError is caught), keeps the value 0. For example,
        // the slot at EPOCH_SECONDS.ordinal() holds 6.
        int[] ordinals = new int[TimestampFormat.values().length];
        try {
            ordinals[TimestampFormat.ISO_8601_CONDENSED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[TimestampFormat.ISO_8601_CONDENSED_DATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[TimestampFormat.ISO_8601_FULL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[TimestampFormat.ISO_8601.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[TimestampFormat.RFC_5322.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[TimestampFormat.EPOCH_SECONDS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$util4$TimestampFormat = ordinals;
    }
}
