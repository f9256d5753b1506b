/*
 * Runs deferred work for the live screen, and the kind given at construction picks the branch.
 * LiveStateObserver posts it on the fragment's main handler, with kind 4 to start comment polling
 * and kind 2 to leave the screen after a load error.
 */
package app.live

import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.app.utils.views.LiveCommentsLinearLayoutManager
import com.garreno.persistence.model.CommentsPollingRequest

class LiveRunnable(
    private val owner: LiveFragment,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            // Kinds 0 and 1 do the same thing: they mark three views for redraw and relayout and
            // ignore any exception thrown while doing so.
            0 -> {
                try {
                    owner.binding.frameLayout4.invalidate()
                    owner.binding.frameLayout4.requestLayout()
                    owner.binding.frameLayout3.invalidate()
                    owner.binding.frameLayout3.requestLayout()
                    owner.binding.imageView6.invalidate()
                    owner.binding.imageView6.requestLayout()
                } catch (_: Exception) {
                }
            }

            1 -> {
                try {
                    owner.binding.frameLayout4.invalidate()
                    owner.binding.frameLayout4.requestLayout()
                    owner.binding.frameLayout3.invalidate()
                    owner.binding.frameLayout3.requestLayout()
                    owner.binding.imageView6.invalidate()
                    owner.binding.imageView6.requestLayout()
                } catch (_: Exception) {
                }
            }

            2 -> {
                try {
                    // A failing pop is ignored, so the screen can stay open.
                    owner.navController.popBackStack()
                } catch (_: Exception) {
                }
            }

            3 -> {
                val size =
                    owner.commentAdapter
                        ?.currentList?.size
                        ?: 0

                // Scroll to the last comment, if there is one.
                if (size - 1 >= 0) {
                    ((owner.binding.commentsList
                        .layoutManager) as LiveCommentsLinearLayoutManager)
                        .scrollToPosition(size - 1)
                }
            }

            else -> {
                // Every kind other than 0–3 publishes a polling request; a missing post gives id 0
                // and an empty URL.
                owner.viewModel
                    .pollingRequest.value =
                    CommentsPollingRequest(
                        owner.post?.id
                            ?: 0,
                        owner.post?.polling_url
                            ?: ""
                    )
            }
        }
    }
}
