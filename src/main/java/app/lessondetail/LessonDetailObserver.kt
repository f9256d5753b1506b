/*
 * Applies observed values to the lesson detail screen through one function object whose
 * constructor `kind` decides how the incoming value is cast and used. Each kind expects its own
 * type (a list, an Int, a PostComment?, an ApiResult, a String? or a Boolean?), so wiring an
 * instance to a value of another type throws ClassCastException. Handlers write fragment state
 * such as downloadItem, lastCommentCount and the view model's newComment, and switch the comment
 * overlay sheets and the image preview through lessonBinding(). The upload handler sets newComment
 * only after a successful upload, so an image comment is posted only once its image has been
 * uploaded.
 */
package app.lessondetail

import android.view.View
import android.widget.ImageView
import app.network.ApiResult
import app.network.LoadState as Status
import app.network.upload.UploadResponse as ResponseWrapper
import app.ui.gesture.ImageZoomDragListener
import app.util3.AppUtils
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.LessonDetailItem
import com.garreno.persistence.model.PostComment
import com.garreno.app.utils.views.CommentInput
import support.ActivityHolder

/**
 * Any `kind` outside 0 to 5 treats the value as the anonymous-mode flag.
 */
class LessonDetailObserver(
    val fragment: LessonDetailFragment,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(t: Any?): Any? {
        when (this.kind) {
            0 -> { val list = t as List<*>
                        // An empty list gives a freshly built DownloadItem instead of null; a
                        // non-empty list uses only its first element, which the nullable cast lets
                        // be null.
                        val item = if (list.isNotEmpty()) list[0] as DownloadItem? else DownloadItem(download_status = -1)
                        fragment.downloadItem = item
                        // The lesson is copied before it goes into the LessonDetailItem, and
                        // downloadItem is read back from the field just set.
                        fragment.submitLessonItem(LessonDetailItem(fragment.currentLesson().copy(), fragment.downloadItem), 100L)
                        fragment.showMediaContent() }
            1 -> { val inputVisibility = t as Int
                        // Only the count is stored; nothing on screen changes here.
                        fragment.lastCommentCount = inputVisibility }
            2 -> { val comment = t as PostComment?
                        if (comment != null) {
                            // The length is taken first so the cursor can go to the end after
                            // setText; for example, the text "Hello" gives 5 and puts the cursor
                            // after the final "o". Null text gives 0, an empty field and no
                            // setSelection call.
                            val len = comment.comment?.length ?: 0
                            (fragment.lessonBinding().commentOverlay.commentInput as CommentInput).getEditText().setText(comment.comment ?: "")
                            if (len > 0) { (fragment.lessonBinding().commentOverlay.commentInput as CommentInput).getEditText().setSelection(len) }
                            // Showing the input sheet hides the reply sheet, so the two are never
                            // open together from this path.
                            fragment.lessonBinding().commentOverlay.inputSheet.visibility = View.VISIBLE
                            fragment.lessonBinding().commentOverlay.replySheet.visibility = View.GONE
                        } else {
                            // A null comment hides only the input sheet; the reply sheet keeps its
                            // state.
                            fragment.lessonBinding().commentOverlay.inputSheet.visibility = View.GONE
                        } }
            3 -> { val comment = t as PostComment?
                        if (comment != null) {
                            fragment.lessonBinding().commentOverlay.replySheet.visibility = View.VISIBLE
                            // The anonymous flag counts as true only when the live value is
                            // exactly true, so null acts as false.
                            fragment.lessonBinding().commentOverlay.authorName.text = replyTitle(fragment, fragment.anonymousModeLiveData.value == true, comment.appuser?.name)
                            // A null appuser or name turns into the text "null" through toString,
                            // and the avatar URL below is built the same way.
                            fragment.lessonBinding().commentOverlay.authorTag.text = comment.appuser?.name.toString()
                            fragment.lessonBinding().commentOverlay.commentText.text = comment.comment
                            AppUtils.loadImage(
                                imageView = fragment.lessonBinding().commentOverlay.avatarView,
                                url = comment.appuser?.image.toString(),
                                placeholder = 2131231310
                            )
                        } else {
                            fragment.lessonBinding().commentOverlay.replySheet.visibility = View.GONE
                        } }
            4 -> { val result = t as ApiResult<*>
                        when (result.status) {
                            // Loading is ignored, so the inputs change only on success or error.
                            Status.LOADING   -> {}
                            Status.SUCCESS   -> {
                                // The inputs are refreshed on every success, even one that returns
                                // no URL.
                                fragment.refreshInputs()
                                val uiResult = result.body as ResponseWrapper?
                                val text = uiResult?.url
                                // The comment with the image is posted only when the upload
                                // returned the image's address; otherwise nothing is sent.
                                if (!text.isNullOrEmpty()) {
                                    val ctx = fragment.replyToComment.value
                                    // The target's comment_reply_id is preferred over its id:
                                    // replying to comment 42 whose comment_reply_id is 7 posts
                                    // with 7, a target without one posts with 42, and no target
                                    // posts with null.
                                    val savedId = ctx?.comment_reply_id ?: ctx?.id
                                    // The text and anonymous flag are read from the view model
                                    // now, when the upload finishes, and not when it started.
                                    fragment.lessonViewModel.newComment.value = PostComment(
                                        post_or_lesson_id = fragment.currentLesson().id,
                                        comment = fragment.lessonViewModel.commentText,
                                        image_key = text,
                                        comment_reply_id = savedId,
                                        anonymous = fragment.lessonViewModel.anonymous
                                    )
                                }
                            }
                            // A failed upload brings the comment input back.
                            Status.ERROR -> { fragment.refreshInputs() }
                        } }
            5 -> { val imageUrl = t as String?
                        if (imageUrl != null) {
                            fragment.lessonBinding().previewImage.visibility = View.VISIBLE
                            val binding = fragment.lessonBinding()
                            val activity = fragment.requireActivity()
                            // The holder is given the current activity before it goes to the
                            // gesture listener.
                            val activityHolder = ActivityHolder(6, false)
                            activityHolder.activity = activity
                            val imageView = binding.imageView2
                            // Each new URL sets a fresh touch listener, and setOnTouchListener
                            // replaces any earlier one.
                            imageView.setOnTouchListener(ImageZoomDragListener(activityHolder, imageView, null))
                            AppUtils.loadImage(
                                imageView = imageView,
                                url = imageUrl,
                                scaleType = ImageView.ScaleType.FIT_CENTER,
                                placeholder = 2131099705,
                                autoShow = false,
                                enableZoom = true
                            )
                        } }
            else -> { val isAnon = t as Boolean?
                        if (isAnon != null) {
                            (fragment.lessonBinding().commentOverlay.commentInput as CommentInput).setAnonymousModeCheckedSilently(isAnon)
                            // The overlay input and the screen's own commentInput both get the
                            // same flag, so the two stay consistent.
                            fragment.lessonBinding().commentInput.setAnonymousModeCheckedSilently(isAnon)
                            // The reply header is rebuilt with the new flag and the current reply
                            // target's author, so switching modes updates it at once.
                            fragment.lessonBinding().commentOverlay.authorName.text = replyTitle(fragment, isAnon, fragment.replyToComment.value?.appuser?.name)
                        } }
        }
        // Every branch returns Unit, whatever t was.
        return Unit
    }
}
