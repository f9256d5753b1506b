package app.common

import app.community.CommunityFragment2
import app.community.PostItemHolder
import app.community.PostsAdapter
import com.garreno.persistence.model.Post

/**
 * Vote on a feed poll. Choosing an option expands the card and sends the vote; the answer (the
 * updated post, which replaces the card and shows the poll's results) goes to the feed's
 * StateChangeHandler.
 */
class PollVoteCallback(
    val post: Post,
    val holder: PostItemHolder,
    val adapter: PostsAdapter,
) {
    fun onOptionSelected(choiceId: Int) {
        val host = holder.host as? CommunityFragment2 ?: return
        val postId = post.id ?: return
        adapter.expandedPostId = postId
        host.viewModel.pollVote.value = Pair(postId, choiceId)
    }
}
