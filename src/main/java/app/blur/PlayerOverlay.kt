/*
 * Draws a fill-size clickable box that stacks a PlayerView, an animated PlayerOverlayContent layer
 * and, while loading, a Lottie animation. The constructor captures every input. invoke runs on
 * each recomposition and caches its lambdas and the PlayerView factory in the composer's slots, so
 * each is rebuilt only when its input changes. The overlay's visibility comes from showControls,
 * visibleState, ready and loadingState. PlayerOverlayContent receives the playback handler,
 * listener, start time and all callbacks.
 */
package app.blur

import L0.d0_2
import L0.m_2
import L0.q_2
import Ug.C_2
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.FillElement
import androidx.media3.ui.PlayerView
import app.callbacks.StateCallback
import app.player3.PlaybackHandler
import app.playback.PlaybackListener
import app.stories2.PlayerViewHolder
import app.support.ColorUtils
import app.support.ViewInflater
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.AnimateLottieCompositionAsStateKt
import com.airbnb.lottie.compose.LottieAnimationKt
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.RememberLottieCompositionKt
import f1.Q_2
import functions.Callback3
import m0.B_2

/**
 * The class is a function object taking the composer and a changed mask, so callers can pass it
 * where a composable lambda is expected. visibleState and loadingState are read through .value on
 * every invoke, not captured once.
 */
class PlayerOverlay(
    val visibleState: d0_2<Boolean>,
    val uri: Uri,
    val playerView: PlayerView,
    val showControls: Boolean,
    val ready: Boolean,
    val loadingState: d0_2<Boolean>,
    val playbackHandler: PlaybackHandler,
    val playbackListener: PlaybackListener,
    val startTime: Long,
    val viewFactory: (Any?) -> Unit,
    val onPlayClick: () -> Unit,
    val onPauseClick: () -> Unit,
    val onSeek: () -> Unit,
    val onFullscreenClick: () -> Unit,
    val onDismiss: () -> Unit,
    val onRetry: () -> Unit,
    val onError: () -> Unit
) : (m_2, Int) -> Unit {
    override fun invoke(composer: m_2, changed: Int) {
        // When the low two bits of changed equal 2 and x() returns true, L() is called and nothing
        // is emitted on this pass.
        if ((changed and 3) == 2 && (composer as q_2).x()) {
            (composer as q_2).L()
            return
        }
        val modifierCompanion = Y0.l.b
        val fillElement: FillElement = androidx.compose.foundation.layout.c_2.c
        // The background color is resolved through ColorUtils.h from a resource id on every
        // invoke.
        val modifier = androidx.compose.foundation.a_2.b(
            fillElement,
            ColorUtils.h(composer, 2131099691),
            Q_2.a
        )
        val composerImpl = composer as q_2
        composerImpl.R(327623880)
        var rememberedValue = composerImpl.G()
        val empty = L0.l.a
        // The StateCallback over visibleState is built only while the slot still holds the L0.l.a
        // sentinel. Its sole input is fixed for this instance, so later invokes reuse the stored
        // one as the box's click handler.
        if (rememberedValue === empty) {
            rememberedValue = StateCallback(19, visibleState)
            composerImpl.b0(rememberedValue)
        }
        composerImpl.p(false)
        val clickableModifier = androidx.compose.foundation.a_2.f(modifier, false, null, rememberedValue as () -> Unit, 7)
        val measurePolicy = t0.q_2.e(Y0.b_2.a, false)
        val compoundKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materializedModifier = Y0.a_2.d(composerImpl, clickableModifier)
        val nodeConstructor = x1.j_2.b
        // Emit the Box layout node
        composerImpl.V()
        if (composerImpl.O) {
            composerImpl.l(nodeConstructor)
        } else {
            composerImpl.e0()
        }
        L0.d_2.W(x1.j_2.f, composerImpl, measurePolicy)
        L0.d_2.W(x1.j_2.e, composerImpl, localMap)
        val setCompoundKeyHash = x1.j_2.g
        // compoundKeyHash is written through ViewInflater.x only when O is set or the slot's
        // stored value differs from it.
        if (composerImpl.O || composerImpl.G() != compoundKeyHash) {
            ViewInflater.x(compoundKeyHash, composerImpl, compoundKeyHash, setCompoundKeyHash)
        }
        L0.d_2.W(x1.j_2.d, composerImpl, materializedModifier)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        com.bumptech.glide.c_2.b(uri, composerImpl, 0)
        composerImpl.R(1295363128)
        val playerViewChanged = composerImpl.h(playerView)
        var viewFactoryValue = composerImpl.G()
        // A new PlayerViewHolder is stored when h(playerView) reports a change or the slot is
        // empty, so a different PlayerView instance is never served by a stale holder.
        if (playerViewChanged || viewFactoryValue === empty) {
            viewFactoryValue = PlayerViewHolder(playerView, 5)
            composerImpl.b0(viewFactoryValue)
        }
        composerImpl.p(false)
        androidx.compose.ui.viewinterop.a_2.b(viewFactoryValue as (Context) -> PlayerView, fillElement, null, composerImpl, 48, 4)
        // Example: showControls false, ready true, loading false gives visible true whatever
        // visibleState holds. With showControls true and visibleState false, it is false. Loading
        // true always hides the overlay.
        val visible = (!showControls || visibleState.value) && ready && !loadingState.value
        val enterTransition = B_2.a(null, 3)
        val exitTransition = B_2.b(null, 3)
        androidx.compose.animation.a_2.c(
            visible,
            boxScope.b(),
            enterTransition,
            exitTransition,
            null,
            T0.c_2.c(
                1125945939,
                PlayerOverlayContent(playbackHandler, playbackListener, showControls, startTime, viewFactory, onPlayClick, onPauseClick, onSeek, onFullscreenClick, onDismiss, onRetry, onError),
                composerImpl
            ),
            composerImpl,
            200064,
            16
        )
        // This group is opened whether or not the loading branch runs, and the p(false) after the
        // if closes it on both paths.
        composerImpl.R(1295408847)
        // Lottie animation while loadingState is set
        if (loadingState.value) {
            val composition = RememberLottieCompositionKt.rememberLottieComposition(
                LottieCompositionSpec.RawRes.box_impl(LottieCompositionSpec.RawRes.constructor_impl(2131951633)),
                null, null, null, null, null, composerImpl, 0, 62
            )
            val animationState: LottieAnimationState = AnimateLottieCompositionAsStateKt.animateLottieCompositionAsState(
                composition.value as LottieComposition?,
                false, false, false, null, 0.0f, 1, null, false, false,
                composerImpl, 1573248, 954
            )
            val progress: Float = animationState.value
            composerImpl.R(1295420435)
            val stateChanged = composerImpl.f(animationState)
            var effect = composerImpl.G()
            // The effect is keyed on animationState. It is recreated only when f(animationState)
            // reports a change, and it gets loadingState so it can act on the loading flag.
            if (stateChanged || effect === empty) {
                effect = PlayerOverlayEffect(animationState, loadingState, null)
                composerImpl.b0(effect)
            }
            composerImpl.p(false)
            L0.d_2.f(effect as suspend C_2.() -> Unit, composerImpl, progress)
            val lottieComposition = composition.value as LottieComposition?
            composerImpl.R(1295428248)
            val progressChanged = composerImpl.f(animationState)
            var progressProvider = composerImpl.G()
            if (progressChanged || progressProvider === empty) {
                // Progress reaches LottieAnimation through this stored lambda over animationState
                // rather than as a fixed float, and the lambda is rebuilt only when animationState
                // changes.
                progressProvider = Callback3(animationState, 11)
                composerImpl.b0(progressProvider)
            }
            composerImpl.p(false)
            LottieAnimationKt.LottieAnimation(
                lottieComposition,
                progressProvider as () -> Float,
                boxScope.a(androidx.compose.foundation.layout.c_2.h(modifierCompanion, 180f), Y0.b_2.e),
                false, false, false, false, null, false, null, null, null, false, false, null, null, false,
                composerImpl, 0, 0, 131064
            )
        }
        composerImpl.p(false)
        // This p(true) comes after the node emission begun by V() and the box's children, ending
        // the box.
        composerImpl.p(true)
    }
}
