/*
 * Routes a tap on a comment view to the holder's listener, with the callback chosen by kind. Kind
 * 0 likes or unlikes the comment and then updates its like state through
 * CommentViewHolder2.toggleLike. Kinds 1 and 3 report a reply tap, and kind 2 and any other value
 * report a comment tap. With a null listener no callback runs, but kind 0 still calls toggleLike.
 */
package app.community.postdetail

import android.view.View
import com.garreno.persistence.model.PostComment

class CommentClickListener2(
    val holder: CommentViewHolder2,
    val comment: PostComment,
    val kind: Int
) : View.OnClickListener {

  /**
   * Takes the same two values in swapped order and fixes kind at 0, the like toggle.
   */
  constructor(comment: PostComment, holder: CommentViewHolder2) : this(holder, comment, 0)

  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        val comment = this.comment
        // A null has_like counts as not liked, so the tap sends a like.
        val liked = comment.has_like == true
        val holder = this.holder
        if (liked) {
          val listener = holder.listener
          if (listener != null) {
            holder.bindingAdapterPosition
            (listener as CommentActionListener).onCommentUnlike(comment)
          }
        } else {
          val listener = holder.listener
          if (listener != null) {
            holder.bindingAdapterPosition
            (listener as CommentActionListener).onCommentLike(comment)
          }
        }
        // has_like is read again after the callback, so the delta follows its value at that point:
        // true gives -1, and false or null gives 1.
        CommentViewHolder2.toggleLike(holder, holder.binding, comment,
            if (comment.has_like == true) -1 else 1)
      }
      1 -> {
        val holder = this.holder
        val listener = holder.listener
        if (listener != null) {
          holder.bindingAdapterPosition
          (listener as CommentActionListener).onReplyClick(comment)
        }
      }
      2 -> {
        val holder = this.holder
        val listener = holder.listener
        if (listener != null) {
          holder.bindingAdapterPosition
          (listener as CommentActionListener).onCommentClick(comment)
        }
      }
      3 -> {
        val holder = this.holder
        val listener = holder.listener
        if (listener != null) {
          holder.bindingAdapterPosition
          (listener as CommentActionListener).onReplyClick(comment)
        }
      }
      else -> {
        val holder = this.holder
        val listener = holder.listener
        if (listener != null) {
          holder.bindingAdapterPosition
          (listener as CommentActionListener).onCommentClick(comment)
        }
      }
    }
  }
}
