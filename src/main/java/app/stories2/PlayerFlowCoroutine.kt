/*
 * Hands f1_2.d a press callback, which runs playbackStateCoroutine with the paused flag and
 * player, and a mode-1 ScreenActionLambda wrapping the receiver and onEvent.
 */
package app.stories2

import androidx.media3.exoplayer.ExoPlayer
import app.ui.actions.ScreenActionLambda
import app.animation.f1_2
import ui.ActionCallback

suspend fun r1.C_2.playerFlowCoroutine(
    paused: Boolean,
    player: ExoPlayer,
    onEvent: (Any?, Any?) -> Any?,
) {
    val callback = ActionCallback(19)
    val onPress: suspend q0.g0_2.(e1.c_2) -> Unit = {
        playbackStateCoroutine(this, paused, player)
    }
    val handler = ScreenActionLambda(1, this, onEvent)
    val entity = callback
    f1_2.d(this, null, entity, onPress, handler)
}
