/*
 * Turns touches on one image into capture commands. A short tap reports TAKE_PICTURE, holding for
 * 500 ms reports START_RECORDING, and lifting the finger during a recording reports
 * STOP_RECORDING. Dragging upward above the button sends a zoom value to a separate listener. The
 * owner answers START_RECORDING by calling setRecording(true), which starts a 60-second progress
 * bar. When that bar is full it sends STOP_RECORDING through the same listener, so either the
 * finger or the timer can end a recording.
 */
package com.garreno.app.ui.stories.camera

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding2.StoriesProgressBinding
import kotlin.math.abs

class CaptureButton(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs, 0, 0) {
    private val binding = StoriesProgressBinding.inflate(LayoutInflater.from(context), this, true)

    enum class CaptureAction {
        START_RECORDING,
        STOP_RECORDING,
        TAKE_PICTURE
    }

    /**
     * The end value is read from progressBar.max on first use and then stays fixed, so the bar is
     * full exactly when the animation ends.
     */
    private val animatorProgress: ValueAnimator by lazy {
        ValueAnimator.ofInt(
            0,
            binding.progressBar.max
        )
    }
    /**
     * Holds only the pending long-press callback, so clearing all its messages cancels just that.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set when the 500 ms callback runs; ACTION_UP uses it to tell a tap from the end of a hold.
     */
    private var longPressFired = false
    private var isRecording = false
    private var zoomListener: ((Float) -> Unit)? = null
    private var maxZoomValue: Float? = null

    fun setMaxZoomValue(maxZoomValue: Float) {
        this.maxZoomValue = maxZoomValue
    }

    fun setRecording(value: Boolean) {
        isRecording = value
        if (value) {
            binding.imageView.animate().scaleX(0.65f)
                .scaleY(0.65f)
                .setDuration(350)
                .start()
            // Cancel and zero the bar first, so a repeated call restarts the 60 000 ms fill from
            // empty.
            animatorProgress.cancel()
            binding.progressBar.progress = 0
            animatorProgress.duration = 60000
            animatorProgress.interpolator = LinearInterpolator()
            // Without this, every call would add one more listener writing to the bar.
            animatorProgress.removeAllUpdateListeners()
            animatorProgress.addUpdateListener {
                binding.progressBar.setProgress(it.animatedValue as Int, true)
            }
            binding.progressBar.scaleX = 0.5f
            binding.progressBar.scaleY = 0.5f
            binding.progressBar.alpha = 1f
            binding.progressBar.animate().scaleY(1f)
                .scaleX(1f)
                .setInterpolator(OvershootInterpolator())
                .setDuration(400)
                .start()
            animatorProgress.start()
        } else {
            animatorProgress.cancel()
            binding.progressBar.alpha = 0f
            binding.imageView.animate().scaleX(1f)
                .scaleY(1f)
                .setDuration(400)
                .start()

        }
    }
    @SuppressLint("ClickableViewAccessibility")
    fun setStateListener(stateListener: (CaptureAction) -> Unit) {
        binding.imageView.setOnTouchListener { _: View, e: MotionEvent ->
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Reset on each press so an earlier hold cannot make this press look long.
                    longPressFired = false
                    handler.postDelayed({
                        longPressFired = true
                        stateListener(CaptureAction.START_RECORDING)
                    }, 500)
                }

                MotionEvent.ACTION_UP -> {
                    // If the finger lifts before 500 ms, the pending callback is dropped and
                    // START_RECORDING is never sent.
                    handler.removeCallbacksAndMessages(null)

                    if (!longPressFired) {
                        binding.imageView.animate()
                            .scaleX(0.8f)
                            .scaleY(0.8f)
                            .setDuration(150)
                            .withEndAction {
                                binding.imageView.animate()
                                    .scaleX(1f)
                                    .scaleY(1f)
                                    .setDuration(150)
                                    .start()
                            }
                            .start()
                        stateListener(CaptureAction.TAKE_PICTURE)
                        return@setOnTouchListener false
                    } else  {
                        if(isRecording) {
                            stateListener(CaptureAction.STOP_RECORDING)
                        } else {
                            return@setOnTouchListener false
                        }
                    }

                }

                MotionEvent.ACTION_MOVE -> {
                    val y = e.y
                    zoomListener?.let { listener ->
                        val maxZoom = maxZoomValue ?: 12f
                        // Dragging above the button zooms in, kept between 1 and the maximum zoom.
                        val zoom = if (y > 0f) {
                            // e.y is relative to the image, so a positive y means the finger is
                            // not above the button's top edge.
                            1.0f
                        } else {
                            // Example: a screen height of 2000 px gives halfScreen 1000. With
                            // this.y 1800, maxZoom 10 and y = -200, step = (200 + 1800 - 1000) /
                            // 10 = 100 and ratio = 200 / 100 = 2, so the zoom is 2.
                            val halfScreen = context.resources.displayMetrics.heightPixels / 2f
                            val step = (abs(y) + this.y - halfScreen) / maxZoom
                            val ratio = abs(y) / step
                            if (ratio < 1.0f) 1.0f else if (ratio > maxZoom) maxZoom else ratio
                        }
                        listener(zoom)
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    // A cancelled gesture must not start a recording later.
                    handler.removeCallbacksAndMessages(null)
                    return@setOnTouchListener false
                }

                else -> return@setOnTouchListener false
            }
            // Returning true, including for ACTION_DOWN, keeps the rest of the gesture coming to
            // this listener.
            true
        }
        // When the 60-second fill reaches the maximum, the progress bar sends STOP_RECORDING to
        // this same listener.
        binding.progressBar.setFinishListener(stateListener)
    }

    fun setZoomListener(listener: (Float) -> Unit) {
        zoomListener = listener
    }
}
