/*
 * Builds the player controls inside an animated visibility scope. It reads the visibility flag,
 * the playback position and the clock from their states, then passes them with remembered callback
 * objects to AppUtils.PlayerControls. Callbacks keyed on the player, or on the context and
 * listener, are rebuilt only when those change. The rest are built once and bound to the state
 * objects given to the constructor.
 */
package app.player.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.media3.exoplayer.ExoPlayer
import events.PlayerListener
import model.PlaybackDetails
import playback.PlaybackState
import app.question.RetryCallback
import app.stories2.PlayerEffectLambda
import app.util3.AppUtils

/**
 * Content of the player overlay shown inside an animated visibility scope.
 *
 * Reads the current states and passes them, together with the remembered callbacks,
 * to the player controls.
 *
 * @param player The ExoPlayer instance controlling video playback
 * @param context Android context passed to the context callback
 */
internal class PlayerOverlayContent (
    private val player: ExoPlayer,
    private val playbackState: PlaybackDetails,
    private val context: Context,
    private val listener: PlayerListener,
    private val controlsVisible: MutableState<Boolean>,
    private val uiState: MutableState<PlaybackState>,
    private val clock: MutableLongState,
    private val seekPosition: MutableState<Long>,
    private val volume: MutableState<Float>,
    private val lockState: MutableState<Long>
    ) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Reading .value and longValue inside the composable subscribes it to these states, so any
        // change to them recomposes the controls.
        val visible = controlsVisible.value
        val uiStateValue = uiState.value.position
    val clockValue = clock.longValue
    // remember(player) keeps the same callback instances across recompositions and makes new ones
    // only when a different player is passed.
    val playerEffect = remember(player) { PlayerEffectLambda(player, 3) }

    val visibilityAction = remember(player) { PlayerVisibilityAction(player, controlsVisible, 1) }

    val primaryControlAction = remember(player) { PlayerControlAction(player, 2) }
    val secondaryControlAction = remember(player) { PlayerControlAction(player, 3) }

    // These have no keys, so they are created once per composition. Both seek callbacks write to
    // the same seekPosition state and differ only in their integer argument.
    val firstSeekPositionAction = remember { RetryCallback(15, seekPosition) }

    val volumeAction = remember { RetryCallback(16, volume) }

    val secondSeekPositionAction = remember { RetryCallback(17, seekPosition) }

    // Keyed on both context and listener, so replacing either one gives a new callback.
    val contextAction = remember(context, listener) { ContextCallbackAction(context, listener, 1) }

    val lockAction = remember { RetryCallback(18, lockState) }

    // The arguments are positional and the tenth is passed as null, so their order must match the
    // parameter list of PlayerControls.
    AppUtils.PlayerControls(
            Modifier.fillMaxSize(),
    visible,
    uiStateValue,
    clockValue,
    playerEffect,
    visibilityAction,
    primaryControlAction,
    secondaryControlAction,
    playbackState,
    null,
    firstSeekPositionAction,
    volumeAction,
    secondSeekPositionAction,
    contextAction,
    lockAction
    )

}
}
