package app.dispatch

import android.view.View
import app.ui.appbar.JsDialogListener
import app.ui.appbar.ProgressStateHolder
import com.garreno.persistence.model.CommunityTag

/**
 * End action of the tag chip's shrink animation (ViewClickListener2 kinds 1 and 2). The chip is
 * scaled back first. Kind 12 (public tag): the tag becomes the feed's filter, is marked selected
 * and scrolled into view, and the feed reloads with page 0 of its posts. Kind 13 (private tag):
 * its own posts screen opens.
 */
class DispatchRunnable(
    val view: View,
    val holder: Any?,
    val tag: CommunityTag,
    val kind: Int
) : Runnable {
    override fun run() {
        view.animate().scaleX(1f).scaleY(1f).setDuration(100L).start()
        when (kind) {
            12 -> {
                val fragment = (holder as JsDialogListener).fragment
                fragment.currentTag = tag
                fragment.selectTag(tag.id) { position -> fragment.scrollFeedTo(position) }
                // The feed is emptied and page 0 of the new tag requested.
                fragment.clearPosts(false)
            }
            else -> {
                val fragment = (holder as ProgressStateHolder).fragment
                fragment.openTagPosts(tag, false)
            }
        }
    }
}
