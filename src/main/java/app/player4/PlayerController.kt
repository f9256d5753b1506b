package app.player4

import app.shop.AnalyticsTracker
import app.command.Command
import app.session.UserSession
import W2.A_2
import W2.B_2
import W2.C_2
import W2.D_2
import W2.E_2
import W2.I_2
import W2.K_2
import W2.L_2
import W2.S_2
import W2.X_2
import W2.r0_2
import W2.w_2
import W2.y_2
import W2.z_2
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource.Factory as DashMediaSourceFactory
import androidx.media3.exoplayer.hls.HlsMediaSource.Factory as HlsMediaSourceFactory
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource.Factory as SsMediaSourceFactory
import com.garreno.persistence.model.FileMediaItem
import c3.g_2
import f3.G_2
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ze.P_2
import ze.t0_2
import java.util.Collections
import java.util.HashMap
import java.util.Locale

/**
 * Turns X_2 callbacks into PlayerState values on publicState. player is set from outside and may
 * be null, so every call on it is null-safe and does nothing until it is assigned.
 */
class PlayerController(
    private val dataSourceFactory: g_2,
    private val settings: UserSession,
) : X_2 {

    /**
     * Holds only the latest state, so each callback overwrites the previous one and collectors
     * never see a history.
     */
    private val playbackState = MutableStateFlow<PlayerState>(InitialState)

    val publicState = playbackState.asStateFlow()

    var player: ExoPlayer? = null

    private val playingState = MutableStateFlow(false)
    private val playbackJob: CompletableJob? = Job()

    // Publishes the current position every 500 ms for as long as the coroutine runs.
    private suspend fun trackPosition() {
        // The first position is published 500 ms after start, not at once. The loop never ends by
        // itself; only cancelling its coroutine stops it.
        delay(500L)
        while (true) {
            val nowPlaying = ProgressState(player?.H0() ?: 0L)
            playbackState.value = nowPlaying
            delay(500L)
        }
    }

    private fun setProgressTracking(value: Boolean) {
        if (value) {
            GlobalScope.launch(Dispatchers.Main) { trackPosition() }
        } else {
            stopPlayback()
        }
    }

    private fun stopPlayback() {
        playbackJob?.cancel()
        playbackState.value = PlayingState(false)
    }

    /**
     * State is published before tracking changes. On false, stopPlayback publishes
     * PlayingState(false) again.
     */
    override fun m0(isPlaying: Boolean) {
        playbackState.value = PlayingState(isPlaying)
        setProgressTracking(isPlaying)
    }

    override fun d0(tracks: r0_2) {
        playingState.value = true
    }

    override fun f0(error: S_2) {
        playbackState.value = PlayerError(error)
    }

    /**
     * Only 1, 2, 3 and 4 change the state; any other value leaves the last published state in
     * place.
     */
    override fun O(state: Int) {
        when (state) {
            2 -> {
                val buffering = BufferingState(player?.H0() ?: 0L)
                playbackState.value = buffering
            }

            3 -> {
                playerRead()
            }

            4 -> {
                if (Sh.a_2.b() > 0) Sh.a_2.a()
                playbackState.value = IdleState
            }

            1 -> {
                playbackState.value = StoppedState
            }
        }
    }

    /**
     * Returns without publishing when there is no player or when L is null or lacks 16, so the
     * previous state remains.
     */
    private fun playerRead() {
        val read = player ?: return
        val impl = read as G_2
        impl.z1()
        val commands = impl.L
        if (commands == null || !commands.a(16)) return
        if (Sh.a_2.b() > 0) {
            player?.s0()
            player?.J0()
            Sh.a_2.a()
        }
        val ready = RunningProgress(player?.s0() ?: 0L)
        playbackState.value = ready
    }

    /**
     * Stops the current item, loads the new one, stores it and logs it. Without a uri, playback
     * still stops and nothing loads, but the item is still stored and logged.
     */
    fun playMediaItem(fileMediaItem: FileMediaItem, context: Context) {
        val clippingBuilder = w_2()
        val drmBuilder = z_2()
        val streamKeys: List<Nothing> = Collections.emptyList()
        val subtitles = t0_2.e
        val liveBuilder = B_2()
        val requestMetadata = E_2.d
        val mediaId = fileMediaItem.id.toString()
        val mediaUri = fileMediaItem.uri?.let { Uri.parse(it) }

        val metadataBuilder = K_2()
        val image = fileMediaItem.image
        if (!image.isNullOrEmpty()) {
            metadataBuilder.G = Uri.parse(image)
        }
        metadataBuilder.f = fileMediaItem.title
        metadataBuilder.g = fileMediaItem.subtitle
        metadataBuilder.h = fileMediaItem.title
        metadataBuilder.j = fileMediaItem.title
        metadataBuilder.H = Bundle().apply {
            // A missing type is stored as -1, so the key is always present.
            putInt("current_media_type", fileMediaItem.type ?: -1)
        }
        val mediaMetadata = L_2(metadataBuilder)

        // Precondition: e may only be set if d is set too.
        Z2.d_2.f(drmBuilder.e == null || drmBuilder.d != null)
        val localConfiguration = if (mediaUri != null) {
            D_2(
                mediaUri,
                null,
                if (drmBuilder.d != null) A_2(drmBuilder) else null,
                null,
                streamKeys,
                null,
                subtitles,
                -9223372036854775807L
            )
        } else {
            null
        }

        val mediaItem = I_2(
            mediaId,
            y_2(clippingBuilder),
            localConfiguration,
            C_2(liveBuilder),
            mediaMetadata,
            requestMetadata
        )

        player?.let { play ->
            play.stop()
            play.s()
            val uri = localConfiguration?.a
            B3.n_2()
            val firstMap = HashMap<Any?, Any?>()
            val secondMap = HashMap<Any?, Any?>()
            firstMap.clear()
            secondMap.clear()

            if (uri != null) {
                var contentType = Z2.B_2.H(uri)
                // Type 4 URLs that mention m3u8 go through the HLS branch (type 2)
                if (contentType == 4) {
                    val lowerUri = uri.toString().lowercase(Locale.getDefault())
                    // The uri is lowercased first, so a path ending in "LIST.M3U8" also matches.
                    if (Rg.n_2.f0(lowerUri, "m3u8", false)) {
                        contentType = 2
                    }
                }

                val mediaSourceFactory: t3.B_2? = when (contentType) {
                    0 -> DashMediaSourceFactory(dataSourceFactory)
                    1 -> SsMediaSourceFactory(dataSourceFactory)
                    2 -> provideHlsFactory()
                    else -> null
                }

                // Sources from a factory go straight to r1. Any other type falls back to r0 with
                // the plain item.
                if (mediaSourceFactory != null) {
                    mediaSourceFactory.e(Mg.p_2(2, 4))
                    val mediaSource = mediaSourceFactory.a(mediaItem)
                    val impl = play as G_2
                    impl.z1()
                    val mediaSources = Collections.singletonList(mediaSource)
                    impl.z1()
                    impl.z1()
                    impl.r1(mediaSources, -1, -9223372036854775807L, true)
                } else {
                    play.r0(P_2.w(mediaItem))
                }

                play.a()
            }
        }

        settings.store.put(fileMediaItem, "current_media_item")

        if (AnalyticsTracker.instance == null) AnalyticsTracker.instance = AnalyticsTracker(context)
        val tracker = AnalyticsTracker.instance!!
        val eventMediaId = fileMediaItem.id.toString()
        val eventUrl = fileMediaItem.uri
        val eventParams = Bundle()
        eventParams.putString("os", "android")
        eventParams.putString("media_id", eventMediaId)
        eventParams.putString("url", eventUrl)
        tracker.analytics.logEvent("play_media", eventParams)
    }

    private fun provideHlsFactory(): t3.B_2 {
        val extractor = l3.c_2()
        return HlsMediaSourceFactory(dataSourceFactory)
            .apply {
                j = true
                b = extractor
            }.let {
                t3.p_2(dataSourceFactory, B3.n_2())
            }
    }

    /**
     * SEEK may end in trackPosition, which never returns, so the caller stays suspended there
     * until its coroutine is cancelled.
     */
    suspend fun handleCommand(command: Command) {
        when (command) {
            PlaybackCommand.PLAY -> {
                player?.E0()
            }

            PlaybackCommand.PAUSE -> {
                player?.B0()
            }

            is PlaybackCommand.UpdateProgress -> {
                val seekTo = command.newProgress.toLong()
                if (Sh.a_2.b() > 0) {
                    player?.s0()
                    player?.J0()
                    Sh.a_2.a()
                }
                // In state 4 the player is stopped, seeked, and prepared again so it can play from
                // the new position.
                if (player?.b() == 4) {
                    player?.stop()
                    player?.U0(5, seekTo)
                    player?.U(true)
                    player?.a()
                } else {
                    player?.U0(5, seekTo)
                }
            }

            PlaybackCommand.STOP -> {
                stopPlayback()
            }

            // Works as a toggle: if playing, it pauses. Otherwise it resumes, re-preparing from
            // state 1 or 4, and from state 4 it also rewinds to 0.
            PlaybackCommand.SEEK -> {
                if (player?.isPlaying == true) {
                    player?.pause()
                    stopPlayback()
                } else {
                    if (player?.b() != 1 && player?.b() != 4) {
                        player?.e()
                        playbackState.value = PlayingState(true)
                    } else {
                        if (player?.b() == 4) {
                            player?.stop()
                            if (Sh.a_2.b() > 0) {
                                player?.J0()
                                Sh.a_2.a()
                            }
                            player?.U0(5, 0L)
                        }
                        player?.U(true)
                        player?.a()
                    }
                    trackPosition()
                }
            }
        }
    }
}
