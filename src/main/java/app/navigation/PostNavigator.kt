package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.community.ActionHost
import app.community.ActionToLiveFragmentArgs
import app.community.ActionToPostDetailArgs
import app.community.CommunityFragment2
import com.garreno.persistence.model.Post

/**
 * Opens a feed post: a live post opens the live screen, any other post its detail screen. The
 * card position is kept on the feed so the list can return to it. openRecipe and source tell
 * which part of the card was tapped (8 the author row, 12 the content); they do not change the
 * destination.
 */
object PostNavigator {
    fun navigate(host: ActionHost, position: Int, post: Post, openRecipe: Boolean, source: Int) {
        val fragment = host as Fragment
        (host as? CommunityFragment2)?.selectedPosition = position
        val directions = if (post.is_live == true) ActionToLiveFragmentArgs(post) else ActionToPostDetailArgs(post, -1)
        fragment.findNavController().navigate(directions)
    }
}
