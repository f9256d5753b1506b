package carousel

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.highlights.ConstraintHighlightHolder
import app.highlights.CoordinatorHighlightHolder
import app.highlights.HighlightAdapter
import app.home.HomeActionHandler
import com.garreno.persistence.model.Highlight

/** The home banner carousel is the highlight adapter. */
typealias CarouselAdapter = HighlightAdapter

/** Any holder of the carousel; see [release]. */
typealias CarouselViewHolder = RecyclerView.ViewHolder

/**
 * A highlight adapter for the home banner: [onFirstButtonClick] and [onSecondButtonClick] get the
 * highlight whose first or last button was tapped, [cellLayout] is the page layout.
 */
fun CarouselAdapter(
    onFirstButtonClick: HomeActionHandler,
    onSecondButtonClick: HomeActionHandler,
    cellLayout: Int
): HighlightAdapter =
    HighlightAdapter(HighlightDiff).apply {
        listener = onFirstButtonClick
        listener2 = onSecondButtonClick
        viewType = cellLayout
    }

/** Stops the blinking call-to-action of a highlight page that leaves the screen. */
fun CarouselViewHolder.release() {
    when (this) {
        is CoordinatorHighlightHolder -> CoordinatorHighlightHolder.stopBlink(this)
        is ConstraintHighlightHolder -> ConstraintHighlightHolder.stopBlink(this)
    }
}

/** Highlights are the same item when their ids match, and unchanged when all fields match. */
object HighlightDiff : DiffUtil.ItemCallback<Highlight>() {
    override fun areItemsTheSame(oldItem: Highlight, newItem: Highlight): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Highlight, newItem: Highlight): Boolean = oldItem == newItem
}
