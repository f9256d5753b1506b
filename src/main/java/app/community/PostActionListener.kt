/*
 * Handles a dialog button click for one post; the button index is ignored and the mode set at
 * construction chooses the action. Mode 0 only publishes the post id as removed. Every other mode
 * records an id in a list saved through purchaseTracker, publishes the post id as reported, calls
 * clearPosts(false) and shows a confirmation snackbar. Mode 1 and modes 3 and above record the
 * author under reported_users, and mode 2 records the post itself under reported_posts.
 */
package app.community

import android.content.DialogInterface
import app.http.SnackbarHelper
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.ReportedPosts
import ui.ActionCallback

class PostActionListener(
    val fragment: CommunityFragment2,
    val post: Post,
    val mode: Int
) : DialogInterface.OnClickListener {

    /**
     * Takes the same arguments as the primary constructor with post and fragment swapped, so
     * callers can pass them in either order.
     */
    constructor(post: Post, fragment: CommunityFragment2, mode: Int) : this(fragment, post, mode)

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                // A post without an id is published as 0.
                fragment.viewModel.removedPostId.setValue(post.id ?: 0)
            }
            1 -> {
                // An author without an id is recorded as 0.
                val userId = post.appuser_id ?: 0
                val reportedUsers = fragment.purchaseTracker.load(ReportedPosts::class.java, "reported_users") as ReportedPosts?
                val users = reportedUsers?.ids ?: ArrayList()
                // When nothing is stored yet the list starts empty, and the contains check keeps
                // each id at most once: stored [5, 9] with author 9 is not saved again, while
                // author 3 saves [5, 9, 3].
                if (!users.contains(userId)) {
                    var updatedUsers = users
                    updatedUsers.add(userId)
                    fragment.purchaseTracker.save(ReportedPosts(updatedUsers), "reported_users")
                }
                fragment.viewModel.reportedPostId.setValue(post.id ?: 0)
                fragment.clearPosts(false)

                val baseCommunityListeners = fragment.baseCommunityListeners
                val string = fragment.getString(2132018391)
                val actionCallback = ActionCallback(23)

                val snackbarContainer = fragment.mainFragment?.binding?.bottomNav
                SnackbarHelper.show(baseCommunityListeners, string, 2131100836, actionCallback, snackbarContainer, 16)
            }
            2 -> {
                val reportedPosts = fragment.purchaseTracker.load(ReportedPosts::class.java, "reported_posts") as ReportedPosts?
                val posts = reportedPosts?.ids ?: ArrayList()
                // Unlike the author branches, a post without an id throws here, before anything is
                // saved or published.
                val postId: Int = post.id!!
                if (!posts.contains(postId)) {
                    var updatedPosts = posts
                    updatedPosts.add(postId)
                    fragment.purchaseTracker.save(ReportedPosts(updatedPosts), "reported_posts")
                }
                fragment.viewModel.reportedPostId.setValue(post.id ?: 0)
                fragment.clearPosts(false)

                val baseCommunityListeners = fragment.baseCommunityListeners
                val string = fragment.getString(2132018387)
                val actionCallback = ActionCallback(24)

                val snackbarContainer = fragment.mainFragment?.binding?.bottomNav
                // This branch differs from the author branches in its storage key, message, action
                // callback and colour resource.
                SnackbarHelper.show(baseCommunityListeners, string, 2131099685, actionCallback, snackbarContainer, 16)
            }
            else -> {
                val userId = post.appuser_id ?: 0
                val reportedUsers = fragment.purchaseTracker.load(ReportedPosts::class.java, "reported_users") as ReportedPosts?
                val users = reportedUsers?.ids ?: ArrayList()
                if (!users.contains(userId)) {
                    var updatedUsers = users
                    updatedUsers.add(userId)
                    fragment.purchaseTracker.save(ReportedPosts(updatedUsers), "reported_users")
                }
                fragment.viewModel.reportedPostId.setValue(post.id ?: 0)
                fragment.clearPosts(false)

                val baseCommunityListeners = fragment.baseCommunityListeners
                val string = fragment.getString(2132017276)
                val actionCallback = ActionCallback(25)

                val snackbarContainer = fragment.mainFragment?.binding?.bottomNav
                SnackbarHelper.show(baseCommunityListeners, string, 2131100836, actionCallback, snackbarContainer, 16)
            }
        }
    }
}
