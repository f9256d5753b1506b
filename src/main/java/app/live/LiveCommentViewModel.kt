package app.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.data.MediaRepository
import app.network.ApiResult
import com.garreno.persistence.model.CommentsPollingRequest
import com.garreno.persistence.model.LiveCommentsVisibilityRequest
import com.garreno.persistence.model.SendLiveCommentRequest

/**
 * State of the live screen. Each trigger LiveData starts one repository call through
 * LiveRequestDispatcher (its kind in brackets) and the matching result LiveData carries the
 * ApiResult: post [0], comments polling [1], sent comment [2], unlike [3], view [4], share [5],
 * like [6], hide comments [7] and show comments [8].
 */
class LiveCommentViewModel(val repository: MediaRepository) : ViewModel() {

    /** Id of the live post to load; the loaded post arrives in postDetail. */
    val commentsPostId = MutableLiveData<Int>()
    val postDetail: LiveData<ApiResult<*>> = commentsPostId.switchMap { request(0, it) }

    val pollingRequest = MutableLiveData<CommentsPollingRequest>()
    val commentsPolling: LiveData<ApiResult<*>> = pollingRequest.switchMap { request(1, it) }

    val sendRequest = MutableLiveData<SendLiveCommentRequest>()
    val newComments: LiveData<ApiResult<*>> = sendRequest.switchMap { request(2, it) }

    val unlikePostId = MutableLiveData<Int>()
    val subscribeResult: LiveData<ApiResult<*>> = unlikePostId.switchMap { request(3, it) }

    val viewPostId = MutableLiveData<Int>()
    val commentResult: LiveData<ApiResult<*>> = viewPostId.switchMap { request(4, it) }

    val sharePostId = MutableLiveData<Int>()
    val error: LiveData<ApiResult<*>> = sharePostId.switchMap { request(5, it) }

    val likePostId = MutableLiveData<Int>()
    val togglePLSubscribe: LiveData<ApiResult<*>> = likePostId.switchMap { request(6, it) }

    val hideCommentsRequest = MutableLiveData<LiveCommentsVisibilityRequest>()
    val chatState: LiveData<ApiResult<*>> = hideCommentsRequest.switchMap { request(7, it) }

    val showCommentsRequest = MutableLiveData<LiveCommentsVisibilityRequest>()
    val chatPolling: LiveData<ApiResult<*>> = showCommentsRequest.switchMap { request(8, it) }

    @Suppress("UNCHECKED_CAST")
    private fun request(kind: Int, value: Any?): LiveData<ApiResult<*>> =
        LiveRequestDispatcher(this, kind).invoke(value) as LiveData<ApiResult<*>>
}
