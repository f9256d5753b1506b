/*
 * Handles the confirm button of a post report dialog. Both report types store an id through
 * purchaseTracker, set the view model's sortTrigger, show a snackbar and leave the detail screen.
 * Before leaving, they publish a fragment result under "request_post_detail", which a listener
 * registered for that key receives, and then they pop the back stack.
 */
package app.community.postdetail

import android.content.DialogInterface
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.snackbar.Snackbar
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.ReportedPosts

/**
 * Type 0 records the post's id under "reported_posts" and type 1 the poster's id under
 * "reported_users"; both show a snackbar, send a "report" result and navigate. Any other type only
 * sets filterTrigger.
 */
class PostReportDialogListener(
    val fragment: PostDetailFragmentV2,
    val post: Post,
    val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                // sortTrigger gets the post id, or 0 when the id is null.
                fragment.getViewModel().sortTrigger.value = post.id ?: 0
                val reported =
                    fragment.purchaseTracker.load(ReportedPosts::class.java, "reported_posts") as ReportedPosts?
                val posts = reported?.ids ?: ArrayList()
                // post.id must be non-null at this point, or the !! throws before anything is
                // saved, shown or sent.
                if (!posts.contains(post.id!!)) {
                    posts.add(post.id!!)
                    // save is called only when the id is new, so reporting the same post twice
                    // leaves the stored list unchanged.
                    fragment.purchaseTracker.save(ReportedPosts(posts), "reported_posts")
                }
                val anchor = fragment.binding.navMenuContainer
                val snackbar = Snackbar.make(anchor, fragment.getString(2132018387), 0)
                snackbar.view.setBackgroundColor(ContextCompat.getColor(anchor.context, 2131100835))
                snackbar.setTextColor(ContextCompat.getColor(anchor.context, 2131100838))
                snackbar.show()
                // The bundle holds fragment.post, which can be null, rather than this listener's
                // post field. Both report types send the type "report".
                fragment.setFragmentResult(
                    "request_post_detail",
                    bundleOf("post" to fragment.post, "type" to "report")
                )
                fragment.navController.popBackStack()
            }
            1 -> {
                fragment.getViewModel().sortTrigger.value = post.id ?: 0
                // A post with no appuser_id is recorded as user 0. For example, reporting two such
                // posts adds 0 to the list only once.
                val posterId = post.appuser_id ?: 0
                // User ids are also kept in the ReportedPosts class, under the key
                // "reported_users". UserReportDialogListener reads and writes that same key, so
                // ids from both listeners share one list.
                val reported =
                    fragment.purchaseTracker.load(ReportedPosts::class.java, "reported_users") as ReportedPosts?
                val users = reported?.ids ?: ArrayList()
                if (!users.contains(posterId)) {
                    users.add(posterId)
                    fragment.purchaseTracker.save(ReportedPosts(users), "reported_users")
                }
                val anchor = fragment.binding.navMenuContainer
                val snackbar = Snackbar.make(anchor, fragment.getString(2132018384), 0)
                snackbar.view.setBackgroundColor(ContextCompat.getColor(anchor.context, 2131100835))
                snackbar.setTextColor(ContextCompat.getColor(anchor.context, 2131100838))
                snackbar.show()
                fragment.setFragmentResult(
                    "request_post_detail",
                    bundleOf("post" to fragment.post, "type" to "report")
                )
                fragment.navController.popBackStack()
            }
            else -> fragment.getViewModel().filterTrigger.value = post.id ?: 0
        }
    }
}
