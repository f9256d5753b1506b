/*
 * Stores every argument of ScreenHelpers.SeekBarSection and replays that call when invoked with a
 * composer. The stored changed values are passed through d_2.a0 on each replay.
 */
package app.ui.slider;

import app.midenex.ui.ScreenHelpers;

import Bf.n_2;

import I0.R0_2;

import L0.d_2;

import mf.D_2;

public final class SliderLayoutRenderer implements n_2 {
    public final R0_2 colors;
    public final int changed;
    public final int changedMask;
    public final boolean enabled;
    public final Bf.o_2 onValueChangeFinished;
    public final boolean inverted;
    public final Bf.k_2 onValueChange;
    public final Y0.o_2 modifier;
    public final long positionMs;
    public final float fraction;
    public final s0.j_2 interactionSource;
    public final int steps;
    public final Hf.d_2 valueRange;

    /**
     * The constructor only copies its arguments, and invoke never changes them.
     */
    public SliderLayoutRenderer(long positionMs, Bf.k_2 onValueChange, Y0.o_2 modifier, boolean enabled, R0_2 colors, s0.j_2 interactionSource, int steps, Bf.o_2 onValueChangeFinished, Hf.d_2 valueRange, float fraction, boolean inverted, int changed, int changedMask) {
        this.positionMs = positionMs;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.steps = steps;
        this.onValueChangeFinished = onValueChangeFinished;
        this.valueRange = valueRange;
        this.fraction = fraction;
        this.inverted = inverted;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    @Override // Bf.n_2
    public final Object invoke(Object composerArg, Object changedArg) {
        L0.m_2 composer = (L0.m_2) composerArg;
        ((Integer) changedArg).getClass();
        // The cast before this line throws on a null or non-Integer argument, and the value is not
        // used further. changed gets its lowest bit set before d_2.a0, so 6 becomes 7. changedMask
        // goes to d_2.a0 as it is.
        int changedFlags = d_2.a0(this.changed | 1);
        int changedMaskFlags = d_2.a0(this.changedMask);
        float fraction = this.fraction;
        boolean inverted = this.inverted;
        ScreenHelpers.SeekBarSection(this.positionMs, this.onValueChange, this.modifier, this.enabled, this.colors, this.interactionSource, this.steps, this.onValueChangeFinished, this.valueRange, fraction, inverted, composer, changedFlags, changedMaskFlags);
        return D_2.a;
    }
}
