package lists

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Setup shared by the vertical lists of the main screens. */
object RecyclerViewHelper {

    /** Gives the list a vertical linear layout manager when it has none. */
    fun prepare(recyclerView: RecyclerView) {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        }
    }
}
