/*
 * Turns streams of ApiResult updates into changes on the lesson detail screen: comment delete,
 * edit and post, favorite toggles, comment pages, lesson reloads and quiz updates. Each instance
 * is bound to one fragment and one fixed kind, and onChanged branches first on that kind and then
 * on the result's LoadState. LOADING usually shows a progress indicator. ERROR resets inputs or
 * state and shows a red snackbar. SUCCESS changes the fragment's comment list, favorite flag or
 * loading overlay. Kinds 0 and 1 read fragment.selectedComment when SUCCESS arrives, so that
 * selection must still be set until the request finishes.
 */
package app.lessondetail

import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import tasks.ListCommitTask as CommentComparator
import app.network.ApiResult
import app.network.LoadState
import app.utils.dpToPx
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.garreno.app.R
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.utils.views.CommentInput
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.LessonDetailItem
import com.garreno.persistence.model.PostComment
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

/**
 * kind picks the handler: 0 to 8 have their own branches, and any other value adds the returned
 * comment as a top-level comment.
 */
class LessonDetailObserver2(
    val fragment: LessonDetailFragment,
    val kind: Int
) : Observer<Any> {

    /**
     * Every branch casts result to ApiResult<*>, so any other emitted type throws a
     * ClassCastException.
     */
    override fun onChanged(result: Any) {
        when (kind) {
            // Removal of the selected comment
            0 -> {
                val r = result as ApiResult<*>
                when (r.status) {
                    LoadState.ERROR -> {
                        // Returns without refreshing inputs or showing a snackbar when takeError
                        // yields null.
                        r.takeError() ?: return
                        fragment.refreshInputs()
                        // A duration of 0 equals Snackbar.LENGTH_LONG. The snackbar is anchored to
                        // the comment overlay container so that it appears over the overlay.
                        val snack = Snackbar.make(
                            fragment.lessonBinding().commentOverlay.container,
                            fragment.getString(R.string.general_error),
                            0
                        )
                        // Each error snackbar gets a general_error background and white text,
                        // resolved through the anchor view's context.
                        snack.view.setBackgroundColor(ContextCompat.getColor((fragment.lessonBinding().commentOverlay.container).context, R.color.general_error))
                        snack.setTextColor(ContextCompat.getColor(fragment.lessonBinding().commentOverlay.container.context, R.color.white))
                        snack.show()
                    }
                    // Progress is shown on the overlay's input, not on the inline commentInput
                    // that the SUCCESS branch clears.
                    LoadState.LOADING -> (fragment.lessonBinding().commentOverlay.commentInput as CommentInput).showSendProgress()
                    LoadState.SUCCESS -> {
                        // The body is checked only for non-null, as a signal of success. Its
                        // content is never read.
                        val result = r.takeBody() as ResponseBody? ?: return
                        val c = fragment.selectedComment.value ?: return
                        // The removed comment is whatever is selected when the result arrives, not
                        // the copy sent in the delete request.
                        fragment.removeComment(c)
                        fragment.closeCommentOverlay()
                        fragment.lessonBinding().commentInput.clearText()
                        (fragment.lessonBinding().commentOverlay.commentInput as CommentInput).hideSendProgress()
                    }
                }
            }

            // Edit of the selected comment or reply
            1 -> {
                val r = result as ApiResult<*>
                when (r.status) {
                    LoadState.ERROR -> {
                        val error = r.takeError() ?: return
                        fragment.refreshInputs()
                        // A 406 status closes the overlay silently. Every other error keeps the
                        // overlay open and shows the snackbar.
                        if (error.statusCode == 406) fragment.closeCommentOverlay() else {
                            val snack = Snackbar.make(
                                fragment.lessonBinding().commentOverlay.container,
                                fragment.getString(R.string.general_error),
                                0
                            )
                            snack.view.setBackgroundColor(ContextCompat.getColor((fragment.lessonBinding().commentOverlay.container).context, R.color.general_error))
                            snack.setTextColor(ContextCompat.getColor(fragment.lessonBinding().commentOverlay.container.context, R.color.white))
                            snack.show()
                        }
                    }
                    LoadState.LOADING -> (fragment.lessonBinding().commentOverlay.commentInput as CommentInput).showSendProgress()
                    LoadState.SUCCESS -> {
                        // Only the comment text is taken from the server's reply. All other fields
                        // come from the locally selected comment.
                        val newComment = r.takeBody() as PostComment? ?: return
                        fragment.refreshInputs()
                        // With no selection, nothing is updated and the overlay stays open.
                        val c = fragment.selectedComment.value
                        if (c != null) {
                            val commentToUpdate = c.copy(comment = newComment.comment)
                            // A null adapter gives an empty list, so the later submitList call is
                            // skipped safely through the ?. call.
                            val currentComments = (fragment.commentsAdapter?.currentList ?: emptyList()).toMutableList()
                            val updatedComments = currentComments.toMutableList()

                            // A null comment_reply_id marks a top-level comment, which is replaced
                            // in place by id. Otherwise the edit is a reply and has to be found
                            // inside its parent's reply list.
                            if (commentToUpdate.comment_reply_id == null) {
                                updatedComments.forEachIndexed { index, item ->
                                    if (item?.id == commentToUpdate.id) updatedComments[index] = commentToUpdate
                                }
                            } else {
                                // Replace the edited reply inside its parent comment
                                updatedComments.forEachIndexed { index, item ->
                                    if (item != null && item.id == commentToUpdate.comment_reply_id) {
                                        // Works on a mutable copy of the parent's replies, so the
                                        // list the adapter currently holds is not changed in
                                        // place.
                                        val replies = item.copy().reply?.toMutableList() ?: mutableListOf()
                                        val updatedReplies = replies.toMutableList()
                                        updatedReplies.forEachIndexed { rIndex, rItem ->
                                            if (rItem.id == commentToUpdate.id) {
                                                updatedReplies[rIndex] = commentToUpdate
                                                // The parent is replaced by a copy holding a new
                                                // reply ArrayList. This gives DiffUtil a distinct
                                                // item to compare, for example parent 3 with replies
                                                // [5, 7] becoming parent 3 with replies [5, 7']
                                                // after reply 7 is edited.
                                                updatedComments[index] = item.copy(reply = ArrayList(updatedReplies))
                                            }
                                        }
                                    }
                                }
                            }
                            // The second argument is the commit callback that
                            // ListAdapter.submitList runs once the diff has been applied.
                            fragment.commentsAdapter?.submitList(updatedComments, CommentComparator(19))
                            fragment.closeCommentOverlay()
                        }
                    }
                }
            }

            // Lesson added to favorites
            2 -> {
                val r = result as ApiResult<*>
                when (r.status) {
                    LoadState.ERROR -> {
                        r.takeError() ?: return
                        // A failed add puts the favorite control back to NORMAL, the non-favorite
                        // look.
                        fragment.relatedLessonAdapter?.updateFavoriteState(LessonState.NORMAL)
                        val snack = Snackbar.make(
                            fragment.lessonBinding().root,
                            fragment.getString(R.string.general_error),
                            0
                        )
                        snack.view.setBackgroundColor(ContextCompat.getColor(fragment.lessonBinding().root.context, R.color.general_error))
                        snack.setTextColor(ContextCompat.getColor(fragment.lessonBinding().root.context, R.color.white))
                        snack.show()
                    }
                    LoadState.LOADING -> {
                        // Shows a loading state on the favorite control while the request runs.
                        fragment.relatedLessonAdapter?.updateFavoriteState(LessonState.LOADING)
                    }
                    LoadState.SUCCESS -> {
                        val r2 = r.takeBody() as ResponseBody? ?: return
                        // The local flag is set only after the server confirms, so a failed
                        // request leaves it unchanged.
                        fragment.currentLesson().favorite = true
                        val viewModel = fragment.lessonViewModel
                        val context = fragment.requireContext()
                        val downloadItem = fragment.downloadItem
                        if (downloadItem != null) {
                            // The task runs in viewModelScope, so it is tied to the ViewModel's
                            // lifetime rather than the view's. It runs only when there is a
                            // download item to update.
                            viewModel.viewModelScope.launch(block = FavoriteDownloadTask(downloadItem, context, true))
                        }
                        // Any further UI update after a successful add is left to
                        // LessonDetailRunnable kind 2, posted 500 ms later. This branch does not
                        // set the favorite control state itself.
                        fragment.mainHandler.postDelayed(LessonDetailRunnable(fragment, 2), 500)
                    }
                }
            }

            // Lesson removed from favorites
            3 -> {
                val r = result as ApiResult<*>
                when (r.status) {
                    LoadState.ERROR -> {
                        r.takeError() ?: return
                        // A failed removal restores INITIAL_FAVORITE, so the lesson still shows as
                        // favorited.
                        fragment.relatedLessonAdapter?.updateFavoriteState(LessonState.INITIAL_FAVORITE)
                        val snack = Snackbar.make(
                            fragment.lessonBinding().root,
                            fragment.getString(R.string.general_error),
                            0
                        )
                        snack.view.setBackgroundColor(ContextCompat.getColor(fragment.lessonBinding().root.context, R.color.general_error))
                        snack.setTextColor(ContextCompat.getColor(fragment.lessonBinding().root.context, R.color.white))
                        snack.show()
                    }
                    LoadState.LOADING -> {
                        fragment.relatedLessonAdapter?.updateFavoriteState(LessonState.LOADING)
                    }
                    LoadState.SUCCESS -> {
                        val r3 = r.takeBody() as ResponseBody? ?: return
                        fragment.currentLesson().favorite = false
                        val viewModel = fragment.lessonViewModel
                        val context = fragment.requireContext()
                        val downloadItem = fragment.downloadItem
                        if (downloadItem != null) {
                            viewModel.viewModelScope.launch(block = FavoriteDownloadTask(downloadItem, context, false))
                        }
                        // Unlike the add path, the control is reset right away, with no delayed
                        // runnable.
                        fragment.relatedLessonAdapter?.updateFavoriteState(LessonState.NORMAL)
                    }
                }
            }

            // Loads a list of comments. The header is added only when the list is not empty, and
            // showComments is called either way.
            4 -> {
                val r = result as ApiResult<*>
                when (r.status) {
                    LoadState.ERROR -> {}
                    LoadState.LOADING -> fragment.lessonViewModel.isLoading.value = false
                    LoadState.SUCCESS -> {
                        val reportedComments = r.takeBody() as ArrayList<PostComment>? ?: return
                        if (reportedComments.isNotEmpty()) fragment.addCommentsHeader()
                        fragment.showComments(reportedComments)
                    }
                }
            }

            // Paged comments; a placeholder item with id -1 marks the loading row
            5 -> {
                val r = result as ApiResult<*>
                when (r.status) {
                    LoadState.ERROR -> {
                        // Builds a mutable copy of the adapter list, because currentList is
                        // read-only.
                        val updated = (fragment.commentsAdapter?.currentList ?: emptyList())
                            .toMutableList()
                            .toMutableList()
                        // Removes the loading row added in the LOADING branch. It is matched by
                        // equals against a new PostComment(id = -1).
                        updated.remove(PostComment(id = -1))
                        fragment.commentsAdapter?.submitList(updated, CommentComparator(19))
                        val snack = Snackbar.make(
                            fragment.lessonBinding().root,
                            fragment.getString(R.string.general_error),
                            0
                        )
                        snack.view.setBackgroundColor(ContextCompat.getColor(fragment.lessonBinding().root.context, R.color.general_error))
                        snack.setTextColor(ContextCompat.getColor(fragment.lessonBinding().root.context, R.color.white))
                        snack.show()
                    }
                    LoadState.LOADING -> {
                        // The placeholder with id -1 stands for the loading row and is appended at
                        // the end of the current list.
                        val loadingItem = PostComment(id = -1)
                        val updated = (fragment.commentsAdapter?.currentList ?: emptyList())
                            .toMutableList()
                            .toMutableList()
                        updated.add(loadingItem)
                        // Submitted without a commit callback, unlike the error and edit paths.
                        fragment.commentsAdapter?.submitList(updated)
                        fragment.lessonViewModel.isLoading.value = false
                    }
                    LoadState.SUCCESS -> {
                        val reportedComments = r.takeBody() as ArrayList<PostComment>? ?: return
                        // Page results go straight to showComments. The placeholder row is not
                        // removed in this branch.
                        fragment.showComments(reportedComments)
                    }
                }
            }

            // New comment or reply posted
            6 -> {
                val r = result as ApiResult<*>
                when (r.status) {
                    LoadState.ERROR -> {
                        // Selected images are cleared before the null check on the error, so they
                        // are dropped even when takeError yields null.
                        fragment.clearSelectedImages()
                        val error = r.takeError() ?: return
                        fragment.refreshInputs()
                        // Same 406 rule as the edit path: close silently, otherwise show the
                        // snackbar over the overlay.
                        if (error.statusCode == 406) fragment.closeCommentOverlay() else {
                            val snack = Snackbar.make(
                                fragment.lessonBinding().commentOverlay.container,
                                fragment.getString(R.string.general_error),
                                0
                            )
                            snack.view.setBackgroundColor(ContextCompat.getColor((fragment.lessonBinding().commentOverlay.container).context, R.color.general_error))
                            snack.setTextColor(ContextCompat.getColor(fragment.lessonBinding().commentOverlay.container.context, R.color.white))
                            snack.show()
                        }
                    }
                    LoadState.LOADING -> (fragment.lessonBinding().commentOverlay.commentInput as CommentInput).showSendProgress()
                    LoadState.SUCCESS -> {
                        val personalComment = r.takeBody() as PostComment? ?: return
                        fragment.addCommentsHeader()
                        val selectedComment = fragment.replyToComment.value
                        // Replies attach to the top-level comment. Replying to reply 7 whose
                        // parent is 3 gives 3, replying to comment 3 gives 3, and having no reply
                        // target gives null, meaning a new top-level comment.
                        val parentOrId = selectedComment?.comment_reply_id ?: selectedComment?.id
                        fragment.addComment(personalComment, parentOrId)
                        fragment.closeCommentOverlay()
                        // Resets the anonymous toggle to the value saved in preferences after
                        // posting.
                        fragment.anonymousModeLiveData.value = fragment.preferences().isAnonymousModeSaved()
                        fragment.clearSelectedImages()
                        fragment.refreshInputs()
                    }
                }
            }

            // Handles a lesson result, either opening it after a pending seen update or showing
            // the download progress overlay.
            7 -> {
                val r = result as ApiResult<*>
                // The body is read before the status check, so a null body returns early whatever
                // the status is.
                val lesson = r.takeBody() as Lesson? ?: return
                when (r.status) {
                    LoadState.ERROR -> {
                        r.takeError()
                    }
                    LoadState.LOADING -> {}
                    LoadState.SUCCESS -> {
                        // A pending seen update opens the returned lesson and clears the flag, so
                        // the next result takes the overlay path instead.
                        if (fragment.hasPendingSeenUpdate) {
                            val upd = r.body as Lesson? ?: return
                            fragment.openLesson(upd)
                            fragment.hasPendingSeenUpdate = false
                        } else {
                            // Both the runnable and the animator are stopped before the progress
                            // is reset to 0, so an earlier run cannot write over the new one.
                            fragment.progressRunnable.cancel()
                            fragment.progressAnimator.cancel()
                            fragment.lessonBinding().loadingOverlay.progressBar.progress = 0
                            // The progress animation runs over 5000 ms.
                            fragment.progressAnimator.duration = 5000L

                            // Old listeners are removed first. Otherwise each result would add
                            // another listener writing to the same progress bar.
                            fragment.progressAnimator.removeAllUpdateListeners()
                            fragment.progressAnimator.addUpdateListener {
                                fragment.lessonBinding().loadingOverlay.progressBar.progress = it.animatedValue as Int
                            }
                            fragment.progressAnimator.start()

                            // The full-size screen gets an 80 dp bar, 15 sp text, a visible
                            // percentage and the progress runnable. Picture-in-picture gets a 25
                            // dp bar, 11 sp text, a hidden percentage, and the runnable is not
                            // started.
                            if (!fragment.isInPictureInPicture) {
                                fragment.lessonBinding().loadingOverlay.titleView.text = fragment.getString(R.string.downloading)
                                fragment.lessonBinding().loadingOverlay.timeoutText.text = fragment.getString(R.string.downloading_description)
                                fragment.lessonBinding().loadingOverlay.timeoutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                                fragment.lessonBinding().loadingOverlay.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                                fragment.lessonBinding().loadingOverlay.percentText.visibility = View.VISIBLE
                                // Changing the width and height inside apply and assigning
                                // layoutParams back makes the view apply the new size.
                                fragment.lessonBinding().loadingOverlay.progressBar.layoutParams =
                                    (fragment.lessonBinding().loadingOverlay.progressBar.layoutParams as ConstraintLayout.LayoutParams).apply {
                                        width = 80.dpToPx()
                                        height = 80.dpToPx()
                                    }
                                fragment.progressRunnable.start()
                            } else {
                                fragment.lessonBinding().loadingOverlay.progressBar.layoutParams =
                                    (fragment.lessonBinding().loadingOverlay.progressBar.layoutParams as ConstraintLayout.LayoutParams).apply {
                                        width = 25.dpToPx()
                                        height = 25.dpToPx()
                                    }
                                fragment.lessonBinding().loadingOverlay.titleView.text = fragment.getString(R.string.vlc_text)
                                fragment.lessonBinding().loadingOverlay.timeoutText.text = fragment.getString(R.string.vlc_description)
                                fragment.lessonBinding().loadingOverlay.timeoutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                                fragment.lessonBinding().loadingOverlay.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                                fragment.lessonBinding().loadingOverlay.percentText.visibility = View.GONE
                            }
                            // The overlay is made visible in both modes, after its content is set.
                            fragment.lessonBinding().loadingOverlay.root.visibility = View.VISIBLE
                        }
                    }
                }
            }

            // Handles an updated lesson for the AI quiz and resubmits it as the lesson item.
            8 -> {
                val r = result as ApiResult<*>
                when (r.status) {
                    LoadState.ERROR -> r.takeError()
                    LoadState.LOADING -> {}
                    LoadState.SUCCESS -> {
                        val updatedLesson = r.takeBody() as Lesson? ?: return
                        // Marks the lesson as an AI quiz flow before it is shown.
                        updatedLesson.flowAiQuiz = true
                        // Derived from the list that was returned. It is null when questions is
                        // null, for example 5 questions give a count of 5.
                        updatedLesson.questions_count = updatedLesson.questions?.size

                        // The resubmission is deferred by 200 ms on the main handler, then
                        // submitted with a delay argument of 0L.
                        fragment.mainHandler.postDelayed({
                            fragment.submitLessonItem(LessonDetailItem(updatedLesson, fragment.downloadItem), 0L)
                        }, 200)
                    }
                }
            }


            else -> {
                // Covers every kind outside 0 to 8.
                val r = result as ApiResult<*>
                when (r.status) {
                    LoadState.ERROR -> r.takeError()
                    LoadState.LOADING -> fragment.lessonViewModel.isLoading.value = false
                    LoadState.SUCCESS -> {
                        val item = r.takeBody() as PostComment? ?: return
                        // A parent id of null makes addComment treat the item as a top-level
                        // comment.
                        fragment.addComment(item, null)
                    }
                }
            }
        }
    }
}
