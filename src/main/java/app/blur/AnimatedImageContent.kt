/*
 * Compose content lambda that draws PlayerControls for a track and takes the duration from the
 * track. It forces the controls to be visible in the state it passes on. The other handlers go
 * straight through, but onAction is first wrapped into two separate WrappedCallback objects. Each
 * wrapper is cached on the composer between calls.
 */
package app.blur

import L0.l
import L0.m_2
import L0.q_2
import androidx.compose.foundation.layout.FillElement
import app.callback.WrappedCallback
import app.player.PlaybackState
import app.player.controls.PlayerControls
import app.player3.TrackInfo
import m0.p_2

class AnimatedImageContent(
    val track: TrackInfo,
    val state: PlaybackState,
    val isPlaying: Boolean,
    val position: Long,
    val onSeek: (Long) -> Unit,
    val onPlayPause: () -> Unit,
    val onNext: () -> Unit,
    val onPrevious: () -> Unit,
    val onAction: () -> Unit,
    val onRewind: () -> Unit,
    val onForward: () -> Unit,
    val onMore: () -> Unit
) : (p_2, m_2, Int) -> Unit {
    override fun invoke(scope: p_2, composer: m_2, changed: Int) {
        val modifier: FillElement = androidx.compose.foundation.layout.c_2.c
        val duration = track.duration
        // Setting controlsVisible to true means the controls render as shown, whatever visibility
        // the incoming state had.
        val visibleState = state.copy(controlsVisible = true)
        // The cast throws ClassCastException if a composer of another implementation is passed in.
        val composerImpl = composer as q_2

        // Both callbacks are remembered and rebuilt only when onAction changes.
        composerImpl.R(702796122)
        val firstChanged = composerImpl.f(onAction)
        var firstAction: Any? = composerImpl.G()
        val empty = l.a
        if (firstChanged || firstAction === empty) {
            // Both wrappers hold the same onAction and differ only in their integer argument: 18
            // here and 19 below.
            firstAction = WrappedCallback(onAction, 18)
            composerImpl.b0(firstAction)
        }
        @Suppress("UNCHECKED_CAST")
        val firstCallback = firstAction as () -> Unit
        composerImpl.p(false)

        composerImpl.R(702804250)
        val secondChanged = composerImpl.f(onAction)
        var secondAction: Any? = composerImpl.G()
        if (secondChanged || secondAction === empty) {
            secondAction = WrappedCallback(onAction, 19)
            composerImpl.b0(secondAction)
        }
        @Suppress("UNCHECKED_CAST")
        val secondCallback = secondAction as () -> Unit
        composerImpl.p(false)

        // onAction is never passed directly; it reaches the controls only through the two
        // wrappers. onRewind fills two parameter slots.
        PlayerControls(
            modifier,
            isPlaying,
            duration,
            position,
            onSeek,
            onPlayPause,
            onNext,
            onPrevious,
            visibleState,
            firstCallback,
            onRewind,
            onForward,
            onRewind,
            onMore,
            secondCallback,
            2,
            composerImpl,
            6,
            196608,
            0
        )
    }
}
