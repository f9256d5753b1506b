package app.lessondetail

import android.view.View
import android.widget.ImageView
import app.network.ApiResult
import app.domain.base.Status
import app.domain.response.ResponseWrapper
import app.ui.gesture.ImageZoomDragListener
import app.util3.AppUtils
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.LessonDetailItem
import com.garreno.persistence.model.PostComment
import org.slf4j.helpers.l
import results.Done
import support.ActivityHolder

/**
 * One class serves several observers. kind picks the branch, and each branch casts t to the type
 * its source delivers, so pairing the wrong kind with a source throws ClassCastException.
 */
class LessonDetailObserver(
    val fragment: LessonDetailFragment,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(t: Any?): Any? {
        when (this.kind) {
            0 -> { val list = t as List<*>
                        // An empty list gives a placeholder item with downloadStatus -1 instead of
                        // null, so downloadItem is always set before the lesson item is posted and
                        // the media fragment loads.
                        val item = if (list.isNotEmpty()) list[0] as DownloadItem? else DownloadItem(downloadStatus = -1)
                        fragment.downloadItem = item
                        fragment.postLessonDetailItem(LessonDetailItem(fragment.lesson.copy(), fragment.downloadItem), 100L)
                        fragment.loadMediaFragment() }
            1 -> { val inputVisibility = t as Int
                        fragment.lastCommentInputVisibility = inputVisibility }
            2 -> { val comment = t as PostComment?
                        if (comment != null) {
                            val len = comment.comment?.length ?: 0
                            fragment.binding.inputHolder.commentInput.getEditText().setText(comment.comment ?: "")
                            // Puts the cursor after the restored text, for example at 5 for
                            // "hello".
                            if (len > 0) { fragment.binding.inputHolder.commentInput.getEditText().setSelection(len) }
                            fragment.binding.inputHolder.inputSheet.visibility = View.VISIBLE
                            fragment.binding.inputHolder.replySheet.visibility = View.GONE
                        } else {
                            fragment.binding.inputHolder.inputSheet.visibility = View.GONE
                        } }
            3 -> { val comment = t as PostComment?
                        if (comment != null) {
                            fragment.binding.inputHolder.replySheet.visibility = View.VISIBLE
                            fragment.binding.inputHolder.authorName.text = l.v(fragment, fragment.isLoggedInLiveData.value == true, comment.appuser?.name)
                            fragment.binding.inputHolder.authorTag.text = comment.appuser?.name.toString()
                            fragment.binding.inputHolder.commentText.text = comment.comment
                            AppUtils.loadImage(
                                imageView = fragment.binding.inputHolder.avatarView,
                                url = comment.appuser?.image.toString(),
                                placeholder = 2131231310
                            )
                        } else {
                            fragment.binding.inputHolder.replySheet.visibility = View.GONE
                        } }
            4 -> { val result = t as ApiResult<*>
                        when (result.status) {
                            // LOADING needs no UI change. Any status not listed here is ignored as
                            // well.
                            Status.LOADING   -> {}
                            Status.SUCCESS   -> {
                                fragment.hideCommentInput()
                                val uiResult = result.data as ResponseWrapper?
                                val text = uiResult?.text
                                // A comment is posted only for non-empty text. Null data or empty
                                // text just leaves the input hidden.
                                if (!text.isNullOrEmpty()) {
                                    val ctx = fragment.replyToComment.value
                                    // Uses the target's comment_reply_id when present, otherwise
                                    // its own id. Both are null when no reply target is set.
                                    val savedId = ctx?.comment_reply_id ?: ctx?.id
                                    fragment.lessonViewModel.commentLiveData.value = PostComment(
                                        content_id = fragment.lesson.id,
                                        comment = text,
                                        comment_id = fragment.lessonViewModel.contentId,
                                        comment_reply_id = savedId,
                                        is_anonymous = fragment.lessonViewModel.anonymous
                                    )
                                }
                            }
                            // SHOW_LOGIN brings the comment input back instead of hiding it.
                            Status.SHOW_LOGIN -> { fragment.showCommentInput() }
                        } }
            5 -> { val imageUrl = t as String?
                        if (imageUrl != null) {
                            // The preview sheet is shown before loading starts. autoShow is false,
                            // so loadImage is not asked to reveal the view.
                            fragment.binding.previewImage.visibility = View.VISIBLE
                            val binding = fragment.binding
                            val activity = fragment.requireActivity()
                            val activityHolder = ActivityHolder(6, false)
                            activityHolder.activity = activity
                            val imageView = binding.imageView2
                            imageView.setOnTouchListener(ImageZoomDragListener(activityHolder, imageView, null))
                            AppUtils.loadImage(
                                imageView = imageView,
                                url = imageUrl,
                                scaletype = ImageView.ScaleType.FIT_CENTER,
                                placeholder = 2131099705,
                                autoShow = false,
                                enableZoom = true
                            )
                        } }
            else -> { val isAnon = t as Boolean?
                        if (isAnon != null) {
                            fragment.binding.inputHolder.commentInput.setAnonymousModeCheckedSilently(isAnon)
                            fragment.binding.commentInput.setAnonymousModeCheckedSilently(isAnon)
                            fragment.binding.inputHolder.authorName.text = l.v(fragment, isAnon, fragment.replyToComment.value?.appuser?.name)
                        } }
        }
        // Every branch returns Done.INSTANCE, whatever t was.
        return Done.INSTANCE
    }
}
