package og;

/**
 * Maps ng.h_2 constants to the case numbers used when switching on them.
 */
public abstract class h_2 {
    public static final int[] $SwitchMap$ng$h_2;

    static {
        // Sized by the constant count. Unset entries stay 0 and match no case.
        int[] ordinals = new int[ng.h_2.values().length];
        // The catch keeps a constant missing at run time from failing class loading.
        try {
            ordinals[ng.h_2.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ng.h_2.INTERNAL_TO_CLASS_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ng.h_2.DESC_TO_CLASS_ID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ng$h_2 = ordinals;
    }
}
