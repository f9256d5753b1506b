/*
 * Composes one story page: a box with touch input that shows either the current StoryItem's image
 * or a video player over the page's HLS items, with StoryOverlay drawn on top. Per-page state is
 * derived in a chain. Start and item indexes come from PageIndexInit for stories and page, the
 * current StoryItem comes from the item index, and the video index and video progress take that
 * item as their key. Each callback object is reused across passes until one of the inputs checked
 * for it changes. StoryNavigation's result feeds the gesture forwarders, the overlay's action
 * handler and the step callback alike.
 */
package app.stories2

import android.content.Context
import android.net.Uri
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.defaults.DefaultValues
import app.gesture.GestureForwarder
import app.input.InputForwarder
import app.pager.PageScroller
import app.request.RequestViewModel
import app.state.IntStateUpdater
import app.stories2.overlay.StoryOverlay
import br.com.alvebex.core.domain.stories.Story
import br.com.alvebex.core.domain.stories.StoryItem

/**
 * page must be a valid index into stories and that element must be a Story, or the stories[page]
 * reads below throw. isPaused, elapsedState and durationState come from the caller. onDismiss goes
 * both to StoryActionHandler and straight to the overlay.
 */
class StoryPagerItem(
    val pagerState: w0.d_2,
    val page: Int,
    val stories: List<*>,
    val scope: Zg.c_2,
    val viewModel: RequestViewModel,
    val context: Context,
    val isPaused: L0.d0_2<Boolean>,
    val elapsedState: L0.h0_2,
    val durationState: L0.h0_2,
    val onDismiss: () -> Unit,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ) {
        p1 as androidx.compose.foundation.lazy.a_2
        val composer = p2 as L0.m_2
        val changed = (p3 as Number).toInt()
        // The early return happens only when changed masked with 0x11 is exactly 16 and x()
        // returns true. L() then runs, and none of the cached objects or states below are read or
        // rebuilt. changed = 16 can skip; 17 or 0 never does.
        if ((changed and 0x11) == 16) {
            val skipping = composer as L0.q_2
            if (skipping.x()) {
                skipping.L()
                return
            }
        }
        val composerImpl = composer as L0.q_2
        val empty = L0.l.a

        // Every block of this shape keeps the object returned by G(). A new object is built and
        // passed to b0 only when a checked input changed or G() returned empty. Here
        // CurrentPageCheck is rebuilt solely when pagerState changes, and its value is later read
        // as isCurrentPage for the video player.
        composerImpl.R(1221596135)
        val pagerChanged = composerImpl.f(pagerState)
        var currentPageCheck = composerImpl.G()
        if (pagerChanged || currentPageCheck === empty) {
            currentPageCheck = L0.d_2.F(CurrentPageCheck(pagerState, page, 0))
            composerImpl.b0(currentPageCheck)
        }
        val isCurrentPage = currentPageCheck as L0.b1_2<*>
        composerImpl.p(false)

        // startIndexState and itemIndexState use the same initializer class and inputs and differ
        // only in the mode argument, 0 versus 1. Both take page as their key array.
        val startKeys = arrayOf<Any?>(page)
        composerImpl.R(1221606348)
        val startChanged = composerImpl.h(stories) or composerImpl.d(page)
        var startInit = composerImpl.G()
        if (startChanged || startInit === empty) {
            startInit = PageIndexInit(stories, page, 0)
            composerImpl.b0(startInit)
        }
        val startInitializer = startInit as Function0<*>
        composerImpl.p(false)
        val startIndexState = nf.C_2.a0(startKeys, null, startInitializer, composerImpl, 0, 6) as L0.h0_2

        val itemIndexKeys = arrayOf<Any?>(page)
        composerImpl.R(1221611994)
        val itemIndexChanged = composerImpl.h(stories) or composerImpl.d(page)
        var itemIndexInit = composerImpl.G()
        if (itemIndexChanged || itemIndexInit === empty) {
            itemIndexInit = PageIndexInit(stories, page, 1)
            composerImpl.b0(itemIndexInit)
        }
        val itemIndexInitializer = itemIndexInit as Function0<*>
        composerImpl.p(false)
        val itemIndexState = nf.C_2.a0(itemIndexKeys, null, itemIndexInitializer, composerImpl, 0, 6) as L0.h0_2

        // The key array holds itemIndexState.i(), and StoryItemInit receives itemIndexState
        // itself, so every change of the item index changes the key given to a0 for the current
        // item.
        val currentItemKeys = arrayOf<Any?>(itemIndexState.i())
        composerImpl.R(1221618361)
        val currentItemChanged = composerImpl.h(stories) or composerImpl.d(page) or composerImpl.f(itemIndexState)
        var currentItemInit = composerImpl.G()
        if (currentItemChanged || currentItemInit === empty) {
            currentItemInit = StoryItemInit(stories, page, itemIndexState)
            composerImpl.b0(currentItemInit)
        }
        val currentItemInitializer = currentItemInit as Function0<*>
        composerImpl.p(false)
        val currentItemState =
            nf.C_2.a0(currentItemKeys, null, currentItemInitializer, composerImpl, 0, 6) as L0.d0_2<*>

        // The three-argument StoryItemInit overload computes this index from currentItemState,
        // stories and page. The index takes the current StoryItem as its key and is later passed
        // to StoryVideoPlayer alongside videoUris.
        val videoIndexKeys = arrayOf<Any?>(currentItemState.value as StoryItem)
        composerImpl.R(1221624765)
        val videoIndexChanged = composerImpl.f(currentItemState) or composerImpl.h(stories) or composerImpl.d(page)
        var videoIndexInit = composerImpl.G()
        if (videoIndexChanged || videoIndexInit === empty) {
            videoIndexInit = StoryItemInit(currentItemState, stories, page)
            composerImpl.b0(videoIndexInit)
        }
        val videoIndexInitializer = videoIndexInit as Function0<*>
        composerImpl.p(false)
        val videoIndexState = nf.C_2.a0(videoIndexKeys, null, videoIndexInitializer, composerImpl, 0, 6) as L0.h0_2

        // scrollToPage is one of the inputs checked for StoryNavigation. A new PageScroller, made
        // when scope or pagerState changes, therefore rebuilds onNavigate, which in turn rebuilds
        // the gesture, touch, action and step objects.
        composerImpl.R(1221630848)
        val scrollChanged = composerImpl.h(scope) or composerImpl.f(pagerState)
        var scroller = composerImpl.G()
        if (scrollChanged || scroller === empty) {
            scroller = PageScroller(2, scope, pagerState)
            composerImpl.b0(scroller)
        }
        val scrollToPage = scroller as Function1<*, *>
        composerImpl.p(false)

        // The DefaultValues(8) initializer has no input checks, so it is created once. The
        // progress state still takes the current StoryItem as its key, and it is passed to
        // IntStateUpdater for the player's progress callback.
        val progressKeys = arrayOf<Any?>(currentItemState.value as StoryItem)
        composerImpl.R(1221637385)
        var progressInit = composerImpl.G()
        if (progressInit === empty) {
            progressInit = DefaultValues(8)
            composerImpl.b0(progressInit)
        }
        val progressInitializer = progressInit as Function0<*>
        composerImpl.p(false)
        val videoProgressState = nf.C_2.a0(progressKeys, null, progressInitializer, composerImpl, 3072, 6) as L0.h0_2

        composerImpl.R(1221640898)
        // itemListState starts as an empty ArrayList, is created once, and is given only to
        // StoryItemEffect.
        var itemList = composerImpl.G()
        if (itemList === empty) {
            itemList = L0.d_2.O(ArrayList<Any?>(), L0.W_2.f)
            composerImpl.b0(itemList)
        }
        val itemListState = itemList as L0.d0_2<*>
        composerImpl.p(false)

        val currentItemKey = currentItemState.value as StoryItem
        composerImpl.R(1221647025)
        // effectChanged covers six inputs. elapsedState, durationState and itemListState are not
        // among them, so a new instance of only those keeps the cached StoryItemEffect. The effect
        // is then handed to L0.d_2.g with pagerState and currentItemKey.
        val effectChanged =
            composerImpl.f(pagerState) or composerImpl.d(page) or composerImpl.f(currentItemState) or
                composerImpl.h(scope) or composerImpl.h(viewModel) or composerImpl.h(context)
        var effect = composerImpl.G()
        if (effectChanged || effect === empty) {
            effect =
                StoryItemEffect(
                    pagerState,
                    page,
                    currentItemState,
                    scope,
                    elapsedState,
                    durationState,
                    itemListState,
                    viewModel,
                    context,
                    null,
                )
            composerImpl.b0(effect)
        }
        val itemEffect = effect as Function2<*, *, *>
        composerImpl.p(false)
        L0.d_2.g(pagerState, currentItemKey, itemEffect, composerImpl)

        composerImpl.R(1221685048)
        // StoryNavigation receives both index states and scrollToPage. Its result, onNavigate, is
        // shared by GestureForwarder, StoryActionHandler and StoryNavigationStep, so all three go
        // through the same navigation object.
        val navigationChanged =
            composerImpl.f(itemIndexState) or composerImpl.f(startIndexState) or composerImpl.d(page) or
                composerImpl.h(stories) or composerImpl.f(scrollToPage)
        var navigation = composerImpl.G()
        if (navigationChanged || navigation === empty) {
            navigation = StoryNavigation(page, stories, scrollToPage, itemIndexState, startIndexState)
            composerImpl.b0(navigation)
        }
        val onNavigate = navigation as Function1<*, *>
        composerImpl.p(false)

        composerImpl.R(1221707674)
        val gestureChanged = composerImpl.f(onNavigate)
        var gesture = composerImpl.G()
        if (gestureChanged || gesture === empty) {
            gesture = GestureForwarder(1, onNavigate)
            composerImpl.b0(gesture)
        }
        val onGesture = gesture as Function2<*, *, *>
        composerImpl.p(false)

        // The box modifier starts from a_2.b(Y0.l.b, 0.5625f) and adds StoryTouchInput through
        // r1.v_2.a with Unit. StoryTouchInput is rebuilt only when isPaused or onGesture changes.
        val aspectModifier = androidx.compose.foundation.layout.a_2.b(Y0.l.b, 0.5625f)
        composerImpl.R(1221716402)
        val touchChanged = composerImpl.f(isPaused) or composerImpl.f(onGesture)
        var touch = composerImpl.G()
        if (touchChanged || touch === empty) {
            touch = StoryTouchInput(onGesture, isPaused, null)
            composerImpl.b0(touch)
        }
        val touchHandler = touch as Function2<*, *, *>
        composerImpl.p(false)
        val boxModifier = r1.v_2.a(aspectModifier, Unit, touchHandler)

        // Emits the Box node that holds the page content.
        val measurePolicy = t0.q_2.e(Y0.b_2.a, false)
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materializedModifier = Y0.a_2.d(composerImpl, boxModifier)
        val nodeConstructor = x1.j_2.b
        composerImpl.V()
        if (composerImpl.O) {
            composerImpl.l(nodeConstructor)
        } else {
            composerImpl.e0()
        }
        L0.d_2.W(x1.j_2.f, composerImpl, measurePolicy)
        L0.d_2.W(x1.j_2.e, composerImpl, localMap)
        val setCompositeKeyHash = x1.j_2.g
        if (composerImpl.O || composerImpl.G() != compositeKeyHash) {
            e.m_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        L0.d_2.W(x1.j_2.d, composerImpl, materializedModifier)

        // The current item's isImage flag picks the media. For an image, the item's image is set
        // on a request and drawn with placeholder drawable 2131231663; any other item goes to
        // StoryVideoPlayer.
        val isImage = (currentItemState.value as StoryItem).isImage
        if (isImage) {
            composerImpl.R(-933681652)
            val localContext = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
            val requestBuilder = fa.e_2(localContext)
            requestBuilder.c = (currentItemState.value as StoryItem).image
            val request = requestBuilder.a()
            val alignment = Y0.b_2.b
            val fillModifier = androidx.compose.foundation.layout.c_2.c
            val placeholder = Qg.o_2.r(2131231663, 0, composerImpl)
            val contentScale = v1.i_2.c
            g6.g_2.b(request, null, fillModifier, placeholder, null, alignment, contentScale, composerImpl, 805306800, 31216)
            composerImpl.p(false)
        } else {
            composerImpl.R(-933020763)
            // videoUris holds, in lastStories order, each VIDEO item whose hls is non-null, parsed
            // into a Uri. For example, lastStories holding an image, a video with hls and a video
            // without hls yields one Uri. The list covers all of the story's videos, not only the
            // current item.
            val story = stories[page] as Story
            val videoItems = ArrayList<StoryItem>()
            for (item in story.lastStories) {
                if (item.type == StoryItem.StoryType.VIDEO && item.hls != null) {
                    videoItems.add(item)
                }
            }
            val videoUris = ArrayList<Uri>()
            for (item in videoItems) {
                val hls = item.hls
                val uri = if (hls != null) Uri.parse(hls) else null
                if (uri != null) {
                    videoUris.add(uri)
                }
            }
            // These values are read on every pass the box is composed and passed to the player:
            // the video index, the isVideo flag, whether this page is current, the pause flag and
            // pagerState.j.a().
            val videoIndex = videoIndexState.i()
            val isVideo = (currentItemState.value as StoryItem).isVideo
            val isCurrent = isCurrentPage.value as Boolean
            val paused = isPaused.value
            val pagerScrolling = pagerState.j.a()
            composerImpl.R(1078296954)
            val videoGestureChanged = composerImpl.f(onGesture)
            var videoGesture = composerImpl.G()
            if (videoGestureChanged || videoGesture === empty) {
                videoGesture = InputForwarder(onGesture, 4)
                composerImpl.b0(videoGesture)
            }
            val onVideoGesture = videoGesture as Function2<*, *, *>
            composerImpl.p(false)
            composerImpl.R(1078300531)
            val videoProgressChanged = composerImpl.f(videoProgressState)
            var videoProgress = composerImpl.G()
            if (videoProgressChanged || videoProgress === empty) {
                // IntStateUpdater(videoProgressState, 12) becomes the player's progress callback.
                // The same videoProgressState is read below as videoProgress for StoryOverlay.
                videoProgress = IntStateUpdater(videoProgressState, 12)
                composerImpl.b0(videoProgress)
            }
            val onVideoProgress = videoProgress as Function1<*, *>
            composerImpl.p(false)
            StoryVideoPlayer.content(
                videoUris,
                videoIndex,
                isVideo,
                isCurrent,
                paused,
                pagerScrolling,
                onVideoGesture,
                onVideoProgress,
                composerImpl,
                0,
            )
            composerImpl.p(false)
        }

        // All values passed to the overlay are read here, after the media branch, once per pass.
        val story = stories[page] as Story
        val currentItem = currentItemState.value as StoryItem
        val startIndex = startIndexState.i()
        val itemIndex = itemIndexState.i()
        val paused = isPaused.value
        val videoProgress = videoProgressState.i()
        // StoryActionHandler is rebuilt when stories, onDismiss, page or onNavigate changes.
        // StoryNavigationStep(0, onNavigate), which becomes onStep, is rebuilt only when
        // onNavigate changes.
        composerImpl.R(1078323062)
        val actionChanged =
            composerImpl.h(stories) or composerImpl.f(onDismiss) or composerImpl.d(page) or composerImpl.f(onNavigate)
        var action = composerImpl.G()
        if (actionChanged || action === empty) {
            action = StoryActionHandler(stories, onDismiss, page, onNavigate)
            composerImpl.b0(action)
        }
        val onStoryAction = action as Function1<*, *>
        composerImpl.p(false)
        composerImpl.R(1078320376)
        val stepChanged = composerImpl.f(onNavigate)
        var step = composerImpl.G()
        if (stepChanged || step === empty) {
            step = StoryNavigationStep(0, onNavigate)
            composerImpl.b0(step)
        }
        val onStep = step as Function0<*>
        composerImpl.p(false)
        StoryOverlay.content(
            story,
            currentItem,
            startIndex,
            itemIndex,
            page,
            paused,
            videoProgress,
            onStoryAction,
            onStep,
            onDismiss,
            pagerState,
            composerImpl,
            0,
            0,
        )

        // The method ends with p(true) after the overlay, whereas each cached block above closes
        // with p(false).
        composerImpl.p(true)
    }
}
