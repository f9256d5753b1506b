/*
 * Builds a Compose-remembered ExoPlayer for one source URI: a track selector capped at 720x1280,
 * fixed 20-second buffers, a bandwidth meter, decoder fallback, and a media source chosen from the
 * URI's inferred content type and read through a shared on-disk cache. Effects around the player
 * mirror its playing flag into state, run a once-a-second progress tracker while it plays, pause
 * and resume it with the lifecycle, log its tracks, and release it when the URI changes or the
 * composable leaves. createPlayerView wraps the player in a controller-less PlayerView that is
 * rebound whenever the player changes.
 */
package app.player3

import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.cache.CacheHolder
import app.datasource.CacheDataSourceHooks
import java.io.File
import java.util.Locale

@Composable
@OptIn(UnstableApi::class)
fun createPlayer(
    sourceUri: Uri,
    onProgress: ((ProgressInfo) -> Unit)?,
    onScreenEffect: (Boolean) -> Unit,
    playWhenReady: Boolean,
): ExoPlayer {
    val context = LocalContext.current
    val isPlaying = remember { mutableStateOf(false) }
    // The lifecycle observer sets this true on pause or stop and false on resume; it gates the
    // initial playWhenReady and the prepare() call below.
    val lastPlayWhenReady = remember { mutableStateOf(false) }
    // Seeds the bandwidth meter's first estimate; the progress tracker overwrites it each second
    // with the meter's latest estimate.
    val bitrate = remember { mutableLongStateOf(2400_000) }

    val trackSelectionFactory = w3.b_2(1f, 0.1f, 500, 5000, 0)

    // Rebuilt only when sourceUri changes, so the player built below with the same key stays
    // paired with this selector.
    val trackSelector = remember(sourceUri) {
        DefaultTrackSelector(context, trackSelectionFactory).apply {
            setParameters(
                parameters.buildUpon().apply {
                    setAllowVideoMixedMimeTypeAdaptiveness(true)
                    setExceedVideoConstraintsIfNecessary(true)
                    setAllowAudioNonSeamlessAdaptiveness(true)
                    setExceedAudioConstraintsIfNecessary(true)
                    setAllowVideoMixedDecoderSupportAdaptiveness(true)
                    setAllowAudioMixedMimeTypeAdaptiveness(true)
                    // Caps selected video at 720 wide by 1280 high; the exceed flags above still
                    // let a track outside these limits play when none fits them.
                    setMaxVideoSize(720, 1280)
                }.build()
            )
        }
    }

    LaunchedEffect(trackSelector) {}

    // Buffer durations: min, max, before playback starts, and after a rebuffer
    val loadControl = DefaultLoadControl.Builder()
        .setBufferDurationsMs(20_000, 20_000, 3_000, 3_000)
        .build()

    // Keyed on the bitrate state, which the progress tracker rewrites each second, so a changed
    // value builds a new meter seeded with that estimate.
    val adaptiveBandwidthEstimator = remember(bitrate.longValue) {
        DefaultBandwidthMeter.Builder(context)
            .setInitialBitrateEstimate(bitrate.longValue)
            .build()
    }

    val renderersFactory = DefaultRenderersFactory(context).apply {
        // Lets the renderer try a lower-priority decoder when the preferred one fails to
        // initialise.
        setEnableDecoderFallback(true)
    }

    // One player per sourceUri; the DisposableEffect keyed on the player releases the previous
    // instance once the URI changes.
    val player = remember(sourceUri) {
        ExoPlayer.Builder(context, renderersFactory).apply {
            setLoadControl(loadControl)
            setTrackSelector(trackSelector)
            setHandleAudioBecomingNoisy(true)
            setBandwidthMeter(adaptiveBandwidthEstimator)
            setSeekBackIncrementMs(15_000L)
            setSeekForwardIncrementMs(15_000L)
        }.build()
            .apply {
                videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                // Loops the single media item endlessly.
                repeatMode = Player.REPEAT_MODE_ONE
                setHandleAudioBecomingNoisy(true)
                // lastPlayWhenReady is false on first composition, so a new player starts with
                // the caller's playWhenReady.
                this.playWhenReady = playWhenReady && !lastPlayWhenReady.value

                // Unrecognised URIs that mention m3u8 are treated as HLS
                var type = Util.inferContentType(sourceUri)
                if (type == C.CONTENT_TYPE_OTHER) {
                    // The match ignores case because the string is lowercased first, and it can
                    // occur anywhere in the full URI string, query included.
                    if (sourceUri.toString().lowercase(Locale.getDefault()).contains("m3u8")) {
                        type = C.CONTENT_TYPE_HLS
                    }
                }

                // Shared on-disk cache, created once
                val cache = CacheHolder.cache ?: synchronized(CacheHolder) {
                    // The cache is read again under the lock, so two players created at the same
                    // moment cannot both open a SimpleCache on the same folder, which SimpleCache
                    // does not allow.
                    CacheHolder.cache ?: SimpleCache(
                        File(context.cacheDir, "clips_media_cache"),
                        NoOpCacheEvictor(),
                        StandaloneDatabaseProvider(context)
                    ).also { CacheHolder.cache = it }
                }

                val hooks = CacheDataSourceHooks(3)
                val cacheDataSourceFactory = CacheDataSource.Factory().apply {
                    setCacheReadDataSourceFactory(c3.u_2())
                    setCache(cache)
                    setUpstreamDataSourceFactory(hooks)
                    // Reads go through the shared cache and fall back to the hooks factory
                    // upstream; with a null write sink, fetched data is not written back into the
                    // cache.
                    setCacheWriteDataSinkFactory(null)
                }

                // The URI string also serves as the media ID.
                val mediaItem = MediaItem.Builder()
                    .setUri(sourceUri)
                    .setMediaId(sourceUri.toString())
                    .build()

                // Create source directly from URI and specify media type if possible
                val mediaSource = when (type) {
                    // Every branch receives the same cache-backed data source factory, so all
                    // formats share the cache.
                    C.CONTENT_TYPE_DASH -> {
                        DashMediaSource.Factory(cacheDataSourceFactory)
                    }

                    C.CONTENT_TYPE_HLS -> {
                        val hlsPart = l3.c_2()
                        HlsMediaSource.Factory(cacheDataSourceFactory).apply {
                            // Chunkless preparation lets HLS prepare from the playlist alone,
                            // without first loading media chunks, when the playlist declares
                            // enough format information.
                            setAllowChunklessPreparation(true)
                            setPlaylistParserFactory(hlsPart)
                        }
                    }

                    C.CONTENT_TYPE_SS -> {
                        SsMediaSource.Factory(cacheDataSourceFactory)
                    }

                    else -> {
                        t3.V_2(cacheDataSourceFactory)
                    }
                }.createMediaSource(mediaItem)

                setMediaSource(mediaSource)

                // Skipped while the observer has flagged a pause, so a player built during a pause
                // is not prepared here.
                if (!lastPlayWhenReady.value) {
                    prepare()
                }
            }
    }

    // Mirrors the player's playing flag into Compose state, which restarts the progress loop
    // below, and forwards the flag to onScreenEffect.
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(playing: Boolean) {
                isPlaying.value = playing
                onScreenEffect(playing)
            }
        }
        player.addListener(listener)
        onDispose { player.removeListener(listener) }
    }

    // Relaunched on every change of the playing flag; when the flag turns false, the new run()
    // returns at once and the old loop is cancelled at its delay.
    LaunchedEffect(isPlaying.value) {
        PlaybackProgressTracker(player, onProgress, adaptiveBandwidthEstimator, isPlaying, bitrate).run()
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the pause flag, so the observer is replaced after each pause or resume event it
    // reports.
    DisposableEffect(lifecycleOwner, lastPlayWhenReady.value, player) {
        // playWhenReady serves both as the restore switch and as the value to restore, so resuming
        // restarts playback only when the caller asked for it.
        val observer = PlayerLifecycleObserver(playWhenReady, player, playWhenReady) {
            lastPlayWhenReady.value = it
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Keyed on the player, so a new player from a changed sourceUri gets its own logger, and the
    // old player is released.
    DisposableEffect(player) {
        val trackLogger = TrackLogger(player, trackSelector)
        player.addListener(trackLogger)
        onDispose {
            player.removeListener(trackLogger)
            player.release()
        }
    }

    return player
}

@UnstableApi
@Composable
fun createPlayerView(
    player: ExoPlayer, aspectRatio: Int = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
): PlayerView {
    val context = LocalContext.current
    // Created once for this composition and not per player; the effect below rebinds the view
    // whenever the player changes.
    val view = remember {
        PlayerView(context).apply {
            this.player = player
            useController = false
            resizeMode = aspectRatio
            setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )

            Log.d("PlayerViewDebug", "resizeMode: $resizeMode")

            // SurfaceView size
            val surfaceView = videoSurfaceView
            // Read during creation, before any layout, so these sizes are 0, or null when the
            // surface is not a View.
            val surfaceWidth = (videoSurfaceView as? View)?.width
            val surfaceHeight = (videoSurfaceView as? View)?.height

            Log.d(
                "PlayerViewDebug", "surfaceView: $surfaceView, surfaceWidth: $surfaceWidth, surfaceHeight: $surfaceHeight"
            )
        }
    }

    DisposableEffect(view, player) {
        view.player = player
        // Detaching on dispose stops the view from holding a player that may already be released.
        onDispose { view.player = null }
    }

    return view
}
