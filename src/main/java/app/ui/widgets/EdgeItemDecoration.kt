package app.ui.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util3.AppUtils

/**
 * Spacing for a horizontal row: [edgeDp] before the first and after the last item, [spacingDp]
 * between neighbouring items.
 */
class EdgeItemDecoration(val edgeDp: Int, val spacingDp: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = if (position == 0) AppUtils.dpToPx(edgeDp) else AppUtils.dpToPx(spacingDp) / 2
        outRect.right = if (position == count - 1) AppUtils.dpToPx(edgeDp) else AppUtils.dpToPx(spacingDp) / 2
    }
}
