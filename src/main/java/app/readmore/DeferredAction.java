/*
 * Runs a deferred step chosen by kind. Kinds 0 and 1 pass the negated flag to a k_2 callback; any
 * other kind writes the flag as text into an edit state.
 */
package app.readmore;

import Bf.k_2;

import X6.t_2;

import b7.y_2;

import formurl.d_2;

import mf.D_2;

public final class DeferredAction implements Bf.a_2 {

    public final int kind;

    public final boolean value;
    public final Object target;

    public DeferredAction(int kind, Object target, boolean value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // For value true the callback receives Boolean.FALSE, and for false it receives
                // TRUE.
                Boolean didBall = !value;
                ((k_2) target).invoke(didBall);
                return D_2.a;
            case 1:
                didBall = !value;
                ((k_2) target).invoke(didBall);
                return D_2.a;
            default:
                d_2 editState = (d_2) ((y_2) target).b;
                // The flag becomes "true" or "false" and is converted by t7.g_2.k.a; the result is
                // then passed to sink.h with start 0 and the converted string's length.
                String destKey = String.valueOf(value);
                editState.getClass();
                t_2 sink = editState.a;
                String displayString = t7.g_2.k.a(destKey);
                sink.h(0, displayString.length(), displayString);
                return D_2.a;
        }
    }
}
