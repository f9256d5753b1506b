package app.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util3.AppUtils
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.utils.views.LiveCommentsLinearLayoutManager
import com.garreno.persistence.model.CommunityRequest
import com.garreno.persistence.model.PostCommentsRequest
import app.community.CommunityFragment2
import app.commands.CallbackDispatcher

/**
 * mode decides which type reference is cast to. A mismatched pair throws on the first callback.
 */
class ScrollListener(private val reference: Any, private val mode: Int) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (mode) {
            2 -> {
                // State 0 is RecyclerView's idle state, so this is checked only once scrolling
                // settles.
                if (newState != 0) return
                val offset = recyclerView.computeVerticalScrollOffset()
                // The flag is set when the unscrolled content is within 150dp of the viewport. For
                // example, range 3000, offset 1800, height 1000 and 450px for 150dp give 1200 <
                // 1450, so it is true.
                val remaining = recyclerView.computeVerticalScrollRange() - offset
                (reference as LiveFragment).isPendingRefresh =
                    remaining < recyclerView.height + AppUtils.dpToPx(150)
            }
            else -> {}
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (mode) {
            0 -> {
                val horizontalOffset = recyclerView.computeHorizontalScrollOffset()
                val verticalOffset = recyclerView.computeVerticalScrollOffset()
                val helper = reference as ScrollHelper
                val totalHeight = helper.recycler.computeVerticalScrollRange()
                // A bar shows only when the content exceeds the track and the track fits the
                // minimum thumb.
                helper.verticalVisible = totalHeight - helper.verticalTrack > 0 &&
                    helper.verticalTrack >= helper.minThumbSize
                val horizontalRange = helper.recycler.computeHorizontalScrollRange()
                helper.horizontalVisible = horizontalRange - helper.horizontalTrack > 0 &&
                    helper.horizontalTrack >= helper.minThumbSize
                if (helper.verticalVisible || helper.horizontalVisible) {
                    if (helper.verticalVisible) {
                        // The thumb position and size scale the track by track/range. With track
                        // 1000, offset 500 and range 4000, the offset is (500+500)*1000/4000 =
                        // 250. The size is min(1000, 250) = 250, using integer division.
                        helper.verticalOffset = ((helper.verticalTrack / 2f + verticalOffset) * helper.verticalTrack / totalHeight).toInt()
                        helper.verticalThumbSize = Math.min(helper.verticalTrack, helper.verticalTrack * helper.verticalTrack / totalHeight)
                    }
                    if (helper.horizontalVisible) {
                        helper.horizontalOffset = ((helper.horizontalTrack / 2f + horizontalOffset) * helper.horizontalTrack / horizontalRange).toInt()
                        helper.horizontalThumbSize = Math.min(helper.horizontalTrack, helper.horizontalTrack * helper.horizontalTrack / horizontalRange)
                    }
                    // Only states 0 and 1 move to 1. Any other state is left as it is.
                    if (helper.state == 0 || helper.state == 1) {
                        helper.setState(1)
                    }
                } else if (helper.state != 0) {
                    helper.setState(0)
                }
            }
            1 -> {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisible = layoutManager.O0()
                val lastVisible = layoutManager.P0()
                val fragment = reference as CommunityFragment2
                val totalItems = fragment.postAdapter.postCount()
                // Fires once lastVisible >= totalItems - 4. With 20 posts that is index 16. The
                // next page starts at totalItems.
                if (lastVisible + 1 >= totalItems - 3 && fragment.hasMorePosts && fragment.isStoriesLoaded) {
                    val viewModel = fragment.viewModel
                    val request = CommunityRequest(totalItems, fragment.currentTag?.getId())
                    viewModel.communityRequest.setValue(request)
                }
                val activePosition = fragment.postAdapter.activeVideoPosition
                // The playing video is closed as soon as its position leaves the visible range.
                if (activePosition != null && (activePosition < firstVisible || activePosition > lastVisible)) {
                    fragment.closeVideoPlayer(activePosition)
                }
            }
            2 -> {
                val liveFragment = reference as LiveFragment
                // A downward scroll above 100px clears the flag and skips the near-end check for
                // this event.
                if (dy > 100 && liveFragment.isPendingRefresh) {
                    liveFragment.isPendingRefresh = false
                    return
                }
                var itemCount: Int
                // Reads the comments recycler's manager, not the one passed to this callback.
                var lastVisible = (liveFragment.binding.commentsRecycler.layoutManager as LiveCommentsLinearLayoutManager).P0()
                val adapter = liveFragment.commentAdapter
                if (adapter != null) {
                    itemCount = adapter.itemCount
                } else {
                    itemCount = 0
                }
                // Set when one of the last 4 items is visible. With 10 items that means
                // lastVisible >= 6.
                if (itemCount > 0 && lastVisible > itemCount - 5) {
                    liveFragment.isPendingRefresh = true
                }
            }
            3 -> {
                // +1 turns the index into a count.
                val lastVisible = (recyclerView.layoutManager as LinearLayoutManager).P0() + 1
                val detailFragment = reference as PostDetailFragmentV2
                var adapterSize: Int
                val adapter = detailFragment.commentAdapter
                if (adapter != null) {
                    adapterSize = adapter.itemCount
                } else {
                    adapterSize = 0
                }
                // The flag is cleared before the request goes out, so later scroll events send
                // nothing until it is set true again. A null adapter counts as 0 items.
                if (lastVisible >= adapterSize - 1 && detailFragment.commentViewModel.canLoadComments.getValue() == true) {
                    detailFragment.commentViewModel.canLoadComments.setValue(false)
                    val viewModel = detailFragment.commentViewModel
                    // A missing post id is sent as 0.
                    val postId = detailFragment.post?.getId() ?: 0
                    val lastItemId = detailFragment.commentAdapter?.firstItemId()
                    viewModel.commentsRequest.setValue(PostCommentsRequest(postId, adapterSize, lastItemId))
                }
            }
            4 -> {
                (reference as CallbackDispatcher).invoke(recyclerView.computeHorizontalScrollOffset())
            }
            else -> {
                val lastVisible = (recyclerView.layoutManager as LinearLayoutManager).P0() + 1
                val detailFragment = reference as LessonDetailFragment
                var adapterSize: Int
                val adapter = detailFragment.commentsAdapter
                if (adapter != null) {
                    adapterSize = adapter.itemCount
                } else {
                    adapterSize = 0
                }
                // Same pattern with a 5-item threshold.
                if (lastVisible >= adapterSize - 5 && detailFragment.lessonDetailViewModel.canLoadMoreComments.getValue() == true) {
                    detailFragment.lessonDetailViewModel.canLoadMoreComments.setValue(false)
                    val viewModel = detailFragment.lessonDetailViewModel
                    val id = detailFragment.lesson.getId() ?: 0
                    val lastItemId = detailFragment.commentsAdapter?.firstItemId()
                    viewModel.commentPageRequest.setValue(PostCommentsRequest(id, adapterSize, lastItemId))
                }
            }
        }
    }
}
