package app.community

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.data.MediaRepository
import app.network.ApiResult
import com.garreno.persistence.model.CommunityRequest
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.Post

/**
 * State of the community feed. Setting postsRequest loads one page of posts (15 per page, from
 * the request's offset, for the request's tag) into postsResult; tagsTrigger loads the tag row
 * into tagsResult. Each call goes through RepositoryInvoker, whose kind picks it. The fragment
 * keeps the loaded posts and tags here so a recreated view shows them again.
 */
class CommunityViewModel(val repository: MediaRepository) : ViewModel() {

    /** Posts shown in the feed, in order. */
    val posts = ArrayList<Post?>()

    /** Tags of the tag row, in order. */
    val tags = ArrayList<Any?>()

    val postsRequest = MutableLiveData<CommunityRequest>()

    /** The same request LiveData under the name the paging code uses. */
    val communityRequest: MutableLiveData<CommunityRequest>
        get() = postsRequest

    val postsResult: LiveData<ApiResult<*>> = results(postsRequest, 3)

    val tagsTrigger = MutableLiveData<Unit>()
    val tagsResult: LiveData<ApiResult<*>> = results(tagsTrigger, 4)

    /** A story to open, from the "story_id" argument or a story row tap. */
    val openedStoryId = MutableLiveData<Int?>()

    /** The opened story's details (its tag, whether it is still current), loaded for openedStoryId. */
    val storyDetails: LiveData<ApiResult<*>> = results(openedStoryId, 7)

    /** Post last shared or acted on; a missing id is stored as 0. */
    val selectedPostId = MutableLiveData<Int>()

    /** The shared post's share count, sent each time selectedPostId is set. */
    val shareResult: LiveData<ApiResult<*>> = results(selectedPostId, 10)

    /** Post removed from the feed by its author; deleted at the backend. */
    val removedPostId = MutableLiveData<Int>()
    val deleteResult: LiveData<ApiResult<*>> = results(removedPostId, 2)

    /** Post reported by the user, hidden from the feed; reported to the backend. */
    val reportedPostId = MutableLiveData<Int>()
    val reportResult: LiveData<ApiResult<*>> = results(reportedPostId, 9)

    /** Post liked in the feed (which already shows it liked), and post unliked. */
    val likedPostId = MutableLiveData<Int>()
    val likeResult: LiveData<ApiResult<*>> = results(likedPostId, 8)
    val unlikedPostId = MutableLiveData<Int>()
    val unlikeResult: LiveData<ApiResult<*>> = results(unlikedPostId, 6)

    /** A poll vote (post id, choice id); its answer is the updated post. */
    val pollVote = MutableLiveData<Pair<Int, Int>>()
    val voteResult: LiveData<ApiResult<*>> = results(pollVote, 1)

    /** True while a whole-feed load or a tag change is running. */
    val loading = MutableLiveData(false)

    fun setPosts(list: ArrayList<Post?>) {
        posts.clear()
        posts.addAll(list)
    }

    fun setTags(list: List<CommunityTag>) {
        tags.clear()
        tags.addAll(list)
    }

    fun setLoading(value: Boolean) {
        loading.value = value
    }

    /** Reloads the tag row and the first page of posts of all tags. */
    fun loadCommunity() {
        tagsTrigger.value = Unit
        postsRequest.value = CommunityRequest(0, null)
    }

    /** Requests the first page again for the tag of the last request. */
    fun reload() {
        postsRequest.value = CommunityRequest(0, postsRequest.value?.tag_id)
    }

    /** The answers of RepositoryInvoker's call [kind] for each value [trigger] is set to. */
    @Suppress("UNCHECKED_CAST")
    private fun results(trigger: LiveData<*>, kind: Int): LiveData<ApiResult<*>> =
        trigger.switchMap(RepositoryInvoker(this, kind)) as LiveData<ApiResult<*>>
}
