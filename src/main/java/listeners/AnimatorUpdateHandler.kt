/*
 * Routes each animation frame from a ValueAnimator to one of several targets, chosen by the mode
 * fixed at construction. The target is held as Any and cast inside each mode, so the mode and
 * target type must match or the first frame throws ClassCastException. Modes 0 through 4 read the
 * animated value as a Float. Any other mode treats the target as a LessonDetailFragment and writes
 * an Int into its progress bar.
 */
package listeners

import logging.FragmentResultDispatcher

import android.animation.ValueAnimator
import android.view.View
import android.widget.ProgressBar

import androidx.media3.ui.DefaultTimeBar

import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.stories.camera.CaptureButton

import app.ui.listeners.InputController
import e0.i_2
import effects.FadeAnimator

/** Shared animator update listener; [mode] selects which kind of [target] is updated. */
class AnimatorUpdateHandler(val target: Any, val mode: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (mode) {
            0 -> CaptureButton.updateFromAnimator(target as CaptureButton, valueAnimator)
            1 -> {
                val fadeAnimator = target as FadeAnimator
                val value = valueAnimator.animatedValue as Float
                // Scales the 0..1 fraction to a 0..255 paint alpha. toInt truncates, so 0.5 gives
                // 127, and the same fraction is also kept in alphaFraction.
                fadeAnimator.paint.setAlpha((255.0f * value).toInt())
                fadeAnimator.alphaFraction = value
            }
            2 -> {
                val view: View = target as i_2
                FragmentResultDispatcher.debug(
                    "ScreenFlashView",
                    "animateToFullOpacity: value = " + (valueAnimator.animatedValue as Float)
                )
                view.setAlpha(valueAnimator.animatedValue as Float)
            }
            3 -> {
                val controller = target as InputController
                val value = valueAnimator.animatedValue as Float
                controller.contentView.setAlpha(value)
            }
            4 -> {
                val bar = target as DefaultTimeBar
                // I0 is assigned before invalidate, so the redraw it requests comes after the new
                // value is stored.
                bar.I0 = valueAnimator.animatedValue as Float
                bar.invalidate(bar.a)
            }
            else -> {
                // Any mode outside 0 to 4 lands here, and the animated value must be an Int rather
                // than the Float the other modes expect.
                val progressBar = (target as LessonDetailFragment).requireBinding().progressLayout.progressBar as ProgressBar
                progressBar.progress = valueAnimator.animatedValue as Int
            }
        }
    }
}
