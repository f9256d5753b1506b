/*
 * Callback that reacts to values observed by a CommunityFragment, chosen by kind: 0 handles a
 * story detail ApiResult, 1 scans WorkInfo updates, and any other kind scrolls the feed to the
 * given Int index. Kind 0 uses the fragment's isPrivate flag so the expired-story toast appears
 * only once. It also sets currentTag, which CommunityUpdateRunnable and the WorkInfo check read.
 */
package app.community

import com.garreno.app.R
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.ui.stories.model.StoryDetailResponse
import android.widget.LinearLayout
import android.widget.Toast
import app.network.ApiResult
import androidx.work.WorkInfo
import app.network.LoadState

class StoryStateCallback(
    val fragment: CommunityFragment,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val resource = arg as ApiResult<*>
                val status = resource.status
                val cfg = this.fragment
                when (status) {
                    LoadState.SUCCESS -> {
                        // A null body on success changes nothing and does not reload.
                        val body = resource.takeBody() as StoryDetailResponse?
                        if (body != null) {
                            val currentTag = body.tag
                            // A private tag marks the fragment private and opens the tag's posts,
                            // with expiredStory true when there is no current story.
                            if (currentTag?.`private` == true) {
                                val currentStory = body.currentStory
                                cfg.isPrivate = true
                                cfg.openTagPosts(currentTag, currentStory == null)
                            } else {
                                cfg.currentTag = body.tag
                                // A public tag with no current story shows the expired toast only
                                // while isPrivate is false, then sets the flag so later results
                                // skip the toast.
                                if (body.currentStory == null && !cfg.isPrivate) {
                                    Toast.makeText(
                                        cfg.requireContext(),
                                        cfg.getString(R.string.story_expired),
                                        Toast.LENGTH_LONG
                                    ).show()
                                    cfg.isPrivate = true
                                }
                            }
                            cfg.viewModel.reload()
                        }
                    }
                    // An error is treated as an expired story, but only until isPrivate is set.
                    LoadState.ERROR -> {
                        if (!cfg.isPrivate) {
                            cfg.isPrivate = true
                            Toast.makeText(
                                cfg.requireContext(),
                                cfg.getString(R.string.story_expired),
                                Toast.LENGTH_LONG
                            ).show()
                            cfg.viewModel.reload()
                        }
                    }
                    // 8 and 0 are View.GONE and View.VISIBLE, so the panel is hidden once tags are
                    // loaded and shown while the list is empty.
                    LoadState.LOADING -> {
                        (cfg.binding.secondaryList.primary as LinearLayout).visibility =
                            if (!cfg.viewModel.tags.isEmpty()) 8 else 0
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> {
                val statuses = arg as List<WorkInfo>?
                if (statuses != null) {
                    for (statusItem in statuses) {
                        // Ordinal 1 of WorkInfo.State is RUNNING, so each running work item posts
                        // the saved-info snackbar after 800 ms.
                        when (statusItem.state.ordinal) {
                            1 -> {
                                val cfg = this.fragment
                                cfg.handler.postDelayed(CommunityUpdateRunnable(cfg, 1), 800L)
                            }
                            else -> {}
                        }
                        // The scan stops after a running item tagged with the current tag's id as
                        // text; that item's snackbar has already been posted.
                        if (statusItem.state == WorkInfo.State.RUNNING &&
                            statusItem.tags.contains(this.fragment.currentTag?.id.toString())
                        ) {
                            break
                        }
                    }
                }
            }
            else -> {
                (this.fragment).scrollFeedTo(arg as Int)
            }
        }
        // The result is Unit for every kind.
        return Unit
    }
}
