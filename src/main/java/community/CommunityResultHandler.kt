package community

import app.community.CommunityUpdateRunnable
import app.community.StoryStateCallback
import app.network.ApiResult
import app.network.LoadState
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.persistence.model.CommunityTag

/**
 * Observer body of the community screen. kind 0 takes the tags result: a successful list becomes
 * the tag row, and the row is then scrolled to the selected tag. Any other kind takes the WorkInfo
 * list of the post upload work and hands it to StoryStateCallback kind 1.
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
                    fragment.tagAdapter?.submitList(tags)
                    fragment.postToList(CommunityUpdateRunnable(fragment, 0))
                }
            }
            else -> StoryStateCallback(fragment, 1).invoke(value)
        }
    }
}
