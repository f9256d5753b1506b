package decorations

import lists.configureList
import androidx.recyclerview.widget.RecyclerView

/**
 * Sets up the private tag's post list the same way as the community feed.
 */
fun RecyclerView.ItemDecorations() {
    configureList()
}
