/*
 * Plays stories in Compose. storiesGroupContent pages through a group with a HorizontalPager and
 * hands each page to storyPager, sharing one pager state, coroutine scope, request view model and
 * set of mutable flags across all pages. storyVideoPlayer builds one ExoPlayer playlist from a
 * list of URIs and shows it through a remembered PlayerView. A lifecycle observer pauses and
 * resumes that player, and it is stopped and released when it is replaced or leaves composition.
 * When the view model reports a deletion, storiesGroupContent broadcasts the deleted index, shows
 * a toast and dismisses the screen.
 */
package app.stories2

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistParserFactory
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.garreno.app.R
import app.request.RequestViewModel
import app.session.UserSession
import dialog.LoadingDialog
import java.util.ArrayList
import java.util.Locale
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Plays every URI in urls as one playlist and jumps to item index. When playWhenReady is false the
 * video is hidden but stays attached, taps reach onTap only while onWatch is true, and showUnmute
 * sets the volume to zero.
 */
@Composable
fun storyVideoPlayer(
    urls: ArrayList<Uri>,
    index: Int,
    playWhenReady: Boolean,
    showUnmute: Boolean,
    videoVisible: Boolean,
    onWatch: Boolean,
    onTap: (Offset, ExoPlayer) -> Unit,
    onVideoProgressUpdate: (Long) -> Unit,
) {

    val context = LocalContext.current
    // Adaptive switching needs 4 s of buffer before it moves up in quality, may move down while up
    // to 25 s is buffered, and counts on 70% of the measured bandwidth.
    val adaptiveTrackSelectionFactory = AdaptiveTrackSelection.Factory(4000, 25000, 0, 0.7f)
    // Minimum and maximum buffer are both 50 s, so loading aims at a fixed 50 s ahead. Playback
    // starts, or resumes after a rebuffer, once 1 s is buffered.
    val loadControl = DefaultLoadControl.Builder()
        .setBufferDurationsMs(50000, 50000, 1000, 1000)
        .build()
    // Until real measurements exist, track selection assumes 600,000 bits per second.
    val bandwidthMeter = DefaultBandwidthMeter.Builder(context)
        .setInitialBitrateEstimate(600000L)
        .build()
    val renderersFactory = DefaultRenderersFactory(context).setEnableDecoderFallback(true)
    // Video is capped at 720 wide by 1280 tall. The exceed flags still let a track be picked when
    // none fits the constraints.
    val trackSelector = DefaultTrackSelector(context, adaptiveTrackSelectionFactory).apply {
        setParameters(
            parameters.buildUpon()
                .setAllowVideoMixedMimeTypeAdaptiveness(true)
                .setExceedVideoConstraintsIfNecessary(true)
                .setAllowAudioNonSeamlessAdaptiveness(true)
                .setExceedAudioConstraintsIfNecessary(true)
                .setAllowVideoMixedDecoderSupportAdaptiveness(true)
                .setAllowAudioMixedMimeTypeAdaptiveness(true)
                .setMaxVideoSize(720, 1280)
                .build()
        )
    }
    // Keyed on urls, so a new list builds a new player. The effect keyed on the player releases
    // the old one.
    val exoPlayer = remember(urls) {

        val exoPlayer = ExoPlayer.Builder(context, renderersFactory)
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControl)
            .setBandwidthMeter(bandwidthMeter)
            .build()
            .apply {
                videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                repeatMode = Player.REPEAT_MODE_OFF
                setHandleAudioBecomingNoisy(true)
                // Sources are added in urls order, so playlist item i is urls[i], and the
                // seekTo(index, 0L) below relies on that.
                for (uri in urls) {
                    var contentType = Util.inferContentType(uri)
                    if (contentType == C.CONTENT_TYPE_OTHER) {
                        // URIs without a recognised extension that still point to a playlist are played as HLS
                        if (uri.toString().lowercase(Locale.getDefault()).contains("m3u8")) {
                            contentType = C.CONTENT_TYPE_HLS
                        }
                    }
                    // Every request gets a fresh DefaultHttpDataSource with default settings,
                    // whatever the stream type.
                    val dataSourceFactory = DataSource.Factory {
                        DefaultHttpDataSource.Factory().createDataSource()
                    }
                    // Anything that is not DASH, SmoothStreaming or HLS, such as a plain MP4 file,
                    // falls back to a progressive source.
                    val mediaSourceFactory: MediaSource.Factory = when (contentType) {
                        C.CONTENT_TYPE_DASH -> {
                            DashMediaSource.Factory(dataSourceFactory)
                        }
                        C.CONTENT_TYPE_SS -> {
                            SsMediaSource.Factory(dataSourceFactory)
                        }
                        C.CONTENT_TYPE_HLS -> {
                            // Chunkless preparation lets the HLS source finish preparing from
                            // playlist data alone when that data describes the formats well
                            // enough, without first fetching segments.
                            HlsMediaSource.Factory(dataSourceFactory)
                                .setAllowChunklessPreparation(true)
                                .setPlaylistParserFactory(DefaultHlsPlaylistParserFactory())
                        }
                        else -> {
                            ProgressiveMediaSource.Factory(dataSourceFactory)
                        }
                    }
                    val mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(uri))

                    addMediaSource(mediaSource)
                }

                // Prepared once after all sources are added, so loading starts at once. Whether it
                // plays is left to playWhenReady, which the lifecycle observer sets.
                prepare()
            }

        exoPlayer
    }

    // The observer sets this to true on pause or stop and to false on resume. It is then passed
    // back as that observer's flag, so after a pause or stop the next resume starts playback.
    var playerReady by remember {
        mutableStateOf(false)
    }


    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on playerReady and the player so the observer is rebuilt with the current flag and
    // player. A newly added observer is replayed events up to the current lifecycle state.
    DisposableEffect(
        key1 = lifecycleOwner,
        key2 = playerReady,
        key3 = exoPlayer
    ) {
        val listener = playerLifecycleObserver(
            exoPlayer,
            playerReady,
            { state ->
                playerReady = state
            }
        )
        lifecycleOwner.lifecycle.addObserver(listener)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(listener)
        }
    }
    // Built once and kept across recompositions. The AndroidView update block re-attaches the
    // current player each time it runs.
    val playerView = remember {

        PlayerView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Without a controller, no playback UI is drawn. Zoom mode fills the view by cropping
            // edges, and the buffering spinner shows whenever the player buffers, even while
            // paused.
            useController = false
            resizeMode =
                AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            player = exoPlayer
            setShowBuffering(
                PlayerView.SHOW_BUFFERING_ALWAYS
            )

        }
    }
    // The constant key means this disposes only when the composable leaves composition. It then
    // releases whatever player the view holds at that moment and clears the view's children.
    DisposableEffect(key1 = true) {
        onDispose {
            playerView.player?.release()
            playerView.removeAllViews()
        }
    }

    // Alpha 0 keeps the player view laid out and attached; only its drawing is hidden.
    Box(
        modifier = Modifier
            .alpha(if (playWhenReady) 1f else 0f)
    ) {
        // update runs on recomposition. It re-binds the current player and sets the volume to 0
        // while showUnmute is true, otherwise to 1.
        AndroidView(
            factory = { context ->
                playerView
            },
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(true) {
                    // With the constant pointerInput key, the tap detector starts once and is not
                    // restarted on recomposition.
                    detectTapGestures { offset ->
                        if (onWatch) onTap(offset, exoPlayer)
                    }
                },
            update = {
                playerView.player = exoPlayer
                exoPlayer.volume = if (showUnmute) 0f else 1f
            })
    }
    // Keyed on the player, so each player is released when it is replaced or leaves composition.
    exoPlayer.let { player ->
        DisposableEffect(key1 = player) {
            onDispose {
                player.run {
                    stop()
                    release()
                }
            }
        }
    }
    // Runs again whenever index changes. If videoVisible, it jumps to the start of that playlist
    // item, then reports currentPosition, which reads 0 right after the seek.
    LaunchedEffect(key1 = index) {
        if (videoVisible) {
            exoPlayer.seekTo(index, 0L)
        }
        onVideoProgressUpdate(exoPlayer.currentPosition)
    }

}
/**
 * Shows one pager page per entry in storiesGroup, starting at index. The state created here is
 * passed to every page, so all pages read and write the same objects.
 */
@Composable
fun storiesGroupContent(
    index: Int,
    storiesGroup: List<Any>,
    dismissListener: () -> Unit
) {
    // The count lambda reads storiesGroup.size each time it is asked, so the page count follows
    // the list.
    val pagerState = rememberPagerState(initialPage = index) {
        storiesGroup.size
    }
    val coroutineScope = rememberCoroutineScope()

    val context = LocalContext.current
    val reqVm = koinViewModel<RequestViewModel>()
    val viewModel = reqVm.uiState.collectAsState()
    val userSession: UserSession = koinInject()
    // Keyed on pagerState, so this flag starts over as false whenever a new pager state is
    // created.
    val showShutterButton = remember(pagerState) {
        mutableStateOf(false)
    }
    // -1 means no value has been set. This value is sent as BR_STORIES_ID when a deletion is
    // reported.
    val deletedIndex = remember {
        mutableIntStateOf(-1)
    }
    val currentStoryIndex = remember {
        mutableIntStateOf(0)
    }
    val deleted = remember {
        mutableStateOf(false)
    }
    // Snaps the pager to its current page with zero scroll offset once the pager state exists.
    LaunchedEffect(pagerState) {
        pagerState.scrollToPage(pagerState.currentPage)
    }
    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.98f),
        verticalAlignment = Alignment.CenterVertically
    ) { page ->
        storyPager(
            page,
            pagerState,
            storiesGroup,
            coroutineScope,
            reqVm,
            context,
            showShutterButton,
            dismissListener,
            userSession,
            deletedIndex,
            currentStoryIndex,
            deleted,
            viewModel
        )
    }
    // Written during composition: while the view model's visible flag is true, showShutterButton
    // is true and the loading dialog shows; otherwise the flag is false.
    if (viewModel.value.visible) {
        showShutterButton.value = true
        LoadingDialog(stringResource(2132017555), 0f, 0f, 0f, 0f, 0f, 0f)
    } else {
        showShutterButton.value = false
    }
    // Runs again whenever the deleted flag changes. On true, it sends a broadcast with the deleted
    // index and the delete action to local receivers registered for STORY_HAS_BEEN_UPDATED, shows
    // a toast, and calls dismissListener.
    LaunchedEffect(viewModel.value.deleted) {
        when (viewModel.value.deleted) {
            true -> {
                LocalBroadcastManager.getInstance(context).sendBroadcast(
                    Intent("STORY_HAS_BEEN_UPDATED").apply {
                        putExtra("BR_STORIES_ID", deletedIndex.intValue)
                        putExtra("STORIES_UPDATE_ACTION", "STORIES_DELETED_ACTION")
                    }
                )
                Toast.makeText(context, context.getString(R.string.story_deleted), Toast.LENGTH_LONG).show()
                dismissListener()
            }
            false -> {}
        }
    }
}
