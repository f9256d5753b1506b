/*
 * Handles clicks on the live screen's controls with one listener class, where the kind given at
 * construction picks the branch. Each branch reads the fragment's current post and then calls back
 * into the fragment, changes its views, or assigns a value on its view model, leaving any request
 * to whatever observes that value. A missing post is tolerated through safe calls, and when access
 * cannot be confirmed it is treated as denied.
 */
package app.live

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import app.network.ApiResult
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.persistence.model.CommentsPollingData
import com.garreno.persistence.model.LiveCommentsVisibilityRequest
import util.ConfigUtils
import com.google.android.material.snackbar.Snackbar

class LiveClickListener(
    private val owner: LiveFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // A missing post, action or flag counts as no access, so the fragment's
                // handleAction path runs instead of the player.
                val canAccess =
                    owner.post?.action?.can_access == true
                if (canAccess) {
                    owner.showVideoPlayer()
                } else {
                    owner.handleAction()
                }
            }

            1 -> {
                // The shared post id is recorded before the chooser opens, and it is 0 when there
                // is no post.
                owner.viewModel
                    .sharePostId.value =
                    owner.post?.id ?: 0
                val post =
                    owner.post?.url_share

                Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(
                        Intent.EXTRA_TEXT,
                        post.toString()
                    )

                    try {
                        // Any exception from starting the chooser is caught and reported with a
                        // snackbar anchored on the recycler view; duration 0 is
                        // Snackbar.LENGTH_LONG.
                        owner.startActivity(
                            Intent.createChooser(
                                this,
                                owner.getString(
                                    2132018467
                                )
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val anchor = owner.binding.recyclerView
                        val snackbar = Snackbar.make(
                            anchor,
                            owner.getString(
                                2132017642
                            ),
                            0
                        )
                        snackbar.view.setBackgroundColor(
                            ContextCompat.getColor(
                                anchor.context,
                                2131100835
                            )
                        )
                        snackbar.setTextColor(
                            ContextCompat.getColor(
                                anchor.context,
                                2131100838
                            )
                        )
                        snackbar.show()
                    }
                }
            }

            2 -> {
                owner.apply {
                    // The like is toggled locally first: the icon, the flag and the count change
                    // at once, and the view model is told afterwards.
                    if (post?.has_like == true) {
                        binding.imageView2.setImageResource(
                            2131230974
                        )
                        post?.has_like = false
                        // The count is decremented but never goes below zero: 5 becomes 4, while 1
                        // or 0 both give 0.
                        post?.likes_count =
                            if (
                                (post?.likes_count ?: 0) - 1 > 0
                            ) {
                                (post?.likes_count
                                    ?: 0) - 1
                            } else {
                                0
                            }

                        (post?.id?.toInt())
                            ?.let {
                                // Only reached when the post has an id; without one, the local
                                // like state has already flipped but the view model is not told.
                                viewModel
                                    .unlikePostId.value =
                                    it
                            }
                    } else {
                        binding.imageView2.setImageResource(
                            2131230975
                        )
                        post?.has_like = true
                        post?.likes_count =
                            (post?.likes_count
                                ?: 0) + 1

                        (post?.id?.toInt())
                            ?.let {
                                viewModel
                                    .likePostId.value =
                                    it
                            }
                    }
                }
            }

            3 -> {
                val activity = owner.requireActivity() as MainActivity
                // Enters picture-in-picture with the player frame; the portrait argument is true
                // only for a post explicitly marked portrait.
                activity.enterPip(
                    owner.binding
                        .frameLayout4,
                    owner.post?.video_portrait == true,
                    true
                )
            }

            4 -> {
                // The button is hidden at once; in the shown code only LiveStateObserver kinds 0
                // and 1 make it visible again.
                owner.binding
                    .chatVisibilityBtn.visibility =
                    View.GONE

                // The current polling body decides the direction: unless its hide flag is true (it
                // is false or null, or there is no data yet), a hide request is sent; otherwise a
                // show request is sent.
                val comment =
                    (owner.viewModel
                        .commentsPolling.value as ApiResult<*>?)?.body as CommentsPollingData?

                if (comment?.hide != true) {
                    owner.viewModel
                        .hideCommentsRequest.value =
                        LiveCommentsVisibilityRequest(
                            owner.post?.id.toString()
                        )
                } else {
                    owner.viewModel
                        .showCommentsRequest.value =
                        LiveCommentsVisibilityRequest(
                            owner.post?.id.toString()
                        )
                }
            }

            5 -> {
                owner.openPostDetail()
            }

            else -> {
                // Any kind outside 0–5 acts as the call-to-action button: without access it goes
                // to handleAction, and with access it opens the link only when one is present.
                val canAccess =
                    owner.post?.action?.can_access == true
                if (!canAccess) {
                    owner.handleAction()
                } else {
                    val post =
                        owner.post?.call_to_action_link
                    if (!post.isNullOrEmpty()) {
                        ConfigUtils.openLink(
                            owner.post?.call_to_action_link
                                .toString(),
                            owner.requireActivity()
                        )
                    }
                }
            }
        }
    }
}
