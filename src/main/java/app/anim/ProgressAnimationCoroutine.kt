/*
 * Drives a paged progress bar only while the active flag is true, not paused and not finished. For
 * each page from startPage, it fills the animatable to 1. Between pages it snaps back to 0 and
 * calls the step callback, and after the last page it calls the completion callback.
 */
package app.anim

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.animation.core.FastOutSlowInEasing

public class ProgressAnimationCoroutine(
    private val isPaused: Boolean,
    private val progressAnimatable: Animatable<Float, AnimationVector1D>,
    private val isFinished: Boolean,
    private val startPage: Int,
    private val pageCount: Int,
    private val durationMillis: Int,
    private val onAnimationStep: () -> Unit,
    private val onAnimationComplete: () -> Unit,
    private val isActive: MutableState<Boolean>,
) {
    public suspend fun run() {
        if (!isActive.value) {
            return
        }
        if (isPaused) {
            // stop keeps the current value, so a later run continues from that point.
            progressAnimatable.stop()
            return
        }
        if (isFinished) {
            return
        }
        var page = startPage
        // With value 0.25 and durationMillis 4000, the first fill lasts 3000 ms, and each later
        // page starts at 0 and takes the full 4000.
        while (page < pageCount) {
            // Fills the rest of the bar in a time proportional to what is left.
            progressAnimatable.animateTo(
                1f,
                tween(((1f - progressAnimatable.value) * durationMillis).toInt(), easing = FastOutSlowInEasing),
            )
            if (page + 1 <= pageCount - 1) {
                progressAnimatable.snapTo(0f)
                onAnimationStep()
            } else {
                onAnimationComplete()
            }
            page++
        }
    }
}
