/*
 * Captures the arguments of one ViewHelpers.TextInputField call and replays it when invoked with a
 * composer.
 */
package app.readmore;

import Bf.a_2;
import Bf.n_2;

import L0.m_2;

import app.support.ViewHelpers;

import mf.D_2;

public final class MessageLambda implements n_2 {
    public final String text;
    public final boolean enabled;
    public final a_2 requestFocus;
    public final int changed;
    public final int textStyle;

    public MessageLambda(String text, boolean enabled, a_2 requestFocus, int changed, int textStyle) {
        this.text = text;
        this.enabled = enabled;
        this.requestFocus = requestFocus;
        this.changed = changed;
        this.textStyle = textStyle;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        m_2 currentComposer = (m_2) composer;
        ((Integer) changedFlags).intValue();
        // The incoming flags are unboxed but unused; the call always gets changed with its lowest
        // bit set, mapped through L0.d_2.a0, and the captured textStyle last.
        ViewHelpers.TextInputField(this.text, this.enabled, this.requestFocus, currentComposer, L0.d_2.a0(this.changed | 1), this.textStyle);
        return D_2.a;
    }
}
