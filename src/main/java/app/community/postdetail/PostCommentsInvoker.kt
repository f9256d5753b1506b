package app.community.postdetail

import app.data.CommentByIdContinuation
import app.data.CommentsPageContinuation
import app.data.FetchByIdContinuation
import app.data.FetchItemByIntIdAltCoroutine
import app.data.FetchItemByIntIdCoroutine
import app.data.FetchPageContinuation
import app.data.IdKeyEmptyContinuation
import app.data.IdKeyObjectContinuation
import app.data.IdKeyRefContinuation
import app.data.LookupByIdContinuation
import app.data.PostCommentContinuation
import app.data.PostCommentsContinuation
import app.data.SelectPollChoiceContinuation
import app.data.SubmitCommentContinuation
import app.data.UpdateCommentContinuation
import com.garreno.persistence.model.CommentByIDRequest
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.PostCommentsRequest
import com.garreno.persistence.model.RequestFileUpload
import common.Payload
import coroutines.CoroutineLauncher
import functions.ActionHandler

/**
 * The kind value picks one repository call. The argument o must have the type that kind's branch
 * casts it to, or a ClassCastException is thrown.
 */
class PostCommentsInvoker(
    val viewModel: AttachmentViewModel,
    val kind: Int
) : ActionHandler {

  /**
   * Returns whatever the chosen call returns. For most kinds that is the result of
   * CoroutineLauncher.launch.
   */
  override fun invoke(o: Any?): Any? {
    return when (kind) {
      0 -> {
        val integer = o as Int
        val repository = viewModel.repository
        // Kind 0 calls loadPost directly instead of launching a coroutine.
        repository.loadPost(integer)
      }
      1 -> {
        val comment = o as PostComment
        val repository = viewModel.repository
        // Each continuation gets the repository, its arguments and a null final argument, and is
        // launched with the same repository.
        CoroutineLauncher.launch(repository, PostCommentContinuation(repository, comment, null))
      }
      2 -> {
        val upload = o as RequestFileUpload
        val uploadRepository = viewModel.uploadRepository
        // Kind 2 is the only branch that uses uploadRepository rather than repository.
        uploadRepository.uploadFile(upload)
      }
      3 -> {
        val comment = o as PostComment
        val repository = viewModel.repository
        CoroutineLauncher.launch(repository, SubmitCommentContinuation(repository, comment, null))
      }
      4 -> {
        val comment = o as PostComment
        val repository = viewModel.repository
        CoroutineLauncher.launch(repository, UpdateCommentContinuation(repository, comment, null))
      }
      5 -> {
        val request = o as CommentByIDRequest
        val repository = viewModel.repository
        // Only post_id and comment_id are forwarded. Any other fields of the request are ignored.
        val postId = request.post_id
        val commentId = request.comment_id
        CoroutineLauncher.launch(repository,
            CommentByIdContinuation(repository, postId, commentId, null))
      }
      6 -> {
        val id = o as Int
        val repository = viewModel.repository
        CoroutineLauncher.launch(repository, FetchItemByIntIdAltCoroutine(repository, id, null))
      }
      7 -> {
        val id = o as Int
        val repository = viewModel.repository
        CoroutineLauncher.launch(repository, FetchItemByIntIdCoroutine(repository, id, null))
      }
      8 -> {
        val id = o as Int
        val repository = viewModel.repository
        CoroutineLauncher.launch(repository, FetchByIdContinuation(repository, id, null))
      }
      9 -> {
        val id = o as Int
        val repository = viewModel.repository
        CoroutineLauncher.launch(repository, LookupByIdContinuation(repository, id, null))
      }
      10 -> {
        val id = o as Int
        val repository = viewModel.repository
        CoroutineLauncher.launch(repository, IdKeyEmptyContinuation(repository, id, null))
      }
      11 -> {
        val id = o as Int
        val repository = viewModel.repository
        CoroutineLauncher.launch(repository, IdKeyObjectContinuation(repository, id, null))
      }
      12 -> {
        val id = o as Int
        val repository = viewModel.repository
        CoroutineLauncher.launch(repository, IdKeyRefContinuation(repository, id, null))
      }
      13 -> {
        val id = o as Int
        val repository = viewModel.repository
        CoroutineLauncher.launch(repository, FetchPageContinuation(repository, id, null))
      }
      14 -> {
        val payload = o as Payload
        val repository = viewModel.repository
        CoroutineLauncher.launch(repository, SelectPollChoiceContinuation(repository, payload, null))
      }
      // Kind 15 and every unlisted kind both take a PostCommentsRequest. Kind 15 passes only id,
      // while the fallback also passes key and last_id.
      15 -> {
        val request = o as PostCommentsRequest
        val repository = viewModel.repository
        val id = request.id
        CoroutineLauncher.launch(repository, PostCommentsContinuation(repository, id, null))
      }
      else -> {
        val request = o as PostCommentsRequest
        val repository = viewModel.repository
        val id = request.id
        val key = request.key
        val lastId = request.last_id
        CoroutineLauncher.launch(repository,
            CommentsPageContinuation(repository, id, key, lastId, null))
      }
    }
  }
}
