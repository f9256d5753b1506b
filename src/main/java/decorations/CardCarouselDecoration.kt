package decorations

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Side margins of the card carousel: every page is inset by 12% of the screen width, so the
 * neighbouring cards peek in at the edges.
 */
class CardCarouselDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val inset = (context.resources.displayMetrics.widthPixels * 0.12f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = inset
        outRect.right = inset
    }
}
