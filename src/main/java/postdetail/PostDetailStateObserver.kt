/*
 * Handles the results of the post detail screen's comment requests: each observer reads an
 * ApiResult and updates the fragment's comment list, the comment inputs or an error snackbar. A
 * null value, or a screen whose view is gone, is ignored. Loading states matter only for the saved
 * comment, which shows send progress on both inputs. Errors show a snackbar for every kind except
 * the single notified comment, whose failure is dropped.
 */
package postdetail

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.network.ApiResult
import app.network.LoadState
import com.garreno.app.R
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.utils.views.CommentInput
import com.garreno.persistence.model.PostComment
import com.google.android.material.snackbar.Snackbar

/**
 * Observers of the post detail's comment requests. Kind 0 is the first comments page, 1 a further
 * page, 2 a new comment being saved and 3 the single comment a notification pointed at.
 */
class PostDetailStateObserver(val fragment: PostDetailFragmentV2, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val result = value as ApiResult<*>? ?: return
        // The view check keeps a late result from updating a screen that no longer shows.
        if (fragment.view == null) return
        when (kind) {
            0 -> {
                if (result.status == LoadState.SUCCESS) {
                    // A fresh first page replaces whatever was listed.
                    val comments = result.takeBody<ArrayList<PostComment>>() ?: ArrayList()
                    // Clearing first means the fetched page starts an empty list; a missing body
                    // counts as an empty page, which still clears what was listed.
                    fragment.commentAdapter?.submitList(ArrayList())
                    fragment.submitComments(comments)
                    fragment.addCommentsHeader()
                } else if (result.status == LoadState.ERROR) {
                    showError(result.takeError()?.errorMsg)
                }
            }
            1 -> {
                if (result.status == LoadState.SUCCESS) {
                    // A further page is passed on without clearing, so it follows the comments
                    // already listed.
                    val comments = result.takeBody<ArrayList<PostComment>>() ?: ArrayList()
                    fragment.submitComments(comments)
                } else if (result.status == LoadState.ERROR) {
                    showError(result.takeError()?.errorMsg)
                }
            }
            2 -> {
                when (result.status) {
                    LoadState.LOADING -> {
                        fragment.binding.commentInput.showSendProgress()
                        (fragment.binding.inputHolder.commentInput as CommentInput).showSendProgress()
                    }
                    LoadState.SUCCESS -> {
                        val comment = result.takeBody<PostComment>()
                        if (comment != null) {
                            // comment_reply_id is passed so a reply goes under its parent; null
                            // marks a top-level comment.
                            fragment.addComment(comment, comment.comment_reply_id)
                            fragment.addCommentsHeader()
                        }
                        // Progress is hidden and the input closed even when the body is null, so a
                        // successful save never leaves the input spinning.
                        fragment.hideSendProgress()
                        fragment.closeCommentInput()
                    }
                    LoadState.ERROR -> {
                        fragment.hideSendProgress()
                        showError(result.takeError()?.errorMsg)
                    }
                }
            }
            else -> {
                // Only success is handled: a failed or loading lookup of the notified comment
                // leaves the list unchanged and shows no message.
                if (result.status == LoadState.SUCCESS) {
                    // The comment asked for by id is put at the top of the list (or under its
                    // parent when it is a reply), where the screen scrolls to it.
                    val comment = result.takeBody<PostComment>() ?: return
                    fragment.addComment(comment, comment.comment_reply_id)
                    fragment.addCommentsHeader()
                }
            }
        }
    }

    /**
     * Falls back to the generic comment error string when the result carries no message; the
     * colours come from fixed resource ids.
     */
    private fun showError(message: String?) {
        val anchor = fragment.binding.snackAnchor
        val snackbar = Snackbar.make(anchor, message ?: fragment.getString(R.string.comment_error), Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(anchor.context, 2131100835))
        snackbar.setTextColor(ContextCompat.getColor(anchor.context, 2131100838))
        snackbar.show()
    }
}
