package app.community.postdetail

import android.content.DialogInterface
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.ReportedPosts

/**
 * Types 0 and 1 both record an id under "reported_posts", show a snackbar, send a "report" result
 * and navigate. Any other type only sets filterTrigger.
 */
class PostReportDialogListener(
    val fragment: PostDetailFragmentV2,
    val post: Post,
    val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                // sortTrigger falls back to 0 when the id is null, but the lines below force
                // post.id non-null, so a post without an id throws after this assignment.
                fragment.getViewModel().sortTrigger.value = post.id ?: 0
                val reported =
                    fragment.purchaseTracker.get(ReportedPosts::class.java, "reported_posts") as ReportedPosts?
                val posts = reported?.ids ?: ArrayList()
                if (!posts.contains(post.id!!)) {
                    posts.add(post.id!!)
                    // put is called only when the id is new, so reporting the same post twice
                    // leaves the stored list unchanged.
                    fragment.purchaseTracker.put(ReportedPosts(posts), "reported_posts")
                }
                val anchor = fragment.binding.navMenuContainer
                val snackbar = ce.k_2.h(anchor, fragment.getString(2132018387), 0)
                snackbar.i.setBackgroundColor(h2.a_2.getColor(anchor.context, 2131100835))
                snackbar.k(h2.a_2.getColor(anchor.context, 2131100838))
                snackbar.l()
                // The pairs "post" and "type" = "report" are sent under the key
                // "request_post_detail", with fragment.post rather than the post field as the
                // value.
                L5.y_2.w(
                    g6.g_2.j(arrayOf(mf.m_2("post", fragment.post), mf.m_2("type", "report"))),
                    fragment,
                    "request_post_detail"
                )
                fragment.navController.u()
            }
            1 -> {
                fragment.getViewModel().sortTrigger.value = post.id ?: 0
                // A missing poster id is recorded as 0.
                val posterId = post.appuser_id ?: 0
                val reported =
                    fragment.purchaseTracker.get(ReportedPosts::class.java, "reported_posts") as ReportedPosts?
                val users = reported?.ids ?: ArrayList()
                if (!users.contains(posterId)) {
                    users.add(posterId)
                    fragment.purchaseTracker.put(ReportedPosts(users), "reported_posts")
                }
                val anchor = fragment.binding.navMenuContainer
                val snackbar = ce.k_2.h(anchor, fragment.getString(2132018384), 0)
                snackbar.i.setBackgroundColor(h2.a_2.getColor(anchor.context, 2131100835))
                snackbar.k(h2.a_2.getColor(anchor.context, 2131100838))
                snackbar.l()
                L5.y_2.w(
                    g6.g_2.j(arrayOf(mf.m_2("post", fragment.post), mf.m_2("type", "report"))),
                    fragment,
                    "request_post_detail"
                )
                fragment.navController.u()
            }
            else -> fragment.getViewModel().filterTrigger.value = post.id ?: 0
        }
    }
}
