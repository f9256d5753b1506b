package app.community

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import br.com.alvebex.core.domain.stories.Story

/**
 * The stories of the row above the community feed. After a change the row's list is told to
 * redraw (applyDiff); the row's view is the screen's storiesView.
 */
class StoriesRow {
    val items = ArrayList<Story>()

    val hasItems: Boolean
        get() = items.isNotEmpty()

    fun setItems(list: ArrayList<Story>) {
        items.clear()
        items.addAll(list)
    }

    /** Redraws the row list shown in [rowView] (a RecyclerView); other views are left as they are. */
    fun applyDiff(rowView: View?) {
        (rowView as? RecyclerView)?.adapter?.notifyDataSetChanged()
    }
}
