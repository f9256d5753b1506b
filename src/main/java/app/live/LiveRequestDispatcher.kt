/*
 * Maps an integer type to one repository operation for the live comment view model and runs it on
 * the single argument it is invoked with. The argument is cast to whatever that operation expects.
 * Every branch except type 0 starts the work through CoroutineLauncher.launch and returns what
 * launch returns.
 */
package app.live

import app.coroutines.CoroutineLauncher
import app.data.getCommentsPolling
import app.data.FetchItemByIntIdAltCoroutine
import app.data.FetchItemByIntIdCoroutine
import app.data.IdKeyObjectContinuation
import app.data.LiveCommentsVisibilityContinuation
import app.data.showComments
import app.data.incrementShareCount
import app.data.sendLiveComment
import com.garreno.persistence.model.CommentsPollingRequest
import com.garreno.persistence.model.LiveCommentsVisibilityRequest
import com.garreno.persistence.model.SendLiveCommentRequest

class LiveRequestDispatcher(private val repository: LiveCommentViewModel, private val type: Int) : (Any?) -> Any? {

    /**
     * A value of the wrong type for the selected branch throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? {
        return when (type) {
            0 -> {
                // The only branch that returns the repository result directly instead of going
                // through CoroutineLauncher.launch.
                repository.repository.getById(value as Int)
            }
            1 -> {
                val request = value as CommentsPollingRequest
                val repo = repository.repository
                val url = request.url
                // The URL is read from the request before launch, so the coroutine captures only
                // the string.
                CoroutineLauncher.launch(repo, { repo.getCommentsPolling(url) }, null, 6)
            }
            2 -> {
                val request = value as SendLiveCommentRequest
                val repo = repository.repository
                CoroutineLauncher.launch(repo, { repo.sendLiveComment(request) }, null, 6)
            }
            3 -> {
                val intValue = value as Int
                val repo = repository.repository
                CoroutineLauncher.launch(repo, { FetchItemByIntIdCoroutine(repo, intValue)() }, null, 6)
            }
            4 -> {
                val intValue = value as Int
                val repo = repository.repository
                CoroutineLauncher.launch(repo, { FetchItemByIntIdAltCoroutine(repo, intValue)() }, null, 6)
            }
            5 -> {
                val intValue = value as Int
                val repo = repository.repository
                CoroutineLauncher.launch(repo, { repo.incrementShareCount(intValue) }, null, 6)
            }
            6 -> {
                val intValue = value as Int
                val repo = repository.repository
                // Types 6 and 7 pass lambdas that build continuation objects from the repository
                // and argument rather than calling a repository function.
                CoroutineLauncher.launch(repo, { IdKeyObjectContinuation(repo, intValue) }, null, 6)
            }
            7 -> {
                val visibilityRequest = value as LiveCommentsVisibilityRequest
                val repo = repository.repository
                CoroutineLauncher.launch(repo, { LiveCommentsVisibilityContinuation(repo, visibilityRequest) }, null, 6)
            }
            else -> {
                // Types 8 and above take the same request type as 7 but call showComments.
                val visibilityRequest = value as LiveCommentsVisibilityRequest
                val repo = repository.repository
                CoroutineLauncher.launch(repo, { repo.showComments(visibilityRequest) }, null, 6)
            }
        }
    }
}
