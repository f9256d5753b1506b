package community

import app.community.CommunityUpdateRunnable
import app.community.StoryStateCallback
import app.network.ApiResult
import app.network.LoadState
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.persistence.model.CommunityTag

/**
 * Observer body of the community screen. kind 0 takes the tags result: a successful list becomes
 * the tag row (with a pending tag selected), and the row is then scrolled to the selected tag. Any
 * other kind takes the WorkInfo list of the post upload work and hands it to StoryStateCallback
 * kind 1.
 */
class CommunityResultHandler(
    val fragment: CommunityFragment,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as ApiResult<*>
                if (result.status == LoadState.SUCCESS) {
                    @Suppress("UNCHECKED_CAST")
                    val tags = (result.body as List<CommunityTag>?) ?: emptyList()
                    fragment.viewModel.setTags(tags)
                    // The tag that TagUpdateTask left (a created post's) is applied as a tap on it:
                    // the feed shows page 0 of its posts, and the row marks it once shown.
                    val pending = fragment.pendingPosition?.let { id -> tags.firstOrNull { it.id == id } }
                    fragment.pendingPosition = null
                    fragment.tagAdapter?.submitList(tags) {
                        if (pending != null) fragment.selectTag(pending.id) { fragment.scrollFeedTo(it) }
                    }
                    if (pending != null) {
                        fragment.currentTag = pending
                        fragment.clearPosts(false)
                    }
                    fragment.postToList(CommunityUpdateRunnable(fragment, 0))
                }
            }
            else -> StoryStateCallback(fragment, 1).invoke(value)
        }
    }
}
