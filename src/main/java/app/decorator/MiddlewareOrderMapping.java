/*
 * Maps each MiddlewareOrder ordinal to a switch case number, so Before (ordinal 0) gives 1 and
 * After (ordinal 1) gives 2.
 */
package app.decorator;

public abstract  class MiddlewareOrderMapping {
    public static final int[] $SwitchMap$app$decorator$MiddlewareOrder;

    static {
        int[] ordinals = new int[MiddlewareOrder.values().length];
        try {
            // Each slot is guarded on its own, so a missing constant leaves only its own slot at
            // 0.
            ordinals[MiddlewareOrder.Before.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[MiddlewareOrder.After.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$decorator$MiddlewareOrder = ordinals;
    }
}
