package decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util3.AppUtils

/** Horizontal gap between the pages of the home banner carousel. */
class CarouselDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = AppUtils.dpToPx(4)
        outRect.left = gap
        outRect.right = gap
    }
}
