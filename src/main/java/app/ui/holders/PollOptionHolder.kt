package app.ui.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.PollVoteCallback

/** An option row of a feed poll; a click on it votes through [owner]. */
class PollOptionHolder(view: View, val owner: PollVoteCallback?) : RecyclerView.ViewHolder(view)
