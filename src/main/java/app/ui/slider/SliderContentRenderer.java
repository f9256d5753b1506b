/*
 * Composable body that draws a single colored shape. Its size comes from the a field of
 * sizeState's current S1.e_2 value, and its color comes from a resource looked up through
 * ColorUtils. Both kind branches do the same work and end by returning D_2.a.
 */
package app.ui.slider;

import app.ui.colors.ColorUtils;

import Bf.n_2;

import L0.b1_2;
import androidx.compose.runtime.Composer;

import mf.D_2;

public final class SliderContentRenderer implements n_2 {
    public final int kind;
    public final b1_2 sizeState;

    public SliderContentRenderer(b1_2 state, int kind) {
        this.kind = kind;
        this.sizeState = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        Composer composerImpl;
        switch (this.kind) {
            case 0:
                composer = (Composer) composerArg;
                // When the low two bits of changedArg equal 2 (for example 2 or 6) and the
                // composer reports skipping, skipToGroupEnd replaces drawing.
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                    break;
                } else {
                    // sizeState is read on every draw, so a new S1.e_2 value changes the size on
                    // the next composition. The same resource ID is resolved through the composer
                    // each time.
                    t0.q_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.h(Y0.l.b, ((S1.e_2) this.sizeState.getValue()).a), 0), ColorUtils.colorFromResource(composer, 2131100818), y0.e_2.a), composer, 0);
                    break;
                }
            default:
                composer = (Composer) composerArg;
                // Same skip rule as kind 0: skipping is possible only when changedArg & 3 == 2.
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                    break;
                } else {
                    t0.q_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.h(Y0.l.b, ((S1.e_2) this.sizeState.getValue()).a), 0), ColorUtils.colorFromResource(composer, 2131100818), y0.e_2.a), composer, 0);
                    break;
                }
        }
        return D_2.a;
    }
}
