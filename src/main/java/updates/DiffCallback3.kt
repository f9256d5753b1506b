package updates

import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2

/**
 * Commit callback of PostDetailFragmentV2.addComment (kind 3). A new top-level comment (replyId
 * null) goes to the front of the comments, so once the list is committed the screen scrolls to the
 * first comment row, just below the post. A reply stays where it is, inside its parent's row.
 */
class DiffCallback3(val kind: Int, val replyId: Int?, val fragment: PostDetailFragmentV2) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                if (replyId == null && fragment.view != null) {
                    val postRows = fragment.postAdapter?.itemCount ?: 0
                    fragment.binding.recyclerView.smoothScrollToPosition(postRows)
                }
            }
        }
    }
}
