package listeners

import android.widget.CompoundButton
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.utils.views.CommentInput

/**
 * The "comment anonymously" checkbox of the post screen (kind 1) and of the lesson screen (kind 2):
 * the choice is saved as the user's last anonymity choice ("anonymous_mode_saved") and mirrored,
 * without firing this listener again, on the screen's other comment box.
 */
class AnonymousModeCheckedListener(private val fragment: Any, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            1 -> {
                val f = fragment as PostDetailFragmentV2
                f.getUserSession().preferences.save(isChecked, "anonymous_mode_saved")
                f.binding.commentInput.setAnonymousModeCheckedSilently(isChecked)
                (f.binding.inputHolder.commentInput as CommentInput).setAnonymousModeCheckedSilently(isChecked)
            }
            2 -> {
                val f = fragment as LessonDetailFragment
                f.billingManager.preferences.save(isChecked, "anonymous_mode_saved")
                f.lessonBinding().commentInput.setAnonymousModeCheckedSilently(isChecked)
                (f.lessonBinding().commentOverlay.commentInput as CommentInput).setAnonymousModeCheckedSilently(isChecked)
            }
        }
    }
}
