package app.live

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The placeholder row (comment id -1) of a comment list: a progress indicator, nothing to bind. */
class EmptyCommentViewHolder(view: View) : RecyclerView.ViewHolder(view)
