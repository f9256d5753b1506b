/*
 * A no-argument callback that flips a Boolean MutableState and then drives the player's
 * play-when-ready flag from the flipped value.
 */
package app.player.ui;

import androidx.compose.runtime.MutableState;

import androidx.media3.exoplayer.ExoPlayer;


import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class TogglePlayerMuteAction implements Function0 {
    public final int $r8$classId;
    public final ExoPlayer player;
    public final MutableState muted;

    public TogglePlayerMuteAction(ExoPlayer exoPlayer, MutableState mutableState, int classId) {
        this.$r8$classId = classId;
        this.player = exoPlayer;
        this.muted = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // Both classId branches are the same. The state is written first and then read
                // back, so the player gets the new value: false becomes true and
                // setPlayWhenReady(true) is called, while true becomes false and playback is told
                // not to start.
                this.muted.setValue(!((Boolean) this.muted.getValue()).booleanValue());
                boolean booleanValue = ((Boolean) this.muted.getValue()).booleanValue();
                this.player.setPlayWhenReady(booleanValue);
                return Unit.INSTANCE;
            default:
                this.muted.setValue(!((Boolean) this.muted.getValue()).booleanValue());
                boolean booleanValue2 = ((Boolean) this.muted.getValue()).booleanValue();
                this.player.setPlayWhenReady(booleanValue2);
                return Unit.INSTANCE;
        }
    }
}
