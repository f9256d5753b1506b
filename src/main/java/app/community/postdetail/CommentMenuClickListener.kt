/*
 * Opens a popup of comment options anchored to the tapped view. Each option is shown only where
 * the current user may use it, judged by comparing the comment author's id with the current user
 * id from the adapter's session. Both kinds build the same menu and differ only in the kind handed
 * to the CommentMenuListener that receives item clicks.
 */
package app.community.postdetail

import comments.CommentsAdapter as MultiTypeAdapter
import android.view.View
import android.widget.PopupMenu
import app.session.UserSession
import com.garreno.persistence.model.PostComment

class CommentMenuClickListener2(
    val holder: CommentViewHolder2,
    val comment: PostComment,
    val adapter: MultiTypeAdapter,
    val kind: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        val holder = this.holder
        val menu = PopupMenu(holder.itemView.context, view)
        // popup menu resource with the comment options
        menu.inflate(2131689472)
        // The resource needs at least four items for getItem(0) to getItem(3).
        val item = menu.menu.getItem(0)
        val comment = this.comment
        val authorId = comment.appuser?.id
        // The nullable ids are compared with ==, so a comment with no appuser counts as the user's
        // own only if currentUserId() is also null.
        val isAuthor = authorId == adapter.session.currentUserId()
        val session = adapter.session
        // Item 0 is shown to the comment's author and to admins.
        item.isVisible = isAuthor || session.isAdmin()
        val item2 = menu.menu.getItem(1)
        // Items 1 to 3 are shown only on comments by someone else, the exact opposite of the
        // author test.
        item2.isVisible = comment.appuser?.id != session.currentUserId()
        val item4 = menu.menu.getItem(2)
        item4.isVisible = comment.appuser?.id != session.currentUserId()
        val item6 = menu.menu.getItem(3)
        item6.isVisible = comment.appuser?.id != session.currentUserId()
        menu.setOnMenuItemClickListener(CommentMenuListener(holder, comment, 0))
        menu.show()
      }
      else -> {
        val holder = this.holder
        val menu = PopupMenu(holder.itemView.context, view)
        // popup menu resource with the comment options
        menu.inflate(2131689472)
        val item = menu.menu.getItem(0)
        val comment = this.comment
        val authorId = comment.appuser?.id
        val isAuthor = authorId == adapter.session.currentUserId()
        val session = adapter.session
        item.isVisible = isAuthor || session.isAdmin()
        val item2 = menu.menu.getItem(1)
        item2.isVisible = comment.appuser?.id != session.currentUserId()
        val item4 = menu.menu.getItem(2)
        item4.isVisible = comment.appuser?.id != session.currentUserId()
        val item6 = menu.menu.getItem(3)
        item6.isVisible = comment.appuser?.id != session.currentUserId()
        menu.setOnMenuItemClickListener(CommentMenuListener(holder, comment, 1))
        menu.show()
      }
    }
  }
}
