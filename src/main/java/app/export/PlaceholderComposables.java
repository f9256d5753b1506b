/*
 * Holds one shared composable block wrapping PlaceholderIconLambda.instance under a fixed integer,
 * created once when the class loads.
 */
package app.export;

import lambdas.ComposableBlock;

public abstract class PlaceholderComposables {

    public static final ComposableBlock composable;
    static {
        PlaceholderIconLambda icon = PlaceholderIconLambda.instance;
        composable = new ComposableBlock(-767949228, icon, false);
    }
}
