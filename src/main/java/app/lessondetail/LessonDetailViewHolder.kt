/*
 * Holds one lesson row's binding along with the adapter and fragment it reports to, and sets up
 * the strip's finish tab from the lesson's seen flag and the session settings. The adapter calls
 * bindFinishButton on every bind and uses isDownloadingOrQueued to switch between progress and
 * icon views.
 */
package app.lessondetail

import app.lessondetail.LessonRowBinding as CommentItemBinding
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.util.TypedValue
import android.view.View
import com.garreno.app.R
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.LessonDetailItem

class LessonDetailViewHolder(
    val adapter: LessonDetailAdapter,
    val fragment: LessonDetailFragment,
    val binding: CommentItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The tab shows only when configs.button_seen is true, the session is authenticated and a
     * lesson is given. Null configs hide it.
     */
    fun bindFinishButton(lesson: Lesson?) {
        val menuBinding = binding.commentInput
        val finishLayout = menuBinding.tabThree
        val currentLesson = lesson
        val alreadyFinished = currentLesson?.lesson_seen == true
        val session = adapter.accessManager.session
        val isFinishButtonHidden = session.configs?.button_seen != true
        val shouldShowFinishButton = !isFinishButtonHidden && session.isAuthenticated && currentLesson != null
        finishLayout.visibility = if (shouldShowFinishButton) View.VISIBLE else View.GONE

        val context = binding.rootView.context

        finishLayout.isClickable = !alreadyFinished
        finishLayout.isFocusable = !alreadyFinished

        if (alreadyFinished) {
            finishLayout.background = ContextCompat.getDrawable(context, 2131100865)
        } else {
            // Resolving with resolveRefs set to true yields the resource id of the theme's
            // borderless selectable background, which is applied to unfinished lessons.
            val outValue = TypedValue()
            finishLayout.context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
            finishLayout.setBackgroundResource(outValue.resourceId)
        }

        menuBinding.labelView.text = if (alreadyFinished) {
            context.getString(R.string.lessonFinished)
        } else {
            context.getString(R.string.lessonFinish)
        }

        val iconResource = if (alreadyFinished) R.drawable.ic_lesson_completed_small else R.drawable.ic_lesson_completed_lined_small
        menuBinding.iconThree.setImageResource(iconResource)
    }

    companion object {
        @JvmStatic
        fun isDownloadingOrQueued(item: LessonDetailItem): Boolean {
            // Compares a nullable status with ints, so a missing download item gives false.
            return item.downloadItem?.download_status == 1 || item.downloadItem?.download_status == 0
        }
    }
}
