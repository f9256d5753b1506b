package app.ui.pager

import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

/** The clips pager's fling: one clip a swipe, however fast. */
@Composable
fun rememberClipsFlingBehavior(state: PagerState): TargetedFlingBehavior =
    PagerDefaults.flingBehavior(state = state, pagerSnapDistance = PagerSnapDistance.atMost(1))
