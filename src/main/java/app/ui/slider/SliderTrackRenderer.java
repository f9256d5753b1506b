/*
 * Replays a progress label call with four stored floats and a changed value.
 * ScreenHelpers.ProgressTimeLabel is used for kind 0, and AppUtils.ProgressCounterText for any
 * other kind.
 */
package app.ui.slider;

import app.midenex.ui.ScreenHelpers;

import app.util4.AppUtils;

import Bf.n_2;

import L0.d_2;

import mf.D_2;

public final class SliderTrackRenderer implements n_2 {
    public final int kind;
    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;
    public final int changed;

    public SliderTrackRenderer(float startX, float startY, float endX, float endY, int changed, int kind) {
        this.kind = kind;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            // The floats are passed in constructor order. The cast of changedArg throws on null or
            // a non-Integer, and its value is not used.
            case 0:
                L0.m_2 composer = (L0.m_2) composerArg;
                ((Integer) changedArg).intValue();
                // The lowest bit is forced on before d_2.a0, so 0 becomes 1 and 4 becomes 5.
                int changedFlags = d_2.a0(this.changed | 1);
                ScreenHelpers.ProgressTimeLabel(this.startX, this.startY, this.endX, this.endY, composer, changedFlags);
                return D_2.a;
            default:
                L0.m_2 counterComposer = (L0.m_2) composerArg;
                ((Integer) changedArg).intValue();
                // Same flag handling as kind 0: changed | 1 passes through d_2.a0.
                int counterFlags = d_2.a0(this.changed | 1);
                AppUtils.ProgressCounterText(this.startX, this.startY, this.endX, this.endY, counterComposer, counterFlags);
                return D_2.a;
        }
    }
}
