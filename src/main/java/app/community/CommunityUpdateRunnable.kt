/*
 * Runnable that makes one deferred UI update on a CommunityFragment, chosen by kind: 0 scrolls the
 * feed to the selected tag, 1 shows a saved-info snackbar, and any other value jumps the list to
 * the top. StoryStateCallback posts it to a Handler with kind 1 after 800 ms.
 */
package app.community

import com.garreno.app.R
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.persistence.model.CommunityTag
import ui.ActionCallback

class CommunityUpdateRunnable(
    val fragment: CommunityFragment,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Rola o feed até a posição da tag atualmente selecionada.
                val cfg = this.fragment
                // With no selected tag there is nothing to scroll to.
                val tagId = cfg.currentTag ?: return
                val tags = cfg.viewModel.tags
                var index = 0
                for (tag in tags) {
                    // The negative-index guard catches Int overflow of the counter; the loop does
                    // not stop at a match, so if several tags share the id the feed ends at the
                    // last one.
                    if (index < 0) {
                        throw ArithmeticException("Index overflow has happened.")
                    }
                    val tagItemId = (tag as CommunityTag).id

                    val isTarget = tagItemId == tagId.id
                    if (isTarget) {
                        cfg.scrollFeedTo(index)
                    }
                    index += 1
                }
            }
            1 -> {
                val cfg = this.fragment
                val message = cfg.getString(R.string.some_info_saved)
                cfg.showSnackbar(
                    message,
                    R.color.com_facebook_blue,
                    ActionCallback(26),
                    cfg.mainFragment()?.binding?.bottomNav,
                    0
                )
            }
            else -> {
                val cfg = this.fragment
                // Any exception raised while reaching the binding or scrolling is ignored.
                try {
                    cfg.binding.recyclerView.scrollToPosition(0)
                } catch (ignored: Exception) {}
            }
        }
    }
}
