/*
 * Moves a 0 to 1 Animatable toward a percentage given at construction, animating small changes and
 * jumping straight to large ones.
 */
package app.player.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import kotlin.math.abs

internal class ProgressAnimationCoroutine(
    private val progress: Float,
    private val animatable: Animatable<Float, AnimationVector1D>,
    ) {
    suspend fun run() {
        // For example, 45 becomes 0.45 and 150 is clamped to 1.0.
        val targetValue = (progress / 100f).coerceIn(0f, 1f)
        // Large jumps are applied at once, small changes are animated
        val duration = if (abs(animatable.value - targetValue) > 0.2f) 0 else 950
        animatable.animateTo(targetValue, tween(durationMillis = duration, easing = FastOutSlowInEasing))
    }
}
