package delayed

import com.garreno.app.R
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.MainFragment

/**
 * An action of the lesson screen posted to run a little later; [kind] picks it. Kind 8 opens the
 * url of an AI summary action ([value]) through the main screen's deep-link handling, once the
 * assistant has closed. A lesson hosted by the activity graph sits beside the main screen, not in
 * it: the main screen under it on the activity graph's back stack (tagged with its entry's id)
 * handles the link.
 */
class DelayedAction(val kind: Int, val target: Any?, val value: Any?) : Runnable {
    override fun run() {
        when (kind) {
            8 -> (target as LessonDetailFragment).run {
                mainFragment ?: parentFragmentManager.findFragmentByTag(navController.getBackStackEntry(R.id.mainFragment).id) as MainFragment?
            }?.handleDeepLink(value as String?, null)
        }
    }
}
