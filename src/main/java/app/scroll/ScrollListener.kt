/*
 * A scroll listener that drives paging and related state for several screens, choosing its
 * behaviour by mode and reaching into the object passed as reference. Mode 2 keeps a flag on
 * LiveFragment saying whether the live comment list is near its end. Modes 1, 3 and the default
 * publish a new request to a view model when the last visible item nears the adapter's end. Mode 4
 * forwards the horizontal scroll offset to a CallbackDispatcher. The listener keeps no state of
 * its own, so all paging gates live on the fragments and their view models.
 */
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
 * (Mode 0 of the merged class, RecyclerView's own fast-scroll thumb, is the library's internal
 * FastScroller and is not kept here; no app code builds it.)
 */
class ScrollListener(private val reference: Any, private val mode: Int) : RecyclerView.OnScrollListener() {

    /**
     * Only mode 2 reacts to state changes; every other mode relies on onScrolled alone.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (mode) {
            2 -> {
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so the check runs only once scrolling has
                // stopped.
                if (newState != 0) return
                val offset = recyclerView.computeVerticalScrollOffset()
                // Remaining content is measured from the top of the viewport. For example, range
                // 5000 and offset 4200 give 800. A list 700 px high plus 150 dp (450 px at density
                // 3) gives 1150, and 800 is below that, so the flag is set.
                val remaining = recyclerView.computeVerticalScrollRange() - offset
                (reference as LiveFragment).isPendingRefresh =
                    remaining < recyclerView.height + AppUtils.dpToPx(150)
            }
            else -> {}
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (mode) {
            1 -> {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                val fragment = reference as CommunityFragment2
                val totalItems = fragment.postAdapter.countContentItems()
                // The next page is requested when the last visible item is within four of the end.
                // With 20 content items it fires once lastVisible reaches 16 (16 + 1 >= 17). This
                // runs on every qualifying scroll event, so hasMorePosts and isStoriesLoaded are
                // the only throttle.
                if (lastVisible + 1 >= totalItems - 3 && fragment.hasMorePosts && fragment.isStoriesLoaded) {
                    val viewModel = fragment.viewModel
                    // The new request's offset is the current content count, with the selected
                    // tag's id, or null when no tag is chosen.
                    val request = CommunityRequest(totalItems, fragment.currentTag?.id)
                    viewModel.communityRequest.setValue(request)
                }
                // The card whose video plays (its position is kept in pendingPostId).
                val activePosition = fragment.postAdapter.pendingPostId
                // The player closes once no part of its card lies in the visible range.
                if (activePosition != null && (activePosition < firstVisible || activePosition > lastVisible)) {
                    fragment.closeVideoPlayer(activePosition)
                }
            }
            2 -> {
                val liveFragment = reference as LiveFragment
                // A scroll step of more than 100 px towards the end, while the flag is set, clears
                // the flag and skips the near-end check for this event.
                if (dy > 100 && liveFragment.isPendingRefresh) {
                    liveFragment.isPendingRefresh = false
                    return
                }
                var itemCount: Int
                var lastVisible = (liveFragment.binding.commentsList.layoutManager as LiveCommentsLinearLayoutManager).findLastVisibleItemPosition()
                val adapter = liveFragment.commentAdapter
                if (adapter != null) {
                    itemCount = adapter.itemCount
                } else {
                    itemCount = 0
                }
                // With 30 comments the flag is set once the last visible position exceeds 25,
                // meaning the last four items are showing. An empty or absent adapter never sets
                // it.
                if (itemCount > 0 && lastVisible > itemCount - 5) {
                    liveFragment.isPendingRefresh = true
                }
            }
            3 -> {
                val lastVisible = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() + 1
                val detailFragment = reference as PostDetailFragmentV2
                var adapterSize: Int
                val adapter = detailFragment.commentAdapter
                if (adapter != null) {
                    adapterSize = adapter.itemCount
                } else {
                    adapterSize = 0
                }
                // loadingFlag acts as a ready gate: it must be true to send a request, and it is
                // cleared first so later scroll events do not resend it. With 10 comments the
                // request fires once position 8 is visible (9 >= 9).
                if (lastVisible >= adapterSize - 1 && detailFragment.commentViewModel.loadingFlag.getValue() == true) {
                    detailFragment.commentViewModel.loadingFlag.setValue(false)
                    val viewModel = detailFragment.commentViewModel
                    // A missing post falls back to id 0. The request carries the comment count as
                    // its offset and the adapter's firstItemId as its cursor.
                    val postId = detailFragment.post?.id ?: 0
                    val lastItemId = detailFragment.commentAdapter?.firstItemId()
                    viewModel.deleteTrigger.setValue(PostCommentsRequest(postId, adapterSize, lastItemId))
                }
            }
            4 -> {
                (reference as CallbackDispatcher).invoke(recyclerView.computeHorizontalScrollOffset())
            }
            else -> {
                val lastVisible = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() + 1
                val detailFragment = reference as LessonDetailFragment
                var adapterSize: Int
                val adapter = detailFragment.commentsAdapter
                if (adapter != null) {
                    adapterSize = adapter.itemCount
                } else {
                    adapterSize = 0
                }
                // Uses the same gate as mode 3, through isLoading, but fires five items before the
                // end. With 20 comments it fires once position 14 is visible (15 >= 15).
                if (lastVisible >= adapterSize - 5 && detailFragment.lessonViewModel.isLoading.getValue() == true) {
                    detailFragment.lessonViewModel.isLoading.setValue(false)
                    val viewModel = detailFragment.lessonViewModel
                    // A null lesson id falls back to 0.
                    val id = detailFragment.currentLesson().id ?: 0
                    val lastItemId = detailFragment.commentsAdapter?.firstItemId()
                    viewModel.commentsRequest.setValue(PostCommentsRequest(id, adapterSize, lastItemId))
                }
            }
        }
    }
}
