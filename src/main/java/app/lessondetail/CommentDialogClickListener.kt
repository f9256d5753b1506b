package app.lessondetail

import android.content.DialogInterface
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.persistence.model.PostComment

class CommentDialogClickListener(
    val fragment: LessonDetailFragment,
    val kind: Int
): DialogInterface.OnClickListener {

    /**
     * Kind 0 sends the selected comment, tagged with the current lesson id, as an action request,
     * and does nothing when none is selected. Any other kind closes the media panel.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 ->
                fragment.selectedComment.value?.copy(lesson_id = fragment.lesson.id)?.let {
                    fragment.lessonViewModel.commentActionRequest.value = it
                }

            else ->
                fragment.closeMediaPanel()
        }
    }
}
