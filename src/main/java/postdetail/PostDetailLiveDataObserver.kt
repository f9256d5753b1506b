package postdetail

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.network.ApiResult
import app.network.LoadState
import app.network.upload.UploadResponse
import app.util3.AppUtils
import com.garreno.app.R
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.utils.views.CommentInput
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.PostComment
import com.google.android.material.snackbar.Snackbar

/**
 * The post detail screen's value handlers, wrapped in FunctionObserver(11, ...). Kind picks what
 * the value is and what the screen does with it:
 * 0 upload of the comment image, 1 image to show large, 2 saved anonymous choice, 3 poll vote,
 * 4 post deleted, 5 post loaded, 6 comment deleted, 7 comment edited, 8 reply target, 9 comment
 * being edited.
 */
class PostDetailLiveDataObserver(val fragment: PostDetailFragmentV2, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val fragment = fragment
        // The observers are bound to the view lifecycle; a late value after the view is gone is
        // dropped.
        if (fragment.view == null) return Unit
        when (kind) {
            0 -> {
                val result = value as ApiResult<*>? ?: return Unit
                when (result.status) {
                    LoadState.LOADING -> showSendProgress()
                    LoadState.SUCCESS -> {
                        // The uploaded image is sent as a new comment with the typed text, in reply
                        // to the current target if there is one.
                        val url = result.takeBody<UploadResponse>()?.url
                        val target = fragment.replyTarget.value
                        val viewModel = fragment.getViewModel()
                        viewModel.saveTrigger.value = PostComment(
                            post_or_lesson_id = fragment.post?.id,
                            comment = viewModel.lastQuery,
                            image_url = url,
                            comment_reply_id = if (target?.comment_reply_id != null) target.comment_reply_id else target?.id,
                            anonymous = viewModel.hasPendingUpload
                        )
                    }
                    LoadState.ERROR -> {
                        fragment.hideSendProgress()
                        showError(result.takeError()?.errorMsg)
                    }
                }
            }
            1 -> {
                // The large image layer; back closes it first.
                val url = value as String? ?: return Unit
                fragment.binding.contentLayout.visibility = View.VISIBLE
                AppUtils.loadImage(fragment.binding.imageView5, url, android.widget.ImageView.ScaleType.FIT_CENTER)
            }
            2 -> {
                val anonymous = value as Boolean? == true
                fragment.binding.commentInput.setAnonymousModeCheckedSilently(anonymous)
                (fragment.binding.inputHolder.commentInput as CommentInput).setAnonymousModeCheckedSilently(anonymous)
            }
            3 -> {
                val result = value as ApiResult<*>? ?: return Unit
                if (result.status == LoadState.SUCCESS) {
                    // The vote answer is the post with its updated poll.
                    val post = result.takeBody<Post>() ?: return Unit
                    fragment.post = post
                    fragment.postAdapter?.submitList(listOf<Any>(post.copy()).toMutableList())
                } else if (result.status == LoadState.ERROR) {
                    showError(result.takeError()?.errorMsg)
                }
            }
            4 -> {
                val result = value as ApiResult<*>? ?: return Unit
                if (result.status == LoadState.SUCCESS) {
                    // The caller's list drops the post on "delete".
                    fragment.setFragmentResult(
                        "request_post_detail",
                        bundleOf("post" to fragment.post, "type" to "delete")
                    )
                    fragment.navController.popBackStack()
                } else if (result.status == LoadState.ERROR) {
                    showError(result.takeError()?.errorMsg)
                }
            }
            5 -> {
                val result = value as ApiResult<*>? ?: return Unit
                when (result.status) {
                    LoadState.SUCCESS -> {
                        val post = result.takeBody<Post>() ?: return Unit
                        fragment.bindPost(post)
                    }
                    LoadState.ERROR -> {
                        fragment.hideLoading()
                        showError(result.takeError()?.errorMsg)
                    }
                    LoadState.LOADING -> Unit
                }
            }
            6 -> {
                val result = value as ApiResult<*>? ?: return Unit
                when (result.status) {
                    LoadState.LOADING -> showSendProgress()
                    LoadState.SUCCESS -> {
                        fragment.selectedComment.value?.let { fragment.removeComment(it) }
                        fragment.closeCommentInput()
                    }
                    LoadState.ERROR -> {
                        fragment.hideSendProgress()
                        showError(result.takeError()?.errorMsg)
                    }
                }
            }
            7 -> {
                val result = value as ApiResult<*>? ?: return Unit
                when (result.status) {
                    LoadState.LOADING -> showSendProgress()
                    LoadState.SUCCESS -> {
                        // The edited comment replaces the listed one (a top-level one keeps its
                        // replies), in one list change.
                        val edited = result.takeBody<PostComment>()
                        if (edited != null) {
                            val list = fragment.commentAdapter?.currentList.orEmpty().map { c ->
                                when {
                                    c?.id == edited.id -> edited.copy(reply = c?.reply)
                                    c?.reply?.any { it.id == edited.id } == true ->
                                        c.copy(reply = ArrayList(c.reply!!.map { if (it.id == edited.id) edited else it }))
                                    else -> c
                                }
                            }
                            fragment.commentAdapter?.submitList(list)
                        }
                        fragment.closeCommentInput()
                    }
                    LoadState.ERROR -> {
                        fragment.hideSendProgress()
                        showError(result.takeError()?.errorMsg)
                    }
                }
            }
            8 -> {
                // The input's heading names the comment being answered; no target hides it.
                val target = value as PostComment?
                val heading = fragment.binding.inputHolder.descriptionText as TextView
                if (target == null) {
                    heading.visibility = View.GONE
                } else {
                    heading.visibility = View.VISIBLE
                    heading.text = target.appuser?.name
                }
            }
            else -> {
                // The comment being edited: its text goes into the input, and the input's heading
                // offers its deletion (PostDetailClickListener2 action 0); none clears both.
                val comment = value as PostComment?
                val input = fragment.binding.inputHolder.commentInput as CommentInput
                val heading = fragment.binding.inputHolder.descriptionText as TextView
                if (comment == null) {
                    input.clearText()
                    if (fragment.replyTarget.value == null) heading.visibility = View.GONE
                } else {
                    input.getEditText().setText(comment.comment)
                    heading.visibility = View.VISIBLE
                    heading.text = fragment.getString(R.string.community2_delete_comment_title)
                }
            }
        }
        return Unit
    }

    private fun showSendProgress() {
        fragment.binding.commentInput.showSendProgress()
        (fragment.binding.inputHolder.commentInput as CommentInput).showSendProgress()
    }

    private fun showError(message: String?) {
        val anchor = fragment.binding.snackAnchor
        val snackbar = Snackbar.make(anchor, message ?: fragment.getString(R.string.comment_error), Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(anchor.context, 2131100835))
        snackbar.setTextColor(ContextCompat.getColor(anchor.context, 2131100838))
        snackbar.show()
    }
}
