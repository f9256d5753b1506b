/*
 * A RelativeLayout that builds expanding, fading ripple circles from XML attributes. Init reads
 * the color, stroke width, duration, count, scale, type and radius, then sets up paint and
 * rippleStrokeWidth before creating the RippleView children. Each child is constructed with this
 * view and anchored bottom-center. Each ripple gets scale-X, scale-Y and alpha animators staggered
 * by duration divided by count, and all of them join one AnimatorSet. Init configures animatorSet
 * but does not start it.
 */
package com.garreno.app.utils.views

import com.garreno.app.R
import app.di5.ViewAttrs
import app.ui.widgets.RippleView
import androidx.core.content.ContextCompat
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout

class RippleBackground(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {
    /**
     * Holds each RippleView added in init, in creation order.
     */
    val ripples = ArrayList<RippleView>()
    lateinit var paint: Paint
    lateinit var animatorSet: AnimatorSet
    var rippleStrokeWidth = 0f
    var rippleAnimationRunning = false

    init {
        if (!isInEditMode) {
            // Without attributes the styled values cannot be read, so construction fails outside
            // the editor.
            if (attrs == null) {
                throw IllegalArgumentException("Attributes should be provided to this view,")
            }

            val typedArray = context.obtainStyledAttributes(attrs, ViewAttrs.indicatorAttrs)
            val rippleColor = typedArray.getColor(
                R.styleable.RippleBackground_rb_color,
                ContextCompat.getColor(context, R.color.purple_200)
            )
            rippleStrokeWidth = typedArray.getDimension(
                R.styleable.RippleBackground_rb_strokeWidth, resources.getDimension(R.dimen.rippleStrokeWidth)
            )
            // When attributes are absent the defaults are 3500 ms, 4 ripples, scale 1.5 and type
            // 0.
            val rippleDuration =
                typedArray.getInt(R.styleable.RippleBackground_rb_duration, 3500)
            val rippleAmount = typedArray.getInt(R.styleable.RippleBackground_rb_rippleAmount, 4)
            val rippleScale: Float =
                typedArray.getFloat(R.styleable.RippleBackground_rb_scale, 1.5f)
            val rippleType: Int =
                typedArray.getInt(R.styleable.RippleBackground_rb_type, 0)
            val rippleRadius: Float = typedArray.getDimension(
                R.styleable.RippleBackground_rb_radius,
                resources.getDimension(R.dimen.rippleRadius)
            )
            // The typed array is recycled once every value is read and must not be used
            // afterwards.
            typedArray.recycle()
            // Integer division spreads the starts over one cycle. With the defaults 3500 / 4 = 875
            // ms, so ripples begin at 0, 875, 1750 and 2625 ms. A count of 0 throws
            // ArithmeticException here.
            val rippleDelay: Int = rippleDuration / rippleAmount
            paint = Paint()
            paint.isAntiAlias = true
            // Type 0 draws filled circles and zeroes the stroke width so it adds nothing to the
            // circle size below. Any other type strokes an outline.
            if (rippleType == 0) {
                rippleStrokeWidth = 0f
                paint.style = Paint.Style.FILL
            } else {
                paint.style = Paint.Style.STROKE
            }
            paint.color = rippleColor
            // The diameter covers the radius plus the stroke on each side: radius 64 px and stroke
            // 2 px give (64 + 2) * 2 = 132 px.
            val rippleCircle = ((rippleRadius + rippleStrokeWidth) * 2).toInt()
            val rippleLayoutParams =
                RelativeLayout.LayoutParams(rippleCircle, rippleCircle)
            // All ripples share these params, so they stack at the same bottom-center spot.
            rippleLayoutParams.addRule(ALIGN_PARENT_BOTTOM)
            rippleLayoutParams.addRule(CENTER_HORIZONTAL)
            animatorSet = AnimatorSet()
            animatorSet.interpolator = AccelerateDecelerateInterpolator()
            val animatorList: MutableList<Animator> = ArrayList<Animator>()
            for (i in 0 until rippleAmount) {
                val rippleView = RippleView(this, context)
                addView(rippleView, rippleLayoutParams)
                ripples.add(rippleView)
                // ObjectAnimator reaches the property "ScaleX" through the view's setScaleX
                // setter.
                val scaleXAnimator: ObjectAnimator =
                    ObjectAnimator.ofFloat(rippleView, "ScaleX", 1.0f, rippleScale)
                scaleXAnimator.repeatCount = ObjectAnimator.INFINITE
                scaleXAnimator.repeatMode = ObjectAnimator.RESTART
                scaleXAnimator.startDelay = i.toLong() * rippleDelay
                scaleXAnimator.duration = rippleDuration.toLong()
                animatorList.add(scaleXAnimator)
                val scaleYAnimator: ObjectAnimator =
                    ObjectAnimator.ofFloat(rippleView, "ScaleY", 1.0f, rippleScale)
                scaleYAnimator.repeatCount = ObjectAnimator.INFINITE
                scaleYAnimator.repeatMode = ObjectAnimator.RESTART
                scaleYAnimator.startDelay = i.toLong() * rippleDelay
                scaleYAnimator.duration = rippleDuration.toLong()
                animatorList.add(scaleYAnimator)
                // Alpha runs from opaque to invisible over the same duration, so each ripple fades
                // as it grows and then restarts.
                val alphaAnimator: ObjectAnimator =
                    ObjectAnimator.ofFloat(rippleView, "Alpha", 1.0f, 0f)
                alphaAnimator.repeatCount = ObjectAnimator.INFINITE
                alphaAnimator.repeatMode = ObjectAnimator.RESTART
                alphaAnimator.startDelay = i.toLong() * rippleDelay
                alphaAnimator.duration = rippleDuration.toLong()
                animatorList.add(alphaAnimator)
            }
            // playTogether starts every animator at once and each then waits out its own
            // startDelay. Because every animator repeats infinitely, the set never ends by itself.
            animatorSet.playTogether(animatorList)
        }
    }
}
