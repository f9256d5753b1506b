/*
 * Shows a product's modules as a list of collapsible headers, each with its name, a tasks line and
 * an arrow. As a ListAdapter, it lets the DiffUtil callback given at construction decide how
 * submitted lists change currentList. Each row is bound from currentList; onCreateViewHolder
 * checks three children and wraps them in an AnswerItemBinding inside a ClickableViewHolder. The
 * icon and background of each row follow the module's accordion_open flag.
 */
package app.productdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.AnswerItemBinding
import com.garreno.persistence.model.Module
import androidx.core.content.ContextCompat
import org.slf4j.helpers.l

class ModuleListAdapter(callback: DiffUtil.ItemCallback<Module>) : ListAdapter<Module, RecyclerView.ViewHolder>(callback) {
    var listener: ModuleListListener? = null

    /**
     * Reads index 0 directly, so it must only be called when the list holds at least one module,
     * or List.get throws.
     */
    fun firstModuleId(): Int? {
        val module = currentList[0] as Module?
        return module?.id
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * Stable id is 1000 plus the module id, with a missing module or id counted as 0. For example,
     * module 7 gives 1007.
     */
    override fun getItemId(position: Int): Long {
        val module = currentList[position] as Module?
        return (1000 + if (module != null && module.id != null) module.id!! else 0).toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // The one view type equals the layout number inflated below, and it is never read back.
        return 2131558708
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558708, parent, false)
        val layout = view as ConstraintLayout
        // Works like the lesson adapter: missingId tracks the current lookup so the exception
        // names whichever of the three cast results was null.
        var missingId = 2131362650
        val tasksText = l.i(view, 2131362650) as TextView?
        if (tasksText != null) {
            missingId = 2131362651
            val nameText = l.i(view, 2131362651) as TextView?
            if (nameText != null) {
                missingId = 2131362807
                val arrowIcon = l.i(view, 2131362807) as ImageView?
                if (arrowIcon != null) {
                    val binding = AnswerItemBinding(layout, layout, tasksText, nameText, arrowIcon, 17)
                    return ClickableViewHolder(this, binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other class are left as they are.
        if (holder is ClickableViewHolder) {
            val module = currentList[position] as Module?
            if (module != null) {
                val binding = holder.binding
                (binding.nameText as TextView).text = module.name
                val tasks = module.tasks
                val tasksText = binding.tasksText as TextView
                tasksText.text = tasks
                // The start drawable is set only when all_tasks_closed is true; false or null
                // passes null, which clears a drawable left from a recycled row.
                tasksText.setCompoundDrawablesWithIntrinsicBounds(
                    if (module.all_tasks_closed == true) ContextCompat.getDrawable(holder.itemView.context, 2131231332) else null,
                    null,
                    null,
                    null
                )
                // Only an explicit false counts as collapsed, so a null accordion_open is drawn as
                // open. Each state sets both the arrow image and the container background.
                val collapsed = module.accordion_open == false
                val container = binding.container as ConstraintLayout
                val arrowIcon = binding.arrowIcon as ImageView
                if (collapsed) {
                    arrowIcon.setImageResource(2131230995)
                    container.setBackgroundResource(2131231822)
                } else {
                    arrowIcon.setImageResource(2131230945)
                    container.setBackgroundResource(2131231823)
                }
            }
        }
    }
}
