/*
 * Animates a progress bar linearly from one value to another.
 */
package app.shop

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

class ProgressAnimation(private val progressBar: ProgressBar, private val from: Float, private val to: Float): Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime, t)
        // Linear interpolation: from 20 to 80 at time 0.5 gives 50, and toInt then truncates.
        val value: Float = (to - from) * interpolatedTime + from
        progressBar.progress = value.toInt()
    }
}
