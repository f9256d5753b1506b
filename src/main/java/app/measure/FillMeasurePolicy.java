/*
 * Measure policy that does not read its children list. It asks the measure scope for a result
 * built from two values taken out of the packed constraints, together with a DiModuleLambda of
 * kind 1.
 */
package app.measure;

import java.util.List;

import v1.K_2;
import v1.L_2;
import v1.M_2;

import app.di.DiModuleLambda;

public final class FillMeasurePolicy implements K_2 {
    public static final FillMeasurePolicy INSTANCE = new FillMeasurePolicy();

    @Override
    public final L_2 i(M_2 measureScope, List list, long constraints) {
        return measureScope.c0(S1.a_2.j(constraints), S1.a_2.i(constraints), nf.x_2.a, new DiModuleLambda(1));
    }
}
