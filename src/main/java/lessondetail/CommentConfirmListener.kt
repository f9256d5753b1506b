package lessondetail

import android.content.DialogInterface
import app.lessondetail.ReportDialogListener
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.persistence.model.PostComment

/**
 * The "yes" of the lesson screen's comment confirmations. [kind] 0 deletes the comment on the server
 * (LessonDetailViewModel.deleteComment; its answer takes it off the list), 1 reports the comment (or
 * reply) and 2 the comment's author: both are kept as the user's reports and hidden (ReportDialogListener).
 */
class CommentConfirmListener(val fragment: LessonDetailFragment, val comment: PostComment, val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                // the delete answer takes the selected comment off the list
                fragment.selectedComment.value = comment
                fragment.lessonViewModel.deleteComment.value = comment
            }
            1 -> ReportDialogListener(fragment, comment, if (comment.comment_reply_id == null) 0 else 1).onClick(dialog, which)
            else -> ReportDialogListener(fragment, comment, 2).onClick(dialog, which)
        }
    }
}
