/*
 * Shows community tags in a RecyclerView list, splitting them into private and public rows.
 * getItemViewType sorts each tag by its private flag. onCreateViewHolder turns that type into a
 * ProgressStateHolder or a JsDialogListener wrapping a SimpleItemBinding, and onBindViewHolder
 * fills the row and attaches a ViewClickListener according to the holder's class. Every holder
 * receives the owning CommunityFragment, and stable ids mix the view type with the tag id.
 */
package app.ui.appbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.community.postdetail.ViewClickListener2 as ViewClickListener
import app.diff.ItemDiffCallback
import app.ui.binding2.SimpleItemBinding
import com.garreno.app.R
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.persistence.model.CommunityTag

class CommunityTagAdapter(private val communityFragment: CommunityFragment) :
    ListAdapter<CommunityTag, RecyclerView.ViewHolder>(
        // ItemDiffCallback compares any items; here they are all tags.
        @Suppress("UNCHECKED_CAST") (ItemDiffCallback(11) as DiffUtil.ItemCallback<CommunityTag>)
    ) {
    /**
     * Example: a private tag with id 5 yields 3005 and a public one yields 2005; a tag with a null
     * id counts as 0.
     */
    override fun getItemId(i: Int): Long {
        // The view type offsets the tag id so private and public tags get distinct ids
        return (getItemViewType(i) + (getItem(i).id ?: 0)).toLong()
    }


    /**
     * Only a private flag of exactly true gives 3000; false and null both fall to 2000, and
     * onCreateViewHolder branches on the same 3000.
     */
    override fun getItemViewType(i: Int): Int {
        return if (getItem(i).`private` == true) {
            3000
        } else 2000
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        var tagNames: CommunityTag
        // This holder class is created for every view type except 3000, so public tags land here
        // and get the full styling: a click listener tagged 1, the badge, and a text color and
        // background that depend on selection.
        if (holder is JsDialogListener) {
            tagNames = getItem(i)
            val itemBinding: SimpleItemBinding = holder.binding
            itemBinding.layout.setOnClickListener(
                ViewClickListener(
                    tagNames,
                    itemBinding,
                    holder,
                    1
                )
            )
            // The badge shows only when a notification is pending and isSelected is exactly false,
            // so a null selection hides it; 8 is View.GONE, which also frees the icon's space.
            itemBinding.iconView.visibility = if (tagNames.badgeNotification == true
                && tagNames.isSelected == false
            ) View.VISIBLE else 8
            val valueOf = tagNames.name
            val textView = itemBinding.titleView
            textView.text = valueOf
            val z = tagNames.isSelected == true
            val context = itemBinding.layout.context
            textView.setTextColor(
                if (z) ContextCompat.getColor(
                    context,
                    R.color.text_color_white
                ) else ContextCompat.getColor(context, R.color.text_color_blue)
            )
            textView.setBackgroundResource(if (tagNames.isSelected == true) R.drawable.tag_selected_background else R.drawable.tag_unselected_background)
        } else if (holder is ProgressStateHolder) {
            tagNames = getItem(i)
            val itemBinding2: SimpleItemBinding = holder.binding
            itemBinding2.layout.setOnClickListener(
                ViewClickListener(
                    itemBinding2,
                    holder,
                    tagNames,
                    2
                )
            )
            itemBinding2.iconView.visibility = if (tagNames.badgeNotification == true
                && tagNames.isSelected == false
            ) View.VISIBLE else 8
            itemBinding2.titleView.text = tagNames.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // Id reported when a required child view is missing from the inflated layout
        var missingId = 2131363117
        val baseFragment: CommunityFragment = communityFragment
        // Private rows inflate the simple item layout and pass 0 as the binding's last argument,
        // where the other branch passes 1.
        if (i == 3000) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.simple_item, parent, false)
            val titleView = ViewBindings.findChildViewById<TextView>(view, 2131363113)
            if (titleView != null) {
                val layout = view as ConstraintLayout
                val iconView = ViewBindings.findChildViewById<ImageView>(view, 2131363117)
                if (iconView != null) {
                    return ProgressStateHolder(baseFragment, SimpleItemBinding(layout, titleView, iconView, 0))
                }
            } else {
                missingId = 2131363113
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Every other view type, in practice 2000, inflates this layout and gets a
        // JsDialogListener holder.
        val view = LayoutInflater.from(parent.context).inflate(2131558686, parent, false)
        val titleView = ViewBindings.findChildViewById<TextView>(view, 2131363113)
        if (titleView != null) {
            val layout = view as ConstraintLayout
            val iconView = ViewBindings.findChildViewById<ImageView>(view, 2131363117)
            if (iconView != null) {
                return JsDialogListener(baseFragment, SimpleItemBinding(layout, titleView, iconView, 1))
            }
        } else {
            missingId = 2131363113
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
