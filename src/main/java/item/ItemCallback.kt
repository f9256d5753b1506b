package item

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * What a single tap on a zoomable image does. kind 8 (an image of a feed post) acts as a tap on
 * the post's row, holder being its RecyclerView.ViewHolder and item the post.
 */
class ItemCallback(val kind: Int, val holder: Any?, val item: Any?) {
    fun onTap(view: View) {
        when (kind) {
            8 -> (holder as? RecyclerView.ViewHolder)?.itemView?.performClick()
            else -> view.performClick()
        }
    }
}
