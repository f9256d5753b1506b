package lists

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * Sets up a vertical feed list: a LinearLayoutManager, and no change animation, so a card rebound
 * in place (likes, poll votes) does not flash.
 */
fun RecyclerView.configureList() {
    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}
