/*
 * Stores every argument of one ChallengeScreen call so that the call can be run later through
 * invoke, which receives the composer and a flags value.
 */
package app.lazy;

import Bf.a_2;
import Bf.k_2;
import Bf.n_2;

import L0.m_2;

import Y0.o_2;

import app.priratro.SduiUrlBuilder;

import challenge.Challenge;

import mf.D_2;

public final class ThemeDialogAction implements n_2 {
    public final o_2 value;
    public final Challenge size;
    public final boolean callbackInternal;
    public final boolean classResolver;
    public final a_2 weight;
    public final SduiUrlBuilder event;
    public final k_2 content;
    public final a_2 monitor;
    public final a_2 callback;
    /**
     * Base flags for the replayed call; invoke sets its lowest bit before passing it on.
     */
    public final int changed;

    public ThemeDialogAction(o_2 value, Challenge size, boolean callbackInternal, boolean classResolver, a_2 weight, SduiUrlBuilder event, k_2 content, a_2 monitor, a_2 callback, int changed) {
        this.value = value;
        this.size = size;
        this.callbackInternal = callbackInternal;
        this.classResolver = classResolver;
        this.weight = weight;
        this.event = event;
        this.content = content;
        this.monitor = monitor;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // The composer argument must be an m_2, or the cast throws ClassCastException.
        m_2 currentComposer = (m_2) composer;
        ((Integer) changedFlags).intValue();
        // The incoming flags are only unboxed, so every run passes the same last argument:
        // this.changed | 1, mapped through L0.d_2.a0.
        ChallengeScreenKt.ChallengeScreen(this.value, this.size, this.callbackInternal, this.classResolver, this.weight, this.event, this.content, this.monitor, this.callback, currentComposer, L0.d_2.a0(this.changed | 1));
        return D_2.a;
    }
}
