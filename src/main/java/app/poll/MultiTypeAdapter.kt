/*
 * Shows poll options as rows with a title, a percent label and a progress bar, and sends a tap on
 * an option to the callback with that option's id. hasVote is fixed when the adapter is made, so a
 * change in vote state needs a new adapter.
 */
package app.poll

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.PollVoteCallback
import com.garreno.app.R
import com.garreno.persistence.model.PollResult

/**
 * Options of a feed poll. Before the user has voted (hasVote null or 0) a tap on an option votes
 * for it; afterwards the rows only show each option's percentage.
 */
class MultiTypeAdapter(
    private val callback: PollVoteCallback,
    private val hasVote: Int?,
) : ListAdapter<PollResult, MultiTypeAdapter.OptionHolder>(DIFF) {

    class OptionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.poll_option_title)
        val percent: TextView = view.findViewById(R.id.poll_option_percent)
        val bar: ProgressBar = view.findViewById(R.id.poll_option_bar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder =
        OptionHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_poll_option, parent, false))

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val option = getItem(position)
        // Any non-zero hasVote counts as voted, and null counts as 0. With hasVote 7, an option at
        // 40 shows "40%", fills its bar to 40 and ignores taps.
        val voted = (hasVote ?: 0) != 0
        holder.title.text = option.title
        holder.percent.text = "${option.percent ?: 0}%"
        holder.percent.visibility = if (voted) View.VISIBLE else View.GONE
        // Before a vote the bar stays at 0, so results stay hidden.
        holder.bar.progress = if (voted) option.percent ?: 0 else 0
        // Passing null clears any listener a recycled holder still carries. An option with a null
        // id ignores taps.
        holder.itemView.setOnClickListener(
            if (voted) null else View.OnClickListener { option.id?.let { callback.onOptionSelected(it) } }
        )
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<PollResult>() {
            // Rows are matched by id, then redrawn only when equals reports that the contents
            // changed.
            override fun areItemsTheSame(oldItem: PollResult, newItem: PollResult) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: PollResult, newItem: PollResult) = oldItem == newItem
        }
    }
}
