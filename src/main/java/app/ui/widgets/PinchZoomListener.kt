package app.ui.widgets

import android.view.ScaleGestureDetector
import com.garreno.app.utils.views.PinchRecyclerView

/**
 * Pinch gestures of a PinchRecyclerView (the PDF pages): multiplies its scaleFactor by each
 * gesture step, kept between 1 (no zoom) and 3, and updates the pan limits for the new scale.
 */
class PinchZoomListener(
    private val view: PinchRecyclerView,
    private val kind: Int
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        view.scaleFactor = (view.scaleFactor * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
        view.minTranslateX = view.viewWidth - view.viewWidth * view.scaleFactor
        view.minTranslateY = view.viewHeight - view.viewHeight * view.scaleFactor
        view.translateX = view.translateX.coerceIn(view.minTranslateX, 0f)
        view.translateY = view.translateY.coerceIn(view.minTranslateY, 0f)
        view.invalidate()
        return true
    }

    private companion object {
        const val MIN_SCALE = 1f
        const val MAX_SCALE = 3f
    }
}
