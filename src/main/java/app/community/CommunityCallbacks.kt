package app.community

import com.garreno.app.ui.main.MainFragment
import com.garreno.persistence.model.CommunityTag

/**
 * The community screen as its story rows see it: the main screen to start a story from and the
 * tag the screen shows (ClickHandler kind 1).
 */
interface CommunityCallbacks {
    fun findMainFragment(): MainFragment?

    val currentTag: CommunityTag?
}
