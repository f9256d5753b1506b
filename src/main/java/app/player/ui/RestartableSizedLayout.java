/*
 * A Compose restart callback that re-invokes ViewHelpers.ScoreProgress with the three values
 * captured at construction and the composer it is handed.
 */
package app.player.ui;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.support.ViewHelpers;

import kotlin.Unit;

public final class RestartableSizedLayout implements Function2 {
    public final float $color;
    public final long $level;
    public final int $membership;

    public RestartableSizedLayout(float color, int membership, long level) {
        this.$color = color;
        this.$level = level;
        this.$membership = membership;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only null-checked; the captured flags, with their lowest bit
        // set, pass through L0.d_2.a0 before being handed on.
        int changedFlags = L0.d_2.a0(this.$membership | 1);
        ViewHelpers.ScoreProgress(this.$color, this.$level, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
