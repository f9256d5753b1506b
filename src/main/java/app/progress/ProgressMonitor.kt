/*
 * Moves an animated progress value toward a target, either snapping to it or easing linearly over
 * 950 ms.
 */
package app.progress

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import android.util.Log
import kotlin.math.abs

class ProgressMonitor(
    private val progressSource: Animatable<Float, AnimationVector1D>,
    private val referenceValue: MutableLongState,
    private val enabledState: MutableState<Boolean>,
    private val valueHolder: MutableState<Long?>
) {
    suspend operator fun invoke() {
        val current = progressSource.value.toFloat()
        // The gap is measured against the reference even when valueHolder supplies a different
        // target. For example, a value of 500 and a reference of 3000 give a gap of 2500, which is
        // over 2000, so the jump is instant.
        val diff = abs(current - referenceValue.longValue)
        // Jump immediately on large differences or when forced; otherwise animate
        val speed = if (diff > 2000f || enabledState.value) 0 else 950
        Log.d("Progress", "$current;${'$'}${referenceValue.longValue}")
        // A non-null valueHolder overrides the reference as the destination.
        val target = (valueHolder.value ?: referenceValue.longValue).toFloat()
        val spec = tween<Float>(speed, 0, LinearEasing)
        // Suspends until the animation ends. For 500 toward 1000 with speed 950, it runs linearly
        // for 950 ms.
        progressSource.animateTo(target, spec)
    }
}
