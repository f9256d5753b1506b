package app.ui.widgets

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Scroller of the live comments list: moves more slowly than the default and ends with the target
 * comment at the bottom edge, where new comments come in.
 */
class LiveCommentsSmoothScroller(
    private val layoutManager: LinearLayoutManager,
    context: Context
) : LinearSmoothScroller(context) {

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? =
        layoutManager.computeScrollVectorForPosition(targetPosition)

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
        MILLISECONDS_PER_INCH / displayMetrics.densityDpi

    override fun getVerticalSnapPreference(): Int = SNAP_TO_END

    private companion object {
        const val MILLISECONDS_PER_INCH = 100f
    }
}
