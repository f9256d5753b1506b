/*
 * Dispatches a deferred action chosen by an integer code: kind 12 routes a notification direction
 * to a screen of the main fragment, and kind 23 loads a post's image into a list item's menu icon.
 * Callers must pass a target and an argument whose types match the kind.
 */
package bridge

import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.MainFragment
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.NotificationDirection
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.Product
import app.community.PostItemHolder
import kotlinx.coroutines.launch
import app.ui.main.MainFragmentNavigator as MainFragmentTask
import androidx.core.os.bundleOf
import app.util3.AppUtils
import app.ui.main.checkClipAccess

// Runnable that performs one of several deferred actions, selected by [kind], on [target] with [argument].
class DispatchTask(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each kind expects specific target and argument types. A mismatch throws
        // ClassCastException.
        when (kind) {
            // Kind 12 uses the notification direction's screen string to pick a navigation method
            // on the fragment, then clears the activity's pending direction.
            12 -> {
                val direction = target as NotificationDirection
                val screen: String
                try {
                    screen = direction.screen.toString()
                } catch (e: Exception) {
                    // If reading the screen throws, the task stops before the fragment cast, and
                    // the pending direction stays set.
                    return
                }
                val fragment = argument as MainFragment
                // Any exception here is swallowed, which also skips clearing the pending
                // direction; screen values with no branch still clear it.
                try {
                    when (screen) {
                        "product" -> fragment.openProduct(Product(id = direction.id))
                        "challenge" -> fragment.openProduct(Product(id = direction.id, type = Product.Type.CHALLENGE))
                        "lesson" -> fragment.openLesson(Lesson(id = direction.id))
                        "post" -> fragment.openPost(Post(id = direction.id), direction.comment_id?.toInt() ?: -1)
                        "comment" -> fragment.openPost(Post(id = direction.id), direction.comment_id?.toInt() ?: -1)
                        "clips" -> {
                            val shareCode = direction.shareCode
                            // A non-empty share code goes through checkClipAccess in the fragment
                            // view's lifecycle scope, so that coroutine is cancelled with the
                            // view.
                            if (!shareCode.isNullOrEmpty()) {
                                fragment.viewLifecycleOwner.lifecycleScope.launch { checkClipAccess(fragment, shareCode) }
                            } else {
                                fragment.openClip()
                            }
                        }
                        "live" -> {
                            val post = Post(id = direction.id)
                            // Only runs when ensureLoggedIn returns false; the handler's pending
                            // callbacks are all removed first, so only this task, posted 600 ms
                            // after going home, runs.
                            if (!fragment.ensureLoggedIn()) {
                                fragment.navigateToHome()
                                val bundle = bundleOf("post" to post)
                                val handler = fragment.handler
                                handler.removeCallbacksAndMessages(null)
                                handler.postDelayed(MainFragmentTask(fragment, bundle, 1), 600L)
                            }
                        }
                        "story" -> {
                            val bundle = Bundle()
                            val id = direction.id
                            // A null id leaves story_id out of the bundle, but home navigation is
                            // still forced.
                            if (id != null) bundle.putInt("story_id", id)
                            fragment.navigateToHome(force = true, args = bundle)
                        }
                        "activity" -> {}
                    }
                    (fragment.requireActivity() as MainActivity).notificationDirection.postValue(null)
                } catch (e: Exception) {}
            }
            23 -> {
                val holder = target as PostItemHolder
                val post = argument as Post
                // A null binding or menu icon ends the task without loading anything.
                AppUtils.loadImage(holder.binding?.menuIcon ?: return, post.image.toString(), ImageView.ScaleType.FIT_CENTER)
            }
        }
    }
}
