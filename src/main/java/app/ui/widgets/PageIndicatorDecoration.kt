package app.ui.widgets

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util3.AppUtils

/**
 * Draws one dot per page along the bottom edge of a paging list; the dot of the first visible page
 * is opaque, the others translucent.
 */
class PageIndicatorDecoration : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        if (count < 2) return
        val radius = AppUtils.dpToPx(3).toFloat()
        val gap = AppUtils.dpToPx(10).toFloat()
        val total = gap * (count - 1)
        var x = (parent.width - total) / 2f
        val y = parent.height - AppUtils.dpToPx(12).toFloat()
        val active = (parent.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        for (i in 0 until count) {
            paint.alpha = if (i == active) 255 else 100
            canvas.drawCircle(x, y, radius, paint)
            x += gap
        }
    }
}
