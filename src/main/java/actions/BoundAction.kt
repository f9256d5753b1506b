package actions

import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.persistence.model.PostComment

/**
 * The lesson screen's deferred actions; kind picks the branch and the captured values.
 * 23 (run once signed in): opens the comment box as a reply to [value].
 * 25 (after a page of comments is shown): adds the comments header when the page, [value], held
 * comments.
 */
class BoundAction(private val kind: Int, private val fragment: LessonDetailFragment, private val value: Any?) :
    Runnable, () -> Unit {

    override fun run() = invoke()

    override fun invoke() {
        when (kind) {
            23 -> {
                fragment.replyToComment.setValue(value as PostComment)
                fragment.showCommentOverlay(true)
            }
            else -> {
                if ((value as List<*>).isNotEmpty()) {
                    fragment.addCommentsHeader()
                }
            }
        }
    }
}
