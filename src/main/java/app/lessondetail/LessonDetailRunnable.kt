/*
 * Runs one deferred UI action on the lesson detail fragment, picked by the constructor `kind`.
 * Kinds 0 and 1 swallow every exception, so running after the view or activity is gone fails
 * quietly.
 */
package app.lessondetail

import android.view.View
import app.util3.AppUtils
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment

class LessonDetailRunnable(
    val fragment: LessonDetailFragment,
    val kind: Int
) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> try {
            				// Invalidating and then requesting layout makes the media container
            				// redraw and measure again.
            				fragment.lessonBinding().mediaContainer.invalidate()
            				fragment.lessonBinding().mediaContainer.requestLayout()
            			} catch (e: Exception) {}
            1 -> try {
            								fragment.lessonBinding().commentOverlay.container.visibility = View.GONE
            								// requireActivity throws when the fragment is
            								// detached, and the catch swallows that after the
            								// overlay is hidden.
            								val activity = fragment.requireActivity()
            								AppUtils.hideKeyboard(activity)
            							} catch (e: Exception) {}
            2 -> fragment.relatedLessonAdapter?.updateFavoriteState(LessonState.FAVORITE)
            // Kind 3 jumps straight to the top; any kind outside 0 to 3 smooth-scrolls to position
            // 1.
            3 -> fragment.lessonBinding().recyclerView.scrollToPosition(0)
            else -> fragment.lessonBinding().recyclerView.smoothScrollToPosition(1)
        }
    }
}
