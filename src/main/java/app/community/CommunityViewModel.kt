package app.community

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.data.CommunityPostsContinuation
import app.data.IdContinuation
import app.data.MediaRepository
import app.data.getCommunityTags
import app.data.incrementShareCount
import app.network.ApiResult
import com.garreno.persistence.model.CommunityRequest
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.SelectPollChoiceRequest

/**
 * State of the community feed. Setting postsRequest loads one page of posts (15 per page, from
 * the request's offset, for the request's tag) into postsResult; tagsTrigger loads the tag row
 * into tagsResult. The fragment keeps the loaded posts and tags here so a recreated view shows
 * them again.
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

    val postsResult: LiveData<ApiResult<*>> = postsRequest.switchMap { request ->
        repository.e<ApiResult<*>>({ CommunityPostsContinuation(repository, request) })
    }

    val tagsTrigger = MutableLiveData<Unit>()
    val tagsResult: LiveData<ApiResult<*>> = tagsTrigger.switchMap {
        repository.e<ApiResult<*>>({ repository.getCommunityTags() })
    }

    /** A story to open, from the "story_id" argument or a story row tap. */
    val openedStoryId = MutableLiveData<Int?>()

    /** The opened story's details (its tag, whether it is still current), loaded for openedStoryId. */
    val storyDetails: LiveData<ApiResult<*>> = openedStoryId.switchMap { id ->
        repository.e<ApiResult<*>>({ IdContinuation(repository, id ?: 0) })
    }

    /** Post last shared or acted on; a missing id is stored as 0. */
    val selectedPostId = MutableLiveData<Int>()

    /** The shared post's share count, sent each time selectedPostId is set. */
    val shareResult: LiveData<ApiResult<*>> = selectedPostId.switchMap { id ->
        repository.e<ApiResult<*>>({ repository.incrementShareCount(id) })
    }

    /** Post removed from the feed by its author. */
    val removedPostId = MutableLiveData<Int>()

    /** Post reported by the user, hidden from the feed. */
    val reportedPostId = MutableLiveData<Int>()

    /** True while a whole-feed load or a tag change is running. */
    val loading = MutableLiveData(false)

    /** Sends the like of a post; the feed already shows it liked. */
    fun likePost(id: Int) {
        viewModelScope.launch { runCatching { repository.api.likePost(id.toString(), Any()) } }
    }

    /** Sends the unlike of a post; the feed already shows it not liked. */
    fun unlikePost(id: Int) {
        viewModelScope.launch { runCatching { repository.api.unlikePost(id.toString(), Any()) } }
    }

    /** Votes for a poll option; onVoted receives the updated post when the vote is accepted. */
    fun votePoll(postId: Int, choiceId: Int, onVoted: (Post) -> Unit) {
        viewModelScope.launch {
            val response = runCatching {
                repository.api.votePoll(postId.toString(), SelectPollChoiceRequest(choiceId))
            }.getOrNull()
            response?.body()?.let(onVoted)
        }
    }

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
}
