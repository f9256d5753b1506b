package runnables

import app.lessondetail.LessonDetailToChatAiAction
import com.garreno.app.ui.lesson.chatIA.ChatAiLessonFragment
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment

/**
 * Opens a panel over the lesson screen once posted; [kind] picks it. Kind 1 opens the lesson's AI
 * chat sheet for [lessonId], sized to [heightDp], the space left below the player.
 */
class SurfaceRunnable(
    val fragment: LessonDetailFragment,
    val lessonId: Int,
    val heightDp: Int,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                // A fragment that has left the screen shows nothing.
                if (!fragment.isAdded) return
                val sheet = ChatAiLessonFragment()
                sheet.arguments = LessonDetailToChatAiAction(lessonId, heightDp).arguments
                sheet.show(fragment.childFragmentManager, "ChatAiLessonFragment")
            }
        }
    }
}
