package app.common

import app.community.CommunityFragment2
import app.community.PostItemHolder
import app.community.PostsAdapter
import com.garreno.persistence.model.Post

/**
 * Vote on a feed poll. Choosing an option sends the vote; the answer is the updated post, which
 * replaces the card, and the card then shows the results of that poll.
 */
class PollVoteCallback(
    val post: Post,
    val holder: PostItemHolder,
    val adapter: PostsAdapter,
) {
    fun onOptionSelected(choiceId: Int) {
        val host = holder.host as? CommunityFragment2 ?: return
        val postId = post.id ?: return
        host.viewModel.votePoll(postId, choiceId) { updated ->
            adapter.expandedPostId = updated.id
            adapter.replaceItem(updated, shouldRefresh = true, shouldResetExpanded = false)
        }
    }
}
