/*
 * Returns the pager's page lambda, which reads the clip at the page index from uiState on every
 * composition. A loading item creates no player and no per-clip state. For a real clip, every
 * state is remembered with the clip as key, so a different clip at the same index starts fresh.
 * The player reports position and duration back into those states and plays only while its page is
 * current. Two effects restart coroutines, one on each new progress percent and one on each page
 * change. Double taps, the like toggle and the two call-to-action buttons each hand the clip and
 * shared state to their own action class.
 */
package app.challenge2

import L0.d0_2
import Ug.F_2
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import android.net.Uri
import app.clips.player.PlaybackState
import app.clips.ui.AutoLikeCoroutine
import player.rememberClipPlayer
import player.rememberClipPlayerView
import app.clips.state.ClipsUiState
import app.clips.sync.ClipSyncContext
import app.clips.ui.ClipCtaAction
import app.clips.ui.LikeClipAction
import app.clips.ui.LikeToggleAction
import app.clips.ui.OpenClipCoroutine
import app.settings.navigation.NavigationMode
import br.com.alvebex.clips.ClipsFragment
import com.garreno.app.R
import kotlinx.coroutines.CoroutineScope

/**
 * One page of the clips pager: the clip's title and description over the dark screen, its like
 * button, its call-to-action buttons (secondary, then primary), and a heart where a double tap
 * liked it. The clip is reported watched once it is the pager's current page; its video plays
 * while it is the current page, and past 80 percent of it AutoLikeCoroutine archives it.
 */
fun ClipsRouteContent(
    pagerState: PagerState,
    viewModel: ClipSyncContext,
    uiState: State<ClipsUiState>,
    fragment: ClipsFragment,
    scope: CoroutineScope,
    navigationMode: NavigationMode,
): @Composable PagerScope.(Int) -> Unit = { page ->
    val clip = uiState.value.clips[page]
    if (clip.isLoadingItem()) {
        // No player, effect or remembered state exists for this item.
        com.bumptech.glide.d_2.a(Modifier.fillMaxSize())
    } else {
        // Seeded from clip.isLiked() when the clip arrives; after that only the like actions
        // change it.
        val liked = remember(clip) { mutableStateOf(clip.isLiked()) }
        val shown = remember(clip) { mutableStateOf(false) }
        // The second value shows the double-tap heart, and the third is its rotation in degrees,
        // as read by rotate below.
        val tapped = remember(clip) { mutableStateOf(Triple<Any?, Boolean, Float>(null, false, 0f)) }
        val likeState = d0_2(liked)
        val progress = remember(clip) { mutableStateOf(PlaybackState(0)) }
        val autoLiked = remember(clip) { mutableStateOf(false) }
        val duration = remember(clip) { mutableLongStateOf(0L) }
        // Percent is position times 100 divided by duration, so 12000 of 15000 gives 80. Updates
        // wait until a duration above 0 arrives, which also avoids dividing by zero. The last
        // argument is true only for the current page.
        val player = rememberClipPlayer(Uri.parse(clip.videoUrl), { position ->
            if (duration.longValue > 0L) progress.value = PlaybackState((position * 100 / duration.longValue).toInt())
        }, { duration.longValue = it }, pagerState.currentPage == page)
        val playerView = rememberClipPlayerView(player)
        // Releases the player when this page leaves the composition or a new player replaces it.
        DisposableEffect(player) { onDispose { player.release() } }
        // Keyed on the percent, so each new value cancels the previous run and starts
        // AutoLikeCoroutine with the latest progress and the autoLiked flag.
        LaunchedEffect(progress.value) {
            F_2.D(this, null, null, AutoLikeCoroutine(clip, d0_2(progress), d0_2(autoLiked), viewModel, null), 3)
        }
        // Keyed on the current page, so it reruns whenever the user swipes. Each run gets this
        // page's index, the clip and its per-clip shown flag.
        LaunchedEffect(pagerState.currentPage) {
            F_2.D(this, null, null, OpenClipCoroutine(w0.d_2(pagerState), page, clip, d0_2(shown), viewModel, null), 3)
        }
        Box(
            Modifier.fillMaxSize().background(Color.Black).pointerInput(clip) {
                detectTapGestures(onDoubleTap = { offset ->
                    LikeClipAction(clip, Zg.c_2(scope), page, viewModel, d0_2(uiState), likeState, d0_2(tapped)).invoke(e1.c_2(offset))
                })
            }
        ) {
            // The factory hands back the remembered view, so recomposition reuses one player view.
            AndroidView(factory = { playerView }, modifier = Modifier.fillMaxSize())
            Column(Modifier.align(Alignment.BottomStart).padding(16.dp)) {
                clip.title?.let { Text(it, color = Color.White) }
                clip.description?.let { Text(it, color = Color.LightGray) }
                Row {
                    // The secondary button comes first. Kind 0 marks it and kind 1 marks the
                    // primary button for ClipCtaAction.
                    clip.secondaryButton?.label?.let { label ->
                        OutlinedButton(onClick = { ClipCtaAction(clip, fragment, 0).invoke() }) { Text(label) }
                    }
                    clip.primaryButton?.label?.let { label ->
                        Button(onClick = { ClipCtaAction(clip, fragment, 1).invoke() }) { Text(label) }
                    }
                }
            }
            // The checked state mirrors liked, and onCheckedChange passes the new value to
            // LikeToggleAction.
            IconToggleButton(
                checked = liked.value,
                onCheckedChange = { LikeToggleAction(page, Zg.c_2(scope), d0_2(uiState), likeState, clip, viewModel).invoke(it) },
                modifier = Modifier.align(Alignment.CenterEnd)
            ) {
                Icon(
                    if (liked.value) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                    contentDescription = stringResource(R.string.clips_like),
                    tint = Color.White
                )
            }
            // the heart a double tap shows for a moment (RandomOffsetEffect), tilted by its angle
            if (tapped.value.second) {
                Icon(
                    Icons.Filled.Favorite,
                    contentDescription = null,
                    tint = Color.Red,
                    modifier = Modifier.align(Alignment.Center).size(96.dp).rotate(tapped.value.third)
                )
            }
        }
    }
}
