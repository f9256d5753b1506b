/*
 * Click handler for a community post card, where kind picks what a tap does. Most kinds pass the
 * post and the holder's adapter position to PostNavigator with source 8 or 12. Others open the
 * post's action on the host, embed a web video player in the card, open a call-to-action link, or
 * share the post URL. Branches that need the host return early when holder.host is null, and
 * several cast it to CommunityFragment2. The video branch shares state with the adapter through
 * holder.playbackState.pendingPostId, the position of the card that last embedded a player.
 */
package app.community

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.navigation.PostNavigator
import com.garreno.app.R
import com.garreno.persistence.model.Post
import text.containsText
import ui.ActionCallback
import util.ConfigUtils
import webvideo.WebVideoPlayerFragment

class PostClickListener(
    val holder: PostItemHolder,
    val post: Post,
    val kind: Int,
) : View.OnClickListener {

    /**
     * Takes post before holder and only reorders the arguments for the primary constructor.
     */
    constructor(post: Post, holder: PostItemHolder, kind: Int) :
            this(holder, post, kind)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val hostRef = holder.host ?: return
                // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the item is no
                // longer bound, and it is passed on unchanged.
                val pos = holder.bindingAdapterPosition
                PostNavigator.navigate(hostRef, pos, post, openRecipe = false, source = 8)
            }
            1 -> {
                // Only an action type containing "IMAGE", matched case-sensitively, navigates like
                // the plain branches; any other type opens the post action on the host, which must
                // then be a CommunityFragment2.
                val isImageAction = post.action?.type.containsText("IMAGE", ignoreCase = false)
                val hostRef = holder.host ?: return
                val pos = holder.bindingAdapterPosition
                if (isImageAction) PostNavigator.navigate(hostRef, pos, post, openRecipe = false, source = 12)
                else (hostRef as CommunityFragment2).openPostAction(post)
            }
            2 -> {
                val hostRef = holder.host ?: return
                val pos = holder.bindingAdapterPosition
                PostNavigator.navigate(hostRef, pos, post, openRecipe = false, source = 12)
            }
            3 -> {
                val hostRef = holder.host ?: return
                val pos = holder.bindingAdapterPosition
                PostNavigator.navigate(hostRef, pos, post, openRecipe = false, source = 12)
            }
            4 -> {
                val hostRef = holder.host ?: return
                val pos = holder.bindingAdapterPosition
                (hostRef as CommunityFragment2).openPostAction(post)
            }
            5 -> {
                val viewer = holder
                // Access counts only when can_access is exactly true; a missing action or a false
                // value opens the post action instead of playing.
                val canAccess = post.action?.can_access == true
                val hostRef = viewer.host
                if (canAccess) {
                    val pendingId = viewer.playbackState.pendingPostId
                    // Closes the player at the previously recorded position before setting up the
                    // new one.
                    if (pendingId != null && hostRef != null) {
                        (hostRef as CommunityFragment2).closeVideoPlayerAt(pendingId)
                    }
                    // started is null without a host, false when the main fragment sent the video
                    // to Chromecast, and true when an inline player was added.
                    val started = if (hostRef != null) {
                        val containerId = viewer.videoContainer.id
                        viewer.bindingAdapterPosition
                        val ref = hostRef as CommunityFragment2
                        // Remove o player anterior antes de embutir um novo.
                        val player = ref.childFragmentManager.findFragmentByTag("video_player_fragment_community")
                        // Removing the fragment found by this tag keeps at most one tagged inline
                        // player in the child fragment manager, since the add below uses the same
                        // tag.
                        if (player != null) {
                            ref.childFragmentManager.beginTransaction()
                                .remove(player)
                                .commit()
                        }
                        val main = ref.mainFragment()
                        // With no main fragment, or when playOnChromecast returns false, the video
                        // plays inline.
                        if (main == null || !main.playOnChromecast(null, post)) {
                            val current = ref.videoPlayerFragment
                            // The host's player fragment is created once, then reused with its URL
                            // and url_param argument replaced for this post.
                            if (current == null) {
                                val created = WebVideoPlayerFragment()
                                created.arguments = Bundle().apply {
                                    putString("url_param", post.action?.url)
                                }
                                ref.videoPlayerFragment = created
                            } else {
                                current.videoUrl = post.action?.url.toString()
                                current.arguments = Bundle().apply {
                                    putString("url_param", current.videoUrl)
                                }
                            }
                            val videoFragment = ref.videoPlayerFragment ?: WebVideoPlayerFragment().apply {
                                arguments = Bundle().apply { putString("url_param", null) }
                            }
                            // The player goes into this card's generated container id;
                            // commitAllowingStateLoss lets the transaction run even after the host
                            // has saved its state.
                            ref.childFragmentManager.beginTransaction()
                                .add(containerId, videoFragment, "video_player_fragment_community")
                                .commitAllowingStateLoss()
                            true
                        } else {
                            false
                        }
                    } else null
                    // Only an inline start records this card's position as pending and hides its
                    // footer.
                    if (started == true) {
                        viewer.playbackState.pendingPostId = viewer.bindingAdapterPosition
                        viewer.binding?.footerFrame?.visibility = View.GONE
                    }
                } else {
                    (hostRef as CommunityFragment2?)?.apply {
                        viewer.bindingAdapterPosition
                        openPostAction(post)
                    }
                }
            }
            6 -> {
                val hostRef = holder.host ?: return
                val pos = holder.bindingAdapterPosition
                PostNavigator.navigate(hostRef, pos, post, openRecipe = false, source = 12)
            }
            7 -> {
                // Taps on a view that is not visible are ignored.
                if (view.visibility != View.VISIBLE) return
                val canAccess = post.action?.can_access == true
                val hostRef = holder.host
                if (!canAccess) {
                    (hostRef as CommunityFragment2?)?.apply {
                        holder.bindingAdapterPosition
                        openPostAction(post)
                    }
                } else {
                    (hostRef as CommunityFragment2?)?.apply {
                        val pos = holder.bindingAdapterPosition
                        // A non-empty call_to_action_link opens through ConfigUtils with the
                        // host's activity; otherwise the post is navigated to like the other
                        // branches.
                        if (!post.call_to_action_link.isNullOrEmpty()) {
                            ConfigUtils.openLink("${post.call_to_action_link}", requireActivity())
                        } else {
                            PostNavigator.navigate(this, pos, post, openRecipe = false, source = 12)
                        }
                    }
                }
            }
            else -> {
                val hostRef = holder.host ?: return
                val pos = holder.bindingAdapterPosition
                (hostRef as CommunityFragment2).apply {
                    // Records the post id in the view model, or 0 when the post has no id, before
                    // the share chooser starts.
                    viewModel.selectedPostId.value = post.id ?: 0
                    val share = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, post.url_share.toString())
                    }
                    // If the chooser cannot be started, the exception is printed and a snackbar
                    // with the share error text is shown over the bottom navigation.
                    try {
                        startActivity(Intent.createChooser(share, getString(R.string.share_post)))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        baseCommunityListeners.showSnackbar(
                            getString(R.string.share_intent_error),
                            0,
                            ActionCallback(22),
                            mainFragment()?.binding?.bottomNav,
                            18,
                        )
                    }
                }
            }
        }
    }
}
