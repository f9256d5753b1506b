/*
 * Reacts to API results for the live screen; because it is a plain function type, it can be passed
 * wherever a one-argument callback is expected. Each value is cast to ApiResult, so any other
 * value, including null, throws. Kinds 0 and 1 react the same way and set the chat visibility
 * button from the load status. Any other kind handles the post load: on success it fills the
 * screen, and on failure it shows a snackbar and then leaves the screen.
 */
package app.live

import android.view.View
import androidx.core.content.ContextCompat
import app.network.ApiResult
import app.network.LoadState as ApiStatus
import app.util3.AppUtils
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.persistence.model.Post
import com.google.android.material.snackbar.Snackbar

class LiveStateObserver(
    private val owner: LiveFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val input = value as ApiResult<*>
        when (kind) {
            0 -> {
                val result = input

                when (result.status) {

                    ApiStatus.SUCCESS -> {}

                    // While loading, the button stays hidden; success leaves its visibility as it
                    // is.
                    ApiStatus.LOADING -> {
                        owner.binding.chatVisibilityBtn.visibility = View.GONE
                    }

                    ApiStatus.ERROR -> {
                        // On error the button returns only when the billing manager is active.
                        if (owner.billingManager.isActive()) {
                            owner.binding.chatVisibilityBtn.visibility = View.VISIBLE
                        } else {
                            owner.binding.chatVisibilityBtn.visibility = View.GONE
                        }
                    }
                }
            }

            1 -> {
                val result = input

                when (result.status) {

                    ApiStatus.SUCCESS -> {}

                    ApiStatus.LOADING -> {
                        owner.binding.chatVisibilityBtn.visibility = View.GONE
                    }

                    ApiStatus.ERROR -> {
                        if (owner.billingManager.isActive()) {
                            owner.binding.chatVisibilityBtn.visibility = View.VISIBLE
                        } else {
                            owner.binding.chatVisibilityBtn.visibility = View.GONE
                        }
                    }
                }
            }

            else -> {
                val result = input

                when (result.status) {

                    ApiStatus.SUCCESS -> {
                        // owner.post is replaced even when the body is null, and in that case
                        // every view update below is skipped.
                        val post = result.body as Post?
                        owner.post = post

                        if (post != null) {

                            owner.post = post

                            // Both description views receive the same text, and a missing view
                            // count is formatted as 0.
                            owner.binding.textView2.text = owner.post?.desc
                            owner.binding.textView3.text = owner.post?.desc
                            owner.binding.textView4.text =
                                AppUtils.formatCount(
                                    owner.post?.views_count
                                        ?: 0,
                                    true
                                )

                            val canAccess =
                                owner.post?.action?.can_access == true

                            // With access, the thumbnail overlay is hidden and the player is
                            // started; otherwise only the thumbnail is loaded.
                            if (canAccess) {
                                owner.binding.frameLayout3.visibility =
                                    View.GONE
                                owner.showVideoPlayer()
                            } else {
                                owner.loadThumbnail()
                            }

                            if (!owner.post?.polling_url.isNullOrEmpty()) {
                                // A zero delay still queues the polling runnable, so it runs later
                                // as its own message rather than inside this call.
                                owner.mainHandler.postDelayed(
                                    LiveRunnable(owner, 4),
                                    0L
                                )
                            }

                            // The like icon follows has_like here; LiveClickListener kind 2
                            // switches between the same two resources when toggling.
                            if (owner.post?.has_like == true) {
                                owner.binding.imageView2.setImageResource(2131230975)
                            } else {
                                owner.binding.imageView2.setImageResource(2131230974)
                            }

                            owner.binding.button.text =
                                owner.post?.call_to_action_title
                        }
                    }

                    ApiStatus.LOADING -> {}

                    ApiStatus.ERROR -> {
                        // After the loading views are hidden, a long snackbar is shown and
                        // LiveRunnable kind 2 pops the back stack two seconds later.
                        owner.hideLoadingViews()

                        val layout = owner.binding.frameLayout
                        val snackbar = Snackbar.make(
                            layout,
                            owner.getString(2132017642),
                            0
                        )
                        snackbar.view.setBackgroundColor(
                            ContextCompat.getColor(
                                layout.context,
                                2131100835
                            )
                        )
                        snackbar.setTextColor(
                            ContextCompat.getColor(
                                layout.context,
                                2131100838
                            )
                        )
                        snackbar.show()
                        owner.mainHandler.postDelayed(
                            LiveRunnable(owner, 2),
                            2000L
                        )
                    }
                }
            }
        }
    }
}
