/*
 * Maps one untyped argument to LiveData for the post detail screen, with the kind fixed at
 * construction choosing how the argument is cast and which call runs. Kind 0 returns
 * repository.loadPost directly, and kind 2 returns the upload call on viewModel.prefs. Every other
 * kind wraps a repository call in CoroutineLauncher.launch with the same trailing null and 6. An
 * argument of the wrong type for the kind fails its cast with an exception.
 */
package app.community.postdetail

import androidx.lifecycle.LiveData
import app.coroutines.CoroutineLauncher
import app.data.FetchItemByIntIdAltCoroutine
import app.data.FetchItemByIntIdCoroutine
import app.data.IdKeyEmptyContinuation
import app.data.IdKeyObjectContinuation
import app.data.IdKeyRefContinuation
import app.data.IntPairNullableContinuation
import app.data.PostCommentContinuation
import app.data.SelectPollChoiceContinuation
import app.data.deletePost
import app.data.deletePostComment
import app.data.getPostComment
import app.data.getPostComments
import app.data.incrementShareCount
import app.data.updateComment
import com.garreno.persistence.model.CommentByIDRequest
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.PostCommentsRequest
import com.garreno.persistence.model.RequestFileUpload

class PostCommentsInvoker(
    val viewModel: AttachmentViewModel,
    val kind: Int
) : (Any?) -> LiveData<Any?> {

  /**
   * Returns the LiveData of the chosen call. For most kinds that is the result of
   * CoroutineLauncher.launch.
   */
  override fun invoke(o: Any?): LiveData<Any?> {
    // Kinds outside 0 to 15, such as 16 or -1, all take the paged comments branch at the end.
    return when (kind) {
      0 -> {
        // A null argument fails this cast to a non-null Int.
        val integer = o as Int
        val repository = viewModel.repository
        // Nothing is launched here; the LiveData comes straight from the repository.
        repository.loadPost(integer)
      }
      1 -> {
        val comment = o as PostComment
        val repository = viewModel.repository
        CoroutineLauncher.launch(repository, { PostCommentContinuation(repository, comment) }, null, 6)
      }
      2 -> {
        val upload = o as RequestFileUpload
        val uploadRepository = viewModel.prefs
        // Kind 2 is the only branch that uses the upload repository rather than repository.
        @Suppress("UNCHECKED_CAST")
        uploadRepository.uploadImage(upload) as LiveData<Any?>
      }
      3 -> {
        val comment = o as PostComment
        val repository = viewModel.repository
        CoroutineLauncher.launch(repository, { repository.deletePostComment(comment) }, null, 6)
      }
      4 -> {
        val comment = o as PostComment
        val repository = viewModel.repository
        CoroutineLauncher.launch(repository, { repository.updateComment(comment) }, null, 6)
      }
      5 -> {
        val request = o as CommentByIDRequest
        val repository = viewModel.repository
        // Both ids are copied out first, so the launched block captures the two values rather than
        // the request.
        val postId = request.post_id
        val commentId = request.comment_id
        CoroutineLauncher.launch(repository, { repository.getPostComment(postId, commentId) }, null, 6)
      }
      6 -> {
        val id = o as Int
        val repository = viewModel.repository
        // The wrapper is built and then invoked inside the block, so both happen only when the
        // block runs.
        CoroutineLauncher.launch(repository, { FetchItemByIntIdAltCoroutine(repository, id)() }, null, 6)
      }
      7 -> {
        val id = o as Int
        val repository = viewModel.repository
        CoroutineLauncher.launch(repository, { FetchItemByIntIdCoroutine(repository, id)() }, null, 6)
      }
      8 -> {
        val id = o as Int
        val repository = viewModel.repository
        CoroutineLauncher.launch(repository, { repository.deletePost(id) }, null, 6)
      }
      9 -> {
        val id = o as Int
        val repository = viewModel.repository
        CoroutineLauncher.launch(repository, { repository.incrementShareCount(id) }, null, 6)
      }
      10 -> {
        val id = o as Int
        val repository = viewModel.repository
        CoroutineLauncher.launch(repository, { IdKeyEmptyContinuation(repository, id) }, null, 6)
      }
      11 -> {
        val id = o as Int
        val repository = viewModel.repository
        CoroutineLauncher.launch(repository, { IdKeyObjectContinuation(repository, id) }, null, 6)
      }
      12 -> {
        val id = o as Int
        val repository = viewModel.repository
        CoroutineLauncher.launch(repository, { IdKeyRefContinuation(repository, id) }, null, 6)
      }
      // Kind 13 takes back a comment like (the counterpart of kind 10).
      13 -> {
        val id = o as Int
        val repository = viewModel.repository
        // The comment id goes to the API as a string, with a new empty Any() as the request body.
        CoroutineLauncher.launch(repository, { repository.api.unlikeComment(id.toString(), Any()) }, null, 6)
      }
      14 -> {
        // The post id and the chosen option id.
        @Suppress("UNCHECKED_CAST")
        val payload = o as Pair<Int, Int>
        val repository = viewModel.repository
        CoroutineLauncher.launch(repository, { SelectPollChoiceContinuation(repository, payload) }, null, 6)
      }
      15 -> {
        val request = o as PostCommentsRequest
        val repository = viewModel.repository
        // Kind 15 reads only the request's id, while the same request under the last branch also
        // passes key and last_id.
        val id = request.id
        CoroutineLauncher.launch(repository, { repository.getPostComments(id) }, null, 6)
      }
      else -> {
        val request = o as PostCommentsRequest
        val repository = viewModel.repository
        val id = request.id
        val key = request.key
        val lastId = request.last_id
        CoroutineLauncher.launch(repository, { IntPairNullableContinuation(repository, id, key, lastId) }, null, 6)
      }
    }
  }
}
