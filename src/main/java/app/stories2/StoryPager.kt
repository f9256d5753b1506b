package app.stories2

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import L0.d0_2
import L0.h0_2
import app.anim.StoryPage
import app.request.RequestViewModel
import app.request.StoriesUiState
import app.session.UserSession
import br.com.alvebex.core.domain.stories.Story
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Time an image item stays on screen. */
private const val IMAGE_DURATION_MS = 5000

/**
 * One page of the stories pager: the group (one person's stories) at [page]. Its items play in
 * order from the first one not seen yet; an image for a fixed time, a video through
 * storyVideoPlayer. A tap on the left third goes back one item, elsewhere forward; after the last
 * item the pager moves to the next group, and after the last group the screen closes. Each item
 * shown while its page is current is sent as seen once (storyWatchCoroutine).
 */
@Composable
fun storyPager(
    page: Int,
    pagerState: PagerState,
    storiesGroup: List<Any>,
    coroutineScope: CoroutineScope,
    reqVm: RequestViewModel,
    context: Context,
    showShutterButton: MutableState<Boolean>,
    dismissListener: () -> Unit,
    userSession: UserSession,
    deletedIndex: MutableIntState,
    currentStoryIndex: MutableIntState,
    deleted: MutableState<Boolean>,
    viewModel: State<StoriesUiState>,
) {
    val story = storiesGroup[page] as Story
    if (story.lastStories.isEmpty()) return
    var itemIndex by remember(page) { mutableIntStateOf(story.getFirstUnseenStoriesOrFirst()) }
    val item = story.lastStories[itemIndex]
    val seenIds = remember { mutableStateOf<List<Int>>(ArrayList()) }
    val isCurrent = pagerState.currentPage == page

    val next: () -> Unit = {
        when {
            itemIndex < story.lastStories.size - 1 -> itemIndex++
            page < storiesGroup.size - 1 -> coroutineScope.launch { pagerState.animateScrollToPage(page + 1) }
            else -> dismissListener()
        }
    }
    val previous: () -> Unit = {
        when {
            itemIndex > 0 -> itemIndex--
            page > 0 -> coroutineScope.launch { pagerState.animateScrollToPage(page - 1) }
        }
    }

    LaunchedEffect(isCurrent, item) {
        if (isCurrent) reqVm.handlePageIndex(page)
    }
    // While this page is current, the item's id goes to deletedIndex, its view count to
    // currentStoryIndex, and an item not yet viewed is sent seen once.
    val itemState = rememberUpdatedState(item)
    LaunchedEffect(pagerState, item) {
        storyWatchCoroutine(w0.d_2(pagerState), page, d0_2(itemState), Zg.c_2(coroutineScope), h0_2(deletedIndex), h0_2(currentStoryIndex), d0_2(seenIds), reqVm, context)
    }

    Box(
        Modifier.fillMaxSize().pointerInput(itemIndex, page) {
            detectTapGestures { offset -> if (offset.x < size.width / 3f) previous() else next() }
        }
    ) {
        if (item.isImage) {
            AsyncImage(
                model = item.image,
                contentDescription = null,
                modifier = Modifier.fillMaxSize().aspectRatio(0.5625f),
                placeholder = painterResource(2131231663),
                contentScale = ContentScale.Crop,
            )
        } else {
            val videos = story.lastStories.filter { it.isVideo && it.hls != null }
            storyVideoPlayer(
                ArrayList(videos.map { Uri.parse(it.hls) }),
                story.getRelativeStoriesVideoIndex(item.id ?: -1).coerceAtLeast(0),
                item.isVideo && isCurrent,
                false,
                item.isVideo,
                isCurrent,
                { offset, _ -> if (offset.x < context.resources.displayMetrics.widthPixels / 3f) previous() else next() },
                {},
            )
        }
        StoryPage(
            story, item, 0, itemIndex, page, viewModel.value.visible, IMAGE_DURATION_MS,
            { next() }, previous, dismissListener, pagerState,
        )
    }
}
