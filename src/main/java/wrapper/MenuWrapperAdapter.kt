/*
 * Wraps a list of child adapters: each row inflates a card, and binding puts that row's adapter
 * into the card's inner RecyclerView. DiffUtil compares the child adapters by identity.
 */
package wrapper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.R

/**
 * Shows each adapter of its list as one card holding a nested list, so a group of rows reads as a
 * single block ([kind] tells the call sites apart).
 */
class MenuWrapperAdapter(val kind: Int) :
    ListAdapter<RecyclerView.Adapter<*>, MenuWrapperAdapter.WrapperHolder>(AdapterDiff) {

    /**
     * Ids follow the position, not the adapter: position 2 gives 7002, whichever adapter sits
     * there.
     */
    override fun getItemId(position: Int): Long = 7000L + position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WrapperHolder =
        WrapperHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_menu_wrapper, parent, false))

    override fun onBindViewHolder(holder: WrapperHolder, position: Int) {
        val list = holder.itemView.findViewById<RecyclerView>(R.id.menu_wrapper_list)
        if (list.layoutManager == null) list.layoutManager = LinearLayoutManager(list.context)
        // Turned off so the inner list takes no part in nested scrolling with the outer list that
        // holds it.
        list.isNestedScrollingEnabled = false
        // A recycled holder drops the adapter it showed before and takes this position's.
        list.adapter = getItem(position)
    }

    class WrapperHolder(view: View) : RecyclerView.ViewHolder(view)

    object AdapterDiff : DiffUtil.ItemCallback<RecyclerView.Adapter<*>>() {
        /**
         * By identity, a new adapter instance counts as a new row, even with the same content.
         */
        override fun areItemsTheSame(oldItem: RecyclerView.Adapter<*>, newItem: RecyclerView.Adapter<*>): Boolean = oldItem === newItem

        override fun areContentsTheSame(oldItem: RecyclerView.Adapter<*>, newItem: RecyclerView.Adapter<*>): Boolean = oldItem === newItem
    }
}
