package app.live

import app.coroutine.launchRequest
import app.data.FetchByKeyContinuation
import app.data.FetchItemByIntIdAltCoroutine
import app.data.FetchItemByIntIdCoroutine
import app.data.IdKeyObjectContinuation
import app.data.LiveCommentsVisibilityContinuation
import app.data.LiveCommentsVisibilityContinuation2
import app.data.LookupByIdContinuation
import app.data.SendLiveCommentContinuation
import com.garreno.persistence.model.CommentsPollingRequest
import com.garreno.persistence.model.LiveCommentsVisibilityRequest
import com.garreno.persistence.model.SendLiveCommentRequest

/**
 * Maps the input to a repository call chosen by type. Every branch casts value unchecked, so a
 * wrong type throws ClassCastException, and any type outside 0–7 reaches the second visibility
 * request.
 */
class LiveRequestDispatcher(private val repository: LiveCommentViewModel, private val type: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (type) {
            0 -> {
                // The only branch that returns the repository result directly instead of going
                // through launchRequest.
                repository.repository.getById(value as Int)
            }
            1 -> {
                val request = value as CommentsPollingRequest
                val repo = repository.repository
                val url = request.url
                // Only the URL of the polling request is passed on.
                launchRequest(repo, FetchByKeyContinuation(repo, url, null))
            }
            2 -> {
                val request = value as SendLiveCommentRequest
                val repo = repository.repository
                launchRequest(repo, SendLiveCommentContinuation(repo, request, null))
            }
            3 -> {
                val intValue = value as Int
                val repo = repository.repository
                launchRequest(repo, FetchItemByIntIdCoroutine(repo, intValue, null))
            }
            4 -> {
                val intValue = value as Int
                val repo = repository.repository
                launchRequest(repo, FetchItemByIntIdAltCoroutine(repo, intValue, null))
            }
            5 -> {
                val intValue = value as Int
                val repo = repository.repository
                launchRequest(repo, LookupByIdContinuation(repo, intValue, null))
            }
            6 -> {
                val intValue = value as Int
                val repo = repository.repository
                launchRequest(repo, IdKeyObjectContinuation(repo, intValue, null))
            }
            7 -> {
                val visibilityRequest = value as LiveCommentsVisibilityRequest
                val repo = repository.repository
                launchRequest(repo, LiveCommentsVisibilityContinuation(repo, visibilityRequest, null))
            }
            else -> {
                val visibilityRequest = value as LiveCommentsVisibilityRequest
                val repo = repository.repository
                launchRequest(repo, LiveCommentsVisibilityContinuation2(repo, visibilityRequest, null))
            }
        }
    }
}
