/*
 * Handles popup-menu selections for one comment and forwards the chosen option to the holder's
 * listener, cast to CommentActionListener. Both modes treat the four item ids the same way except
 * for pin: mode 0 sends a copy with has_like true, and any other mode sends a copy with has_like
 * false. Every matched id returns true even when the holder has no listener, so the click counts
 * as handled; an id that matches nothing returns false.
 */
package app.community.postdetail

import android.view.MenuItem
import android.widget.PopupMenu
import com.garreno.persistence.model.PostComment

class CommentMenuListener(
    val holder: CommentViewHolder2,
    val comment: PostComment,
    val mode: Int
) : PopupMenu.OnMenuItemClickListener {

    /**
     * These values are compared directly with MenuItem.itemId, so a branch runs only if the shown
     * menu uses these same ids.
     */
    companion object {
        private const val OPTION_MORE = 2131362948
        private const val OPTION_REPORT = 2131362950
        private const val OPTION_DELETE = 2131362015
        private const val OPTION_PIN = 2131362275
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Only 0 is singled out; every other mode value takes the second branch.
        return when (mode) {
            0 -> {
                when (item.itemId) {
                    OPTION_MORE -> {
                        // The cast requires the listener to implement CommentActionListener;
                        // otherwise it throws.
                        holder.listener?.let { (it as CommentActionListener).onCommentMore(comment) }
                        true
                    }
                    OPTION_REPORT -> {
                        holder.listener?.let {
                            comment.appuser?.id
                            (it as CommentActionListener).onCommentReport(comment)
                        }
                        true
                    }
                    // A comment with no appuser is reported for deletion with author id 0.
                    OPTION_DELETE -> {
                        holder.listener?.let {
                            (it as CommentActionListener).onDeleteComment(
                                comment.appuser?.id ?: 0,
                                comment
                            )
                        }
                        true
                    }
                    // Pin sends a copy, so the comment bound to the row keeps its own has_like
                    // here.
                    OPTION_PIN -> {
                        holder.listener?.let {
                            holder.bindingAdapterPosition
                            (it as CommentActionListener).onCommentPin(comment.copy(has_like = true))
                        }
                        true
                    }
                    else -> false
                }
            }
            else -> {
                when (item.itemId) {
                    OPTION_MORE -> {
                        holder.listener?.let { (it as CommentActionListener).onCommentMore(comment) }
                        true
                    }
                    OPTION_REPORT -> {
                        holder.listener?.let {
                            comment.appuser?.id
                            (it as CommentActionListener).onCommentReport(comment)
                        }
                        true
                    }
                    OPTION_DELETE -> {
                        holder.listener?.let {
                            (it as CommentActionListener).onDeleteComment(
                                comment.appuser?.id ?: 0,
                                comment
                            )
                        }
                        true
                    }
                    // This matches the mode-0 pin, except that the copy carries has_like false.
                    OPTION_PIN -> {
                        holder.listener?.let {
                            holder.bindingAdapterPosition
                            (it as CommentActionListener).onCommentPin(comment.copy(has_like = false))
                        }
                        true
                    }
                    else -> false
                }
            }
        }
    }
}
