package menus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util3.AppUtils
import com.garreno.app.R
import com.garreno.app.ui.main.profile.ProfileFragment
import com.garreno.persistence.model.CustomButton
import items.ProfileMenuItem

/**
 * Rows of the profile menu. Kind 1 lists the fixed entries ([ProfileMenuItem], each opening its
 * screen); kind 0 lists the server-configured buttons ([CustomButton], each running its action
 * through the main screen).
 */
class ProfileMenuAdapter(val fragment: ProfileFragment, val kind: Int) :
    ListAdapter<Any, ProfileMenuAdapter.MenuRowHolder>(RowDiff) {

    override fun getItemId(position: Int): Long = when (val item = getItem(position)) {
        is ProfileMenuItem -> 5000L + item.ordinal
        else -> 6000L + position
    }

    /** Takes a list of menu entries or of configured buttons. */
    fun submitList(items: ArrayList<out Any>) {
        submitList(items.toList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuRowHolder =
        MenuRowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_profile_menu, parent, false))

    override fun onBindViewHolder(holder: MenuRowHolder, position: Int) {
        val item = getItem(position)
        val title = holder.itemView.findViewById<TextView>(R.id.profile_menu_title)
        val icon = holder.itemView.findViewById<ImageView>(R.id.profile_menu_icon)
        if (item is ProfileMenuItem) {
            title.setText(item.titleRes)
            icon.setImageResource(item.iconRes)
            holder.itemView.setOnClickListener { fragment.findNavController().navigate(item.destination) }
        } else if (item is CustomButton) {
            title.text = item.title
            if (!item.icon.isNullOrEmpty()) AppUtils.loadImage(icon, item.icon.toString(), ImageView.ScaleType.FIT_CENTER)
            else icon.setImageResource(R.drawable.ic_profile_menu)
            holder.itemView.setOnClickListener {
                val action = item.action ?: return@setOnClickListener
                fragment.mainFragment?.handleAction(action)
            }
        }
    }

    class MenuRowHolder(view: View) : RecyclerView.ViewHolder(view)

    object RowDiff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
