package app.ui.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.PollVoteCallback

/** A card-style option of a feed poll; a click on it votes through [owner]. */
class CardViewHolder(view: View, val owner: PollVoteCallback?) : RecyclerView.ViewHolder(view)
