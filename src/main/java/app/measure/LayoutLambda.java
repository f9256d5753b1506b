/*
 * Placement callback that puts the stored X_2 at offset 0,0. The kind chosen at construction
 * decides whether W_2.d or W_2.f does the placing.
 */
package app.measure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import v1.W_2;
import v1.X_2;

public final class LayoutLambda implements Function1 {
    public final int kind;
    public final X_2 layer;

    public LayoutLambda(X_2 placeable, int kind) {
        this.kind = kind;
        this.layer = placeable;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        W_2 placementScope = (W_2) obj;
        switch (kind) {
            case 0:
                W_2.d(placementScope, this.layer, 0, 0);
                return Unit.INSTANCE;
            // Every kind other than 0 places through W_2.f.
            default:
                W_2.f(placementScope, this.layer, 0, 0);
                return Unit.INSTANCE;
        }
    }
}
