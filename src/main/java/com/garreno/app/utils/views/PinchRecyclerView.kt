/*
 * A RecyclerView that draws its children through a pan-and-zoom transform. Every touch event is
 * fed to a ScaleGestureDetector whose PinchZoomListener receives this view. Single-pointer moves
 * shift translateX and translateY within the min bounds and zero, and dispatchDraw applies
 * translation and then scaleFactor before drawing children. Multi-pointer events are not
 * intercepted, and the measured size is kept in viewWidth and viewHeight.
 */
package com.garreno.app.utils.views

import app.ui.widgets.PinchZoomListener
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.recyclerview.widget.RecyclerView

class PinchRecyclerView(context: Context, attrs: AttributeSet) :
    RecyclerView(context, attrs) {
    /**
     * These are the lower pan bounds: onTouchEvent keeps each translation within minTranslate..0.
     */
    var minTranslateX = 0f
    var minTranslateY = 0f
    var lastTouchX = 0f
    var lastTouchY = 0f
    var translateX = 0f
    var translateY = 0f
    var viewWidth = 0f
    var viewHeight = 0f
    /**
     * The value -1 means no pointer is being tracked.
     */
    var activePointerId = -1
    var scaleFactor = 1.0f
    var scaleDetector: ScaleGestureDetector? = null

    protected override fun dispatchDraw(canvas: Canvas) {
        canvas.save()

        // At a scale of exactly 1 any pan is discarded, so the content snaps back to its resting
        // place when zoom returns to 1.
        if (scaleFactor == 1.0f) {
            translateX = 0f
            translateY = 0f
        }

        // Translating before scaling keeps the offsets in screen pixels, unmultiplied by
        // scaleFactor.
        canvas.translate(translateX, translateY)
        canvas.scale(scaleFactor, scaleFactor)

        super.dispatchDraw(canvas)

        canvas.restore()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()
        canvas.translate(translateX, translateY)
        canvas.scale(scaleFactor, scaleFactor)

        canvas.restore()
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return try {
            // Returning false for multi-pointer events keeps the list from claiming a pinch as its
            // own scroll.
            return if (event.pointerCount > 1) {
                false
            } else {
                // Handle single touch events
                super.onInterceptTouchEvent(event)
            }
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException from the base handling is printed and treated as no
            // interception.
            e.printStackTrace()
            false
        }
    }

    protected override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // getSize ignores the spec's mode, so these hold the raw spec size whatever the mode is.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        viewHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        super.onTouchEvent(ev)

        val action = ev.action
        // The scale detector sees every event, including the moves that are also used for panning.
        scaleDetector!!.onTouchEvent(ev)

        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                val x = ev.x
                val y = ev.y

                lastTouchX = x
                lastTouchY = y
                activePointerId = ev.getPointerId(0)
            }

            MotionEvent.ACTION_MOVE -> {
                // Each move adds the finger's delta since the last event. For example, translateX
                // -10 with dx -30 gives -40, which is then raised to minTranslateX if it falls
                // below it.
                val pointerIndex = action and MotionEvent.ACTION_POINTER_INDEX_MASK shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val x = ev.getX(pointerIndex)
                val y = ev.getY(pointerIndex)

                val dx = x - lastTouchX
                val dy = y - lastTouchY

                translateX += dx
                translateY += dy

                // Adjust translations to keep the view within bounds
                if (translateX > 0) {
                    translateX = 0f
                } else if (translateX < minTranslateX) {
                    translateX = minTranslateX
                }

                if (translateY > 0) {
                    translateY = 0f
                } else if (translateY < minTranslateY) {
                    translateY = minTranslateY
                }

                lastTouchX = x
                lastTouchY = y

                invalidate() // Redraw the view
            }

            MotionEvent.ACTION_UP -> activePointerId = -1
            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = action and MotionEvent.ACTION_POINTER_INDEX_MASK shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val pointerId = ev.getPointerId(pointerIndex)
                // When the tracked finger lifts, tracking moves to the other pointer (index 1 if
                // index 0 lifted, otherwise 0). Its position becomes the new reference, so the
                // next move does not jump.
                if (pointerId == activePointerId) {
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    lastTouchX = ev.getX(newPointerIndex)
                    lastTouchY = ev.getY(newPointerIndex)
                    activePointerId = ev.getPointerId(newPointerIndex)
                }
            }

            MotionEvent.ACTION_CANCEL -> activePointerId = -1
        }

        // Always consumes the event so that this view keeps receiving the rest of the gesture.
        return true
    }

    init {
        // No detector is created in the layout editor preview.
        if (!isInEditMode) {
            scaleDetector = ScaleGestureDetector(context, PinchZoomListener(this, 0))
        }
    }
}
