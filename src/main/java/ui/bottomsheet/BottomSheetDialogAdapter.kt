/*
 * Shows a list of BottomSheetDialogOption rows in one of three layouts, chosen once by the
 * constructor's type, which also selects the diff callback. onCreateViewHolder inflates that
 * layout, looks up its child views, and wraps them in a binding and a matching holder, throwing if
 * any required view is absent. onBindViewHolder fills that holder from the item at its position
 * and attaches a click handler.
 */
package ui.bottomsheet

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.diff.ClickDispatcher
import app.diff.ItemDiffCallback
import app.nav.fn.InfoPanelBinding
import app.binding.AnswerItemBinding
import com.garreno.app.databinding.EmptyStateBinding
import com.garreno.app.ui.bottom_dialogs.BottomSheetDialogFragment
import com.garreno.persistence.model.BottomSheetDialogOption
import org.slf4j.helpers.l

/**
 * Adapter for the option list shown by a [BottomSheetDialogFragment].
 *
 * @param fragment dialog fragment that the item holders are bound to.
 * @param type layout variant: 0 - name and icon, 1 - name, icon and divider,
 * any other value - name, subitem, icon and divider.
 */
class BottomSheetDialogAdapter(
  val fragment: BottomSheetDialogFragment,
  val type: Int
) : ListAdapter<BottomSheetDialogOption, RecyclerView.ViewHolder>(
    ItemDiffCallback(
      when(type) {
        /**
         * The callback argument follows type: 1 gives 24, 2 gives 25, and 0 or any other value
         * falls to 23, so types 0 and 7 share a callback but get different layouts.
         */
        1 -> 24
        2 -> 25
        else -> 23
      }
    ) as DiffUtil.ItemCallback<BottomSheetDialogOption>
) {
  // viewType is ignored, so every row of one adapter gets the layout and holder chosen by type,
  // and the list never mixes row kinds.
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    when(type) {
      0 -> {
        val view = LayoutInflater.from(parent.context).inflate(2131558672, parent, false)
        // id of the first required view that is missing
        var missingId = 2131362462
        // missingId is advanced before each lookup, so when a lookup returns null the thrown
        // message names that view; if the icon is present and the title absent, it names the title
        // id.
        val icon = l.i(view, 2131362462) as ImageView?
        if (icon != null) {
          missingId = 2131363162
          val title = l.i(view, 2131363162) as TextView?
          if (title != null) {
            val binding = EmptyStateBinding(view as LinearLayoutCompat, icon, title, false, 11)
            return BottomSheetOptionHolder(fragment, binding)
          }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
      }

      1 -> {
        val view = LayoutInflater.from(parent.context).inflate(2131558673, parent, false)
        // id of the first required view that is missing
        var missingId = 2131362462
        val icon = l.i(view, 2131362462) as ImageView?
        if (icon != null) {
          missingId = 2131363021
          val divider = l.i<View>(view, 2131363021)
          if (divider != null) {
            missingId = 2131363162
            val title = l.i(view, 2131363162) as TextView?
            if (title != null) {
              val binding = InfoPanelBinding(view as LinearLayoutCompat, icon, divider, title, 17)
              // Unlike the option holder, this holder also receives the adapter; the bind step
              // reads the item count through holder.adapter.
              return BottomSheetShareHolder(this, fragment, binding)
            }
          }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
      }
      else -> {
        val view = LayoutInflater.from(parent.context).inflate(2131558674, parent, false)
        // id of the first required view that is missing
        var missingId = 2131362462
        // Lookups run icon, divider, subtitle, then title, and the first one that returns null is
        // the id reported below.
        val icon = l.i(view, 2131362462) as ImageView?
        if (icon != null) {
          missingId = 2131363021
          val divider = l.i<View>(view, 2131363021)
          if (divider != null) {
            missingId = 2131363096
            val subtitle = l.i(view, 2131363096) as TextView?
            if (subtitle != null) {
              missingId = 2131363162
              val title = l.i(view, 2131363162) as TextView?
              if (title != null) {
                val binding = AnswerItemBinding(view as LinearLayoutCompat, icon, divider, subtitle, title, 14)
                return BottomSheetResultHolder(this, fragment, binding)
              }
            }
          }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
      }
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when(type) {
      0 -> {
        // Holders come from onCreateViewHolder, which uses the same fixed type, so this check
        // passes for every holder that adapter created.
        if(holder is BottomSheetOptionHolder) {
          val binding = holder.binding
          val item = getItem(position)
          (binding.root as LinearLayoutCompat).setOnClickListener(ClickDispatcher(13, holder, item))
          (binding.title as TextView).text = item.name

          // With a null icon, this layout hides the ImageView.
          item.icon?.let {
            (binding.icon as ImageView).setImageResource(it)
          }
          (binding.icon as ImageView).visibility = if (item.icon == null) View.GONE else View.VISIBLE
        }
      }

      1 -> {
        if(holder is BottomSheetShareHolder) {
          val binding = holder.binding
          val item = getItem(position)
          (binding.root as LinearLayoutCompat).setOnClickListener(ClickDispatcher(14, holder, item))
          // the divider is hidden under the last item
          (binding.divider as View).visibility = if(holder.bindingAdapterPosition >= holder.adapter.getItemCount() - 1) {
            // With 5 items, count - 1 is 4, so only the row at position 4 hides its divider and
            // rows 0 to 3 keep it.
            View.GONE
          } else {
            View.VISIBLE
          }

          (binding.title as TextView).text = item.name

          // Visibility is set on every bind because holders are recycled; otherwise a holder last
          // bound to an item without an icon would stay hidden.
          val icon = binding.icon as ImageView
          item.icon?.let { icon.setImageResource(it) }
          icon.visibility = if (item.icon == null) View.GONE else View.VISIBLE
        }
      }

      else -> {
        if(holder is BottomSheetResultHolder) {
          val binding = holder.binding
          val item = getItem(position)
          (binding.root as LinearLayoutCompat).setOnClickListener(ClickDispatcher(15, holder, item))
          // the divider is hidden under the last item
          (binding.divider as View).visibility = if(holder.bindingAdapterPosition >= holder.adapter.getItemCount() - 1) {
            // This uses the same last-row rule as the share layout: the row at getItemCount() - 1
            // hides its divider.
            View.GONE
          } else {
            View.VISIBLE
          }

          (binding.title as TextView).text = item.name
          (binding.subtitle as TextView).text = item.subitem

          // A null icon skips setImageResource, so the previous image stays but is hidden by the
          // GONE visibility below.
          val icon = binding.icon as ImageView
          item.icon?.let { icon.setImageResource(it) }
          icon.visibility = if (item.icon == null) View.GONE else View.VISIBLE
        }
      }
    }
  }
}
