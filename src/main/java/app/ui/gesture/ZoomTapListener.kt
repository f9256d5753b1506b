package app.ui.gesture

import android.view.GestureDetector
import android.view.MotionEvent

/** Single taps on a zoomable image that is not being zoomed go to the listener's callback. */
class ZoomTapListener(private val listener: ImageZoomDragListener) : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val callback = listener.callback ?: return false
        if (listener.mode == 2) return false
        callback.onTap(listener.target)
        return true
    }
}
