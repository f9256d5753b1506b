/*
 * Loads a FileMediaItem into an ExoPlayer and turns playback commands and player listener
 * callbacks into one stream of PlayerState values. The media source is DASH, SmoothStreaming or
 * HLS, chosen from the URI. Listener callbacks, handleCommand and the position-polling coroutine
 * all write the same playbackState flow, so the last writer wins and a ProgressState tick can
 * replace a ReadyState or BufferingState. Callbacks only arrive once this object is added as the
 * player's listener. playMediaItem still saves the item and logs its analytics event when player
 * is null.
 */
package app.player4

import app.shop.AnalyticsTracker
import app.command.Command
import app.session.UserSession
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.hls.DefaultHlsExtractorFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import com.google.common.collect.ImmutableList
import timber.log.Timber
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import com.garreno.persistence.model.FileMediaItem
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.HashMap
import java.util.Locale

/**
 * Turns Player.Listener callbacks into PlayerState values on publicState. player is set from outside and may
 * be null, so every call on it is null-safe and does nothing until it is assigned.
 */
class PlayerController(
    private val dataSourceFactory: DataSource.Factory,
    private val settings: UserSession,
) : Player.Listener {

    /**
     * Starts as InitialState, and each later write replaces the previous value, so collectors of
     * publicState see only the most recent state.
     */
    private val playbackState = MutableStateFlow<PlayerState>(InitialState)

    val publicState = playbackState.asStateFlow()

    var player: ExoPlayer? = null

    private val playingState = MutableStateFlow(false)
    private val playbackJob: CompletableJob? = Job()
    /**
     * Holds the current position poller; setProgressTracking cancels it before launching a new
     * one, so this field tracks at most one loop.
     */
    private var progressJob: Job? = null

    // Publishes the current position every 500 ms for as long as the coroutine runs.
    private suspend fun trackPosition() {
        // The first ProgressState appears about 500 ms after tracking starts; with no player the
        // position is published as 0.
        delay(500L)
        while (true) {
            val nowPlaying = ProgressState(player?.currentPosition ?: 0L)
            playbackState.value = nowPlaying
            delay(500L)
        }
    }

    /**
     * Passing false goes through stopPlayback, which also cancels playbackJob and publishes
     * PlayingState(false).
     */
    private fun setProgressTracking(value: Boolean) {
        if (value) {
            progressJob?.cancel()
            progressJob = GlobalScope.launch(Dispatchers.Main) { trackPosition() }
        } else {
            stopPlayback()
        }
    }

    /**
     * Used when isPlaying turns false, for STOP, and for SEEK while playing; in every case the
     * last value it publishes is PlayingState(false).
     */
    private fun stopPlayback() {
        playbackJob?.cancel()
        progressJob?.cancel()
        progressJob = null
        playbackState.value = PlayingState(false)
    }

    /**
     * For false, stopPlayback publishes PlayingState(false) a second time; for true, the poller's
     * first tick replaces PlayingState(true) about 500 ms later.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        playbackState.value = PlayingState(isPlaying)
        setProgressTracking(isPlaying)
    }

    /**
     * Only sets playingState to true; no PlayerState is published here and nothing in this class
     * resets the flag.
     */
    override fun onTracksChanged(tracks: Tracks) {
        playingState.value = true
    }

    override fun onPlayerError(error: PlaybackException) {
        playbackState.value = PlayerError(error)
    }

    /**
     * Values follow the Player state constants: 1 idle, 2 buffering, 3 ready, 4 ended; any other
     * value publishes nothing. Ended maps to IdleState while idle maps to StoppedState. After
     * prepare, 2 publishes the current position and 3 publishes the duration.
     */
    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            2 -> {
                val buffering = BufferingState(player?.currentPosition ?: 0L)
                playbackState.value = buffering
            }

            3 -> {
                playerRead()
            }

            4 -> {
                if (Timber.treeCount > 0) Timber.d("ended")
                playbackState.value = IdleState.INSTANCE
            }

            1 -> {
                playbackState.value = StoppedState.INSTANCE
            }
        }
    }

    /**
     * Returns without publishing when there is no player or when its available commands lack
     * COMMAND_GET_CURRENT_MEDIA_ITEM (16), so the previous state remains.
     */
    private fun playerRead() {
        val read = player ?: return
        val commands = read.availableCommands
        if (!commands.contains(16)) return
        if (Timber.treeCount > 0) {
            Timber.d("ready duration=%d buffered=%d", player?.duration, player?.bufferedPosition)
        }
        // ExoPlayer reports an unknown duration as C.TIME_UNSET rather than null, so that value
        // passes through; 0 is used only when player is null.
        val ready = ReadyState(player?.duration ?: 0L)
        playbackState.value = ready
    }

    fun playMediaItem(fileMediaItem: FileMediaItem, context: Context) {
        val mediaId = fileMediaItem.id.toString()
        // A null uri leaves the MediaItem without a local configuration, so the player block below
        // clears the player but prepares nothing.
        val mediaUri = fileMediaItem.uri?.let { Uri.parse(it) }

        val metadataBuilder = MediaMetadata.Builder()
        val image = fileMediaItem.image
        if (!image.isNullOrEmpty()) {
            metadataBuilder.setArtworkUri(Uri.parse(image))
        }
        metadataBuilder.setTitle(fileMediaItem.title)
        metadataBuilder.setArtist(fileMediaItem.subtitle)
        metadataBuilder.setAlbumTitle(fileMediaItem.title)
        metadataBuilder.setDisplayTitle(fileMediaItem.title)
        metadataBuilder.setExtras(Bundle().apply {
            // A missing type is stored as -1.
            putInt("current_media_type", fileMediaItem.type ?: -1)
        })
        val mediaMetadata = metadataBuilder.build()

        val mediaItem = MediaItem.Builder()
            .setMediaId(mediaId)
            .setUri(mediaUri)
            .setMediaMetadata(mediaMetadata)
            .build()

        // stop and clearMediaItems run before the URI check, so the player is emptied even when
        // the new item has no URI.
        player?.let { play ->
            play.stop()
            play.clearMediaItems()
            val uri = mediaItem.localConfiguration?.uri

            if (uri != null) {
                // inferContentType maps the URI to 0 for DASH, 1 for SmoothStreaming, 2 for HLS
                // and 4 for other; for example, a path ending in .mpd gives 0.
                var contentType = Util.inferContentType(uri)
                // Type 4 URLs that mention m3u8 go through the HLS branch (type 2)
                if (contentType == 4) {
                    // A case-insensitive substring test anywhere in the URI, so a query parameter
                    // naming M3U8 also counts.
                    val lowerUri = uri.toString().lowercase(Locale.getDefault())
                    if (lowerUri.contains("m3u8", false)) {
                        contentType = 2
                    }
                }

                val mediaSourceFactory: MediaSource.Factory? = when (contentType) {
                    0 -> DashMediaSource.Factory(dataSourceFactory)
                    1 -> SsMediaSource.Factory(dataSourceFactory)
                    2 -> provideHlsFactory()
                    else -> null
                }

                // Sources from a factory are set directly. Any other type falls back to
                // setMediaItems with the plain item.
                if (mediaSourceFactory != null) {
                    // The argument is the minimum retry count for failed loads, and it applies
                    // only to these factory-built sources.
                    mediaSourceFactory.setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy(4))
                    val mediaSource = mediaSourceFactory.createMediaSource(mediaItem)
                    val mediaSources = Collections.singletonList(mediaSource)
                    // true resets playback to the source's default start position.
                    play.setMediaSources(mediaSources, true)
                } else {
                    // This path uses the player's own media source factory and does not get the
                    // retry policy above.
                    play.setMediaItems(ImmutableList.of(mediaItem))
                }

                // This method never calls play, so playback starts only if playWhenReady is
                // already set.
                play.prepare()
            }
        }

        // Saved even when player is null or the item has no URI.
        settings.store.save(fileMediaItem, "current_media_item")

        // Creates the shared tracker on first use with the given context.
        if (AnalyticsTracker.instance == null) AnalyticsTracker.instance = AnalyticsTracker(context)
        val tracker = AnalyticsTracker.instance!!
        val eventMediaId = fileMediaItem.id.toString()
        val eventUrl = fileMediaItem.uri
        val eventParams = Bundle()
        eventParams.putString("os", "android")
        eventParams.putString("media_id", eventMediaId)
        // eventUrl may be null, in which case the url parameter is put as null.
        eventParams.putString("url", eventUrl)
        tracker.firebaseAnalytics.logEvent("play_media", eventParams)
    }

    private fun provideHlsFactory(): MediaSource.Factory {
        val extractor = DefaultHlsExtractorFactory()
        return HlsMediaSource.Factory(dataSourceFactory)
            .apply {
                // Chunkless preparation lets HLS prepare from playlist information without first
                // loading media segments.
                setAllowChunklessPreparation(true)
                setExtractorFactory(extractor)
            }
    }

    /**
     * SEEK starts the progress tracking job, which stopPlayback cancels.
     */
    suspend fun handleCommand(command: Command) {
        // There is no else branch, so any other command does nothing.
        when (command) {
            PlaybackCommand.PLAY -> {
                player?.play()
            }

            PlaybackCommand.PAUSE -> {
                player?.pause()
            }

            is UpdateProgress -> {
                val seekTo = command.newProgress.toLong()
                if (Timber.treeCount > 0) {
                    Timber.d("seek duration=%d buffered=%d", player?.duration, player?.bufferedPosition)
                }
                // After playback has ended (4), the player is stopped, moved to seekTo, set to
                // play when ready and prepared again, so it reloads from the new position.
                if (player?.playbackState == 4) {
                    player?.stop()
                    player?.seekTo(seekTo)
                    player?.setPlayWhenReady(true)
                    player?.prepare()
                } else {
                    player?.seekTo(seekTo)
                }
            }

            PlaybackCommand.STOP -> {
                stopPlayback()
            }

            // Acts as a play/pause toggle: while playing it pauses and stops tracking; otherwise
            // it resumes or restarts.
            PlaybackCommand.SEEK -> {
                if (player?.isPlaying == true) {
                    player?.pause()
                    stopPlayback()
                } else {
                    // Buffering or ready (2 or 3) only needs play; idle (1) or ended (4) must be
                    // prepared again. With a null player, playbackState reads as null, so this
                    // branch runs and publishes PlayingState(true).
                    if (player?.playbackState != 1 && player?.playbackState != 4) {
                        player?.play()
                        playbackState.value = PlayingState(true)
                    } else {
                        if (player?.playbackState == 4) {
                            player?.stop()
                            if (Timber.treeCount > 0) {
                                Timber.d("restart buffered=%d", player?.bufferedPosition)
                            }
                            // Ended playback restarts from the beginning.
                            player?.seekTo(0L)
                        }
                        player?.setPlayWhenReady(true)
                        player?.prepare()
                    }
                    // Runs on both non-playing paths; a later onIsPlayingChanged(true) cancels
                    // this poller and starts a new one.
                    setProgressTracking(true)
                }
            }
        }
    }
}
