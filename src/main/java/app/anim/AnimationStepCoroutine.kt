/*
 * Runs one progress update for a paged auto-advancing indicator, and only when the shared active
 * flag and isEnabled are both true. Progress below 100 animates the animatable to progress / 100.
 * Progress of 100 or more calls the step callback or the completion callback instead.
 */
package app.anim

import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

public class AnimationStepCoroutine(
    private val isEnabled: Boolean,
    private val progress: Int,
    private val currentPage: Int,
    private val pageCount: Int,
    private val onAnimationStep: () -> Unit,
    private val onAnimationComplete: () -> Unit,
    private val progressAnimatable: Animatable<Float, AnimationVector1D>,
    private val isActive: MutableState<Boolean>,
) {
    public suspend fun run() {
        if (isActive.value && isEnabled) {
            if (progress >= 100) {
                // Full progress: step to the next page, or finish on the last one.
                if (currentPage + 1 <= pageCount - 1) {
                    onAnimationStep()
                } else {
                    onAnimationComplete()
                }
            } else {
                // For example, progress 40 animates to 0.4f with the default progress spec.
                progressAnimatable.animateTo(progress.toFloat() / 100, ProgressIndicatorDefaults.ProgressAnimationSpec)
            }
        }
    }
}
