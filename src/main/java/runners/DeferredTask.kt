package runners

import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.persistence.model.LessonDetailItem

/**
 * The lesson screen's posted tasks.
 * 7: shows [second], the lesson row, in the lesson list ([first] is the screen).
 * 9 (after a new comment is listed): [second] is the screen, [first] the parent comment id; a new
 * top-level comment (no parent) brings in the comments header and scrolls the list to it.
 */
class DeferredTask(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            7 -> {
                val fragment = first as LessonDetailFragment
                fragment.relatedLessonAdapter?.submitList(listOf(second as LessonDetailItem))
            }
            else -> {
                val fragment = second as LessonDetailFragment
                if (first == null) {
                    fragment.addCommentsHeader()
                    // The comments follow the lesson row, the related items and the header.
                    val adapters = fragment.concatAdapter?.adapters ?: return
                    var position = 0
                    for (adapter in adapters) {
                        if (adapter === fragment.commentsAdapter) break
                        position += adapter.itemCount
                    }
                    fragment.lessonBinding().recyclerView.smoothScrollToPosition(position)
                }
            }
        }
    }
}
