package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.ImageViewHolder
import app.home.ItemClickListener
import app.home.TextViewHolder
import app.http.CountingCache
import app.ui2.Dispatcher
import com.garreno.app.R
import com.garreno.persistence.model.HomeTag

/**
 * The tag chips above the home sections: a tag is a text chip ([TextViewHolder]), the clear chip (a
 * tag with a null id, shown first while a tag is selected) an icon ([ImageViewHolder]). A tap on an
 * unselected tag calls [onTagClick] with its position and tag, a tap on the clear chip
 * [onTagIconClick] ([ItemClickListener] kinds 1 and 0).
 */
class MultiTypeAdapter(
    val onTagClick: (Any?, Any?) -> Unit,
    val onTagIconClick: (Any?, Any?) -> Unit
) : ListAdapter<HomeTag, RecyclerView.ViewHolder>(TagDiff) {

    /** The list this adapter is attached to. */
    lateinit var recyclerView: RecyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun getItemViewType(position: Int): Int = if (getItem(position).id == null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 0) {
            val icon = inflater.inflate(R.layout.item_home_tag_icon, parent, false) as ImageView
            return ImageViewHolder(this, CountingCache(icon))
        }
        val label = inflater.inflate(R.layout.item_home_tag, parent, false) as TextView
        return TextViewHolder(this, Dispatcher(label, label, false, 17))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tag = getItem(position)
        if (holder is ImageViewHolder) {
            holder.binding.root.setOnClickListener(ItemClickListener(holder.binding, this, holder, tag, 0))
        } else if (holder is TextViewHolder) {
            val label = holder.binding.textView as TextView
            label.text = tag.name
            label.isSelected = tag.isSelected == true
            label.setOnClickListener(ItemClickListener(tag, holder.binding, this, holder))
        }
    }

    object TagDiff : DiffUtil.ItemCallback<HomeTag>() {
        override fun areItemsTheSame(oldItem: HomeTag, newItem: HomeTag): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: HomeTag, newItem: HomeTag): Boolean = oldItem == newItem
    }
}
