package app.animation

import android.view.animation.Interpolator

/**
 * Easing of the product progress bar animation: fast at the start and slowing down towards the
 * target value (a quadratic ease-out).
 */
class ProgressInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float = 1f - (1f - input) * (1f - input)
}
