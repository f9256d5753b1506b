package delayed

import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment

/**
 * An action of the lesson screen posted to run a little later; [kind] picks it. Kind 8 opens the
 * url of an AI summary action ([value]) through the main screen, once the assistant has closed.
 */
class DelayedAction(val kind: Int, val target: Any?, val value: Any?) : Runnable {
    override fun run() {
        when (kind) {
            8 -> (target as LessonDetailFragment).mainFragment?.handleDeepLink(value as String?, null)
        }
    }
}
