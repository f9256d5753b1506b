/*
 * A no-argument callback that calls one of two methods on the ExoPlayer it captured, cast to f_2,
 * choosing by classId.
 */
package app.player.ui;

import androidx.media3.exoplayer.ExoPlayer;

import W2.f_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class PlayerControlAction implements Function0 {
    public final int $r8$classId;
    public final ExoPlayer player;

    public PlayerControlAction(ExoPlayer exoPlayer, int classId) {
        this.$r8$classId = classId;
        this.player = exoPlayer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 and 2 call E0, while 1 and any other value call B0; the player must be an f_2 or
        // the cast throws ClassCastException.
        switch (this.$r8$classId) {
            case 0:
                ((f_2) this.player).E0();
                return Unit.INSTANCE;
            case 1:
                ((f_2) this.player).B0();
                return Unit.INSTANCE;
            case 2:
                ((f_2) this.player).E0();
                return Unit.INSTANCE;
            default:
                ((f_2) this.player).B0();
                return Unit.INSTANCE;
        }
    }
}
