/*
 * Computes an offset from a stored e1.c_2 value and a padding, and returns it wrapped in an
 * S1.h_2.
 */
package app.clips.ui;

import L0.d0_2;

import L5.y_2;

public final class OffsetAction implements Bf.a_2 {
    public final d0_2 sizeState;
    public final S1.b_2 density;
    public final float padding;

    public OffsetAction(S1.b_2 density, d0_2 mutableState, float padding) {
        this.density = density;
        this.sizeState = mutableState;
        this.padding = padding;
    }

    @Override
    public final Object invoke() {
        // Stays 0 when the stored value is unset, so the result is an S1.h_2 of 0.
        long offset = 0;
        // The packed (NaN, NaN) value marks an unset offset.
        if (!e1.c_2.b(((e1.c_2) ((mf.s_2) this.sizeState.getValue()).a).a, 9205357640488583168L)) {
            // Each axis goes through density.D, has half the padding taken off, and then goes
            // through density.d0 before both are packed by y_2.c. For example, padding 24 takes 12
            // off each axis.
            offset = y_2.c(this.density.d0(this.density.D(e1.c_2.d(((e1.c_2) ((mf.s_2) this.sizeState.getValue()).a).a)) - (this.padding / 2)), this.density.d0(this.density.D(e1.c_2.e(((e1.c_2) ((mf.s_2) this.sizeState.getValue()).a).a)) - (this.padding / 2)));
        }
        return new S1.h_2(offset);
    }
}
