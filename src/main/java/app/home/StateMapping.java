/*
 * Lookup tables, indexed by enum ordinal, that give LoadState and Product.Type constants the case
 * numbers 1, 2 and 3, so code can switch on those numbers.
 */
package app.home;

import app.network.LoadState;

import com.garreno.persistence.model.Product;

public abstract class StateMapping {
    public static final int[] $SwitchMap$app$network$ResultStatus;
    public static final int[] $SwitchMap$com$edm$persistence$model$Product$Type;

    static {
        // The array is sized from the enum's current constants, and any constant without an entry
        // keeps the value 0. For example, the slot at LOADING.ordinal() holds 2.
        int[] statusOrdinals = new int[LoadState.values().length];
        try {
            // Each entry is wrapped in its own NoSuchFieldError catch, so a constant missing at
            // runtime leaves only its slot at 0 and class loading still succeeds.
            statusOrdinals[LoadState.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusOrdinals[LoadState.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusOrdinals[LoadState.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$network$ResultStatus = statusOrdinals;
        int[] typeOrdinals = new int[Product.Type.values().length];
        try {
            typeOrdinals[Product.Type.PRODUCT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeOrdinals[Product.Type.CHALLENGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$edm$persistence$model$Product$Type = typeOrdinals;
    }
}
