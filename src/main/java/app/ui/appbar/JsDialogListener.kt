package app.ui.appbar

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.SimpleItemBinding
import com.garreno.app.ui.main.community.CommunityFragment

/**
 * Row of a public community tag in CommunityTagAdapter (view type 2000): a tap selects the tag
 * and filters the feed by it.
 */
class JsDialogListener(val fragment: CommunityFragment, val binding: SimpleItemBinding) :
    RecyclerView.ViewHolder(binding.layout)
