package menus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.diff.ClickDispatcher
import app.profile.nav.ProfileAction
import app.util3.AppUtils
import com.garreno.app.R
import com.garreno.app.ui.main.profile.ProfileFragment
import com.garreno.persistence.model.CustomButton
import items.ProfileMenuItem
import profilelist.HomeButtonHolder
import profilelist.ProfileHolder

/**
 * Rows of the profile menu. Kind 1 lists the fixed entries ([ProfileMenuItem], each opening the
 * screen that ClickDispatcher 21 routes its [ProfileAction] to); kind 0 lists the server-configured
 * buttons ([CustomButton], each running its action through the main screen, ClickDispatcher 20).
 */
class ProfileMenuAdapter(val fragment: ProfileFragment, val kind: Int) :
    ListAdapter<Any, RecyclerView.ViewHolder>(RowDiff) {

    override fun getItemId(position: Int): Long = when (val item = getItem(position)) {
        is ProfileMenuItem -> 5000L + item.ordinal
        else -> 6000L + position
    }

    /** Takes a list of menu entries or of configured buttons. */
    fun submitList(items: ArrayList<out Any>) {
        submitList(items.toList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_profile_menu, parent, false)
        return if (kind == 1) ProfileHolder(fragment, view) else HomeButtonHolder(fragment, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val title = holder.itemView.findViewById<TextView>(R.id.profile_menu_title)
        val icon = holder.itemView.findViewById<ImageView>(R.id.profile_menu_icon)
        if (item is ProfileMenuItem) {
            title.setText(item.titleRes)
            icon.setImageResource(item.iconRes)
            holder.itemView.setOnClickListener(ClickDispatcher(21, holder, ProfileAction.valueOf(item.name)))
        } else if (item is CustomButton) {
            title.text = item.title
            if (!item.icon.isNullOrEmpty()) AppUtils.loadImage(icon, item.icon.toString(), ImageView.ScaleType.FIT_CENTER)
            else icon.setImageResource(R.drawable.ic_profile_menu)
            holder.itemView.setOnClickListener(ClickDispatcher(20, holder, item))
        }
    }

    object RowDiff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
