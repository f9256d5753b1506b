package tags

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.R
import com.garreno.persistence.model.HomeTag

/**
 * The tag chips above the home sections. A tap on an unselected tag calls [onSelect] with its
 * position and tag; a tap on the selected tag, or on the clear chip (a tag with a null id, shown
 * first while a tag is selected), calls [onClear].
 */
class TagAdapter(
    val onSelect: (Any?, Any?) -> Unit,
    val onClear: (Any?, Any?) -> Unit
) : ListAdapter<HomeTag, TagAdapter.TagViewHolder>(TagDiff) {

    /** The list this adapter is attached to. */
    lateinit var recyclerView: RecyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_tag, parent, false)
        return TagViewHolder(view as TextView)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = getItem(position)
        val clearChip = tag.id == null
        holder.label.text = if (clearChip) "\u2715" else tag.name
        holder.label.isSelected = tag.isSelected == true
        holder.label.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            val current = getItem(index)
            if (current.id == null || current.isSelected == true) onClear(index, current) else onSelect(index, current)
        }
    }

    class TagViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    object TagDiff : DiffUtil.ItemCallback<HomeTag>() {
        override fun areItemsTheSame(oldItem: HomeTag, newItem: HomeTag): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: HomeTag, newItem: HomeTag): Boolean = oldItem == newItem
    }
}
