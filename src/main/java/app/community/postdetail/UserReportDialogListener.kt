/*
 * Records a user id when a dialog button is pressed. In each type, userId is added once to the
 * list stored under "reported_users" and the same snackbar message is shown. Type 0 treats item as
 * a PostComment, then empties the comment adapter and calls loadComments, so the screen stays
 * open. Any other type treats item as a Post, publishes a "block" result under
 * "request_post_detail" and pops the back stack.
 */
package app.community.postdetail

import android.content.DialogInterface
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.ReportedPosts
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

class UserReportDialogListener(
    val fragment: PostDetailFragmentV2,
    val item: Parcelable,
    val userId: Int,
    val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                // item must be a PostComment for type 0 and a Post for any other type, or the cast
                // throws ClassCastException. A null id sends 0 to sortTrigger.
                fragment.getViewModel().sortTrigger.value = (item as PostComment).id ?: 0
                val reported =
                    fragment.purchaseTracker.load(ReportedPosts::class.java, "reported_users") as ReportedPosts?
                val users = reported?.ids ?: ArrayList()
                // The contains check skips both the add and the save when userId is already
                // listed. For example, blocking user 7 twice leaves one 7 stored.
                if (!users.contains(userId)) {
                    users.add(userId)
                    fragment.purchaseTracker.save(ReportedPosts(users), "reported_users")
                }
                val anchor = fragment.binding.navMenuContainer
                val snackbar = Snackbar.make(anchor, fragment.getString(2132017276), 0)
                snackbar.view.setBackgroundColor(ContextCompat.getColor(anchor.context, 2131100835))
                snackbar.setTextColor(ContextCompat.getColor(anchor.context, 2131100838))
                snackbar.show()
                // Submitting an empty list clears the shown comments before loadComments is
                // called. When commentAdapter is null the clear is skipped, but loadComments still
                // runs.
                fragment.commentAdapter?.submitList(ArrayList())
                fragment.loadComments()
            }
            else -> {
                fragment.getViewModel().sortTrigger.value = (item as Post).id ?: 0
                val reported =
                    fragment.purchaseTracker.load(ReportedPosts::class.java, "reported_users") as ReportedPosts?
                val users = reported?.ids ?: ArrayList()
                if (!users.contains(userId)) {
                    users.add(userId)
                    fragment.purchaseTracker.save(ReportedPosts(users), "reported_users")
                }
                val anchor = fragment.binding.navMenuContainer
                val snackbar = Snackbar.make(anchor, fragment.getString(2132017276), 0)
                snackbar.view.setBackgroundColor(ContextCompat.getColor(anchor.context, 2131100835))
                snackbar.setTextColor(ContextCompat.getColor(anchor.context, 2131100838))
                snackbar.show()
                // The bundle holds fragment.post, not item, and its type is "block", where
                // PostReportDialogListener sends "report".
                fragment.setFragmentResult(
                    "request_post_detail",
                    bundleOf("post" to fragment.post, "type" to "block")
                )
                fragment.navController.popBackStack()
            }
        }
    }
}
