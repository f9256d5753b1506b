package app.anim

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The progress bar of the story item [index] of the group [sIndex]. A video item shows [progress]
 * (percent of the video played); an image item fills over [durationPerStory] ms while its group is
 * the pager's current page and not paused. A full bar calls [onComplete]; [onPrevious] is the
 * caller's step back, kept for the bar's start.
 */
@Composable
fun Progressbar(
    progress: Int,
    bufferedPercent: Int,
    position: Long,
    duration: Long,
    index: Int,
    sIndex: Int,
    durationPerStory: Int,
    isVideo: Boolean,
    isPause: Boolean,
    onPrevious: () -> Unit,
    onComplete: () -> Unit,
    pagerState: PagerState,
) {
    val imageProgress = remember(index, sIndex) { Animatable(0f) }
    val isCurrent = pagerState.currentPage == sIndex
    LaunchedEffect(index, sIndex, isCurrent, isPause, isVideo) {
        if (isVideo || !isCurrent || isPause) return@LaunchedEffect
        val left = ((1f - imageProgress.value) * durationPerStory).toInt()
        imageProgress.animateTo(1f, tween(left, easing = LinearEasing))
        onComplete()
    }
    LaunchedEffect(index, sIndex, progress >= 100) {
        if (isVideo && isCurrent && progress >= 100) onComplete()
    }
    LinearProgressIndicator(
        progress = { if (isVideo) progress / 100f else imageProgress.value },
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        color = Color.White,
        trackColor = Color.Gray,
    )
}
