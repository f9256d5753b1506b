/*
 * Shows home menu items in a grid where title rows span a full row and entries take one cell. The
 * caller's viewTypeOf picks each row's type, and span sizing, holder creation and binding all ask
 * it again by position. Items match by id and count as unchanged when equal.
 */
package homemenu

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util3.AppUtils
import com.garreno.app.R
import com.garreno.persistence.model.HomeMenuItem

/**
 * Grid of the home menu. [viewTypeOf] gives 0 for a section title row, which spans the whole grid
 * width, and 1 for a menu entry (icon and caption). A tap on an entry goes to [onItemClick].
 */
class HomeMenuAdapter(
    val viewTypeOf: (HomeMenuItem?) -> Int
) : ListAdapter<HomeMenuItem, HomeMenuAdapter.MenuViewHolder>(MenuDiff) {

    /**
     * Each entry's click lambda reads this at tap time, so replacing it later also affects rows
     * already bound.
     */
    var onItemClick: (HomeMenuItem) -> Unit = {}

    override fun getItemViewType(position: Int): Int = viewTypeOf(getItem(position))

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Only a GridLayoutManager gets the span lookup; with any other layout manager, or one set
        // after attaching, titles get no full width.
        val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Example: with spanCount 4, a title takes 4 spans and so sits on its own row, while
            // each entry takes 1, so four entries share a row.
            override fun getSpanSize(position: Int): Int =
                if (getItemViewType(position) == TYPE_TITLE) manager.spanCount else 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_TITLE) {
            MenuViewHolder(inflater.inflate(R.layout.item_home_menu_title, parent, false))
        } else {
            MenuViewHolder(inflater.inflate(R.layout.item_home_menu_entry, parent, false))
        }
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val item = getItem(position)
        if (getItemViewType(position) == TYPE_TITLE) {
            (holder.itemView as TextView).text = item.title
            return
        }
        holder.itemView.findViewById<TextView>(R.id.menu_entry_caption).text = item.cta_caption
        val icon = holder.itemView.findViewById<ImageView>(R.id.menu_entry_icon)
        // A missing or empty image clears the icon, so a recycled holder does not keep an earlier
        // entry's picture.
        if (!item.image.isNullOrEmpty()) AppUtils.loadImage(icon, item.image.toString(), ImageView.ScaleType.FIT_CENTER)
        else icon.setImageDrawable(null)
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    class MenuViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view)

    object MenuDiff : DiffUtil.ItemCallback<HomeMenuItem>() {
        override fun areItemsTheSame(oldItem: HomeMenuItem, newItem: HomeMenuItem): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: HomeMenuItem, newItem: HomeMenuItem): Boolean = oldItem == newItem
    }

    companion object {
        const val TYPE_TITLE = 0
    }
}
