package app.ui.appbar

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.SimpleItemBinding
import com.garreno.app.ui.main.community.CommunityFragment

/**
 * Row of a private community tag in CommunityTagAdapter (view type 3000): a tap opens that tag's
 * own posts screen.
 */
class ProgressStateHolder(val fragment: CommunityFragment, val binding: SimpleItemBinding) :
    RecyclerView.ViewHolder(binding.layout)
