package app.lessondetail

import android.content.DialogInterface
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.persistence.model.PostComment

class CommentDialogClickListener(
    val fragment: LessonDetailFragment,
    val kind: Int
): DialogInterface.OnClickListener {

    /**
     * Kind 0 asks the server to delete the selected comment, tagged with the current lesson id, and
     * does nothing when none is selected. Any other kind closes the comment overlay.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 ->
                fragment.selectedComment.value?.copy(post_or_lesson_id = fragment.currentLesson().id)?.let {
                    fragment.lessonViewModel.deleteComment.value = it
                }

            else ->
                fragment.closeCommentOverlay()
        }
    }
}
