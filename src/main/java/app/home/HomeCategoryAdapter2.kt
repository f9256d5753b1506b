/*
 * Lists home categories in a RecyclerView. Highlighted categories use a separate layout that binds
 * no data, and all others show a title and short description. getItemViewType picks type 4 or 3
 * from isHighlightedCategory, onCreateViewHolder inflates the layout for that type, and
 * onBindViewHolder fills only the non-highlighted holder.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.diff.ItemDiffCallback
import com.garreno.app.databinding.EmptyStateBinding as SimpleViewBinding
import com.garreno.persistence.model.HomeCategory

class HomeCategoryAdapter2 :
    ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback(16)) {

    /**
     * A null id counts as 0, so ids start at 1000; category 7 gets 1007.
     */
    override fun getItemId(position: Int): Long {
        val id = (currentList[position] as HomeCategory).id ?: 0
        return (id + 1000).toLong()
    }

    override fun getItemViewType(position: Int): Int =
        if ((getItem(position) as HomeCategory).isHighlightedCategory) 4 else 3

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ConstraintViewHolder) {
            val category = getItem(position) as HomeCategory
            val binding = holder.binding
            (binding.secondView as TextView).text = category.title
            val descriptionView = binding.firstView as TextView
            descriptionView.text = category.short_desc
            val shortDesc = category.short_desc
            // The description is hidden when null or empty; its text is still assigned first, so a
            // recycled row never keeps an old description.
            descriptionView.visibility =
                if (shortDesc != null && shortDesc.length != 0) View.VISIBLE else View.GONE
        } else if (holder is EmptyViewHolder) {
            // Highlighted categories have nothing to bind.
        }
    }

    /**
     * Type 3 needs both text views present and throws with the name of the first missing id. Type
     * 4 has no required views, and any other type throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 3) {
            val view = LayoutInflater.from(parent.context).inflate(2131558694, parent, false)
            var missingId = 2131363101
            val descriptionView = org.slf4j.helpers.l.i(view, 2131363101) as TextView?
            if (descriptionView != null) {
                missingId = 2131363162
                val titleView = org.slf4j.helpers.l.i(view, 2131363162) as TextView?
                if (titleView != null) {
                    val binding = SimpleViewBinding(view as ConstraintLayout, descriptionView, titleView, false, 13)
                    return ConstraintViewHolder(binding)
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        if (viewType != 4) throw IllegalArgumentException("Invalid view type")
        val view = LayoutInflater.from(parent.context).inflate(2131558695, parent, false)
            ?: throw NullPointerException("rootView")
        return EmptyViewHolder(view)
    }
}
