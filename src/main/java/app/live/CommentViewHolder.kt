package app.live

import androidx.recyclerview.widget.RecyclerView
import views.AnswerItemBinding

/** A comment row of MultiTypeAdapter's COMMENT list: avatar, name, verified badge and text. */
class CommentViewHolder(val binding: AnswerItemBinding) : RecyclerView.ViewHolder(binding.root)
