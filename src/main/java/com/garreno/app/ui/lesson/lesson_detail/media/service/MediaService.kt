package com.garreno.app.ui.lesson.lesson_detail.media.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.datasource.DataSourceBitmapLoader
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.CacheBitmapLoader
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import app.audio.player.PlaybackEventCollector
import app.player4.PlayerController
import app.session.UserSession
import app.util3.AppUtils
import com.garreno.app.ui.MainActivity
import com.garreno.persistence.model.FileMediaItem
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Background audio/video playback: one media3 MediaSession around the ExoPlayer that
 * PlayerController listens to. The player screens connect to it with a SessionToken.
 */
class MediaService : MediaSessionService(), KoinComponent {
    var mediaSession: MediaSession? = null
    var player: ExoPlayer? = null

    /** Progress is reported to the server only once per service, see PlaybackEventCollector. */
    var initialProgressSent = false

    val playerHolder: PlayerController by inject()
    val serviceScope = CoroutineScope(Dispatchers.Main)
    val networkMonitor = lazy { NetworkMonitor(applicationContext) }
    val preferences: UserSession by inject()

    val defaultPlayUrl = "https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/dummyaudio.mp3?alt=media&token=YOUR_STORAGE_TOKEN"

    /** Placeholder item played when nothing was stored: id -1, the service's default URL. */
    val mediaItemLazy = lazy {
        val title = applicationContext.resources.getString(2132017228)
        FileMediaItem(-1, title, "", "", 0, defaultPlayUrl, 0L, 0)
    }

    val sessionListener = SessionListener(this)

    companion object {
        // Same value as Service.START_STICKY.
        const val defaultStartFlags = 1
    }

    fun getFileMediaItem(): FileMediaItem = mediaItemLazy.value

    fun getPlayerViewModel(): PlayerController = playerHolder

    /**
     * Created once. The controller is attached as a listener, and the saved "playback_speed" is
     * applied, defaulting to 1.0.
     */
    fun getOrCreatePlayer(): ExoPlayer {
        if (this.player == null) {
            val player = get<ExoPlayer>()
            val controller = getPlayerViewModel()
            controller.player = player
            player.addListener(controller)
            val current = controller.player
            if (current != null) {
                val saved = preferences.preferences.load(java.lang.Float::class.java, "playback_speed")
                val speed: Float = saved?.toFloat() ?: 1.0f
                current.setPlaybackSpeed(speed)
            }
            this.player = player
        }
        return player!!
    }

    /**
     * The tapped notification opens MainActivity on the screen of the current item: media type 0
     * (or none) gives "lesson", 1 gives "post", any other type "".
     */
    fun updateSessionActivity() {
        val item = getPlayerViewModel().player?.currentMediaItem
        val intent = Intent(this, MainActivity::class.java)
        intent.setFlags(268566528)
        var screen: String? = null
        if (item != null) {
            val type = item.mediaMetadata.extras?.getInt("current_media_type") ?: 0
            screen = if (type == 0) "lesson" else if (type == 1) "post" else ""
        }
        intent.putExtra("screen", screen)
        intent.putExtra("id", item?.mediaId)
        val activity = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        mediaSession?.setSessionActivity(activity)
    }

    /**
     * The stored current item (or the default one) as a playable MediaItem; its type goes into the
     * metadata extras as "current_media_type" (-1 when missing).
     */
    fun storedMediaItem(): MediaItem {
        val stored = preferences.preferences.load(FileMediaItem::class.java, "current_media_item")
        val item = stored ?: getFileMediaItem()
        val metadata = MediaMetadata.Builder()
        val image = item.image
        // Artwork is set only for a non-empty image string.
        if (!image.isNullOrEmpty()) {
            metadata.setArtworkUri(Uri.parse(image))
        }
        metadata.setTitle(item.title)
        metadata.setSubtitle(item.subtitle)
        metadata.setDisplayTitle(item.title)
        val extras = Bundle()
        extras.putInt("current_media_type", item.type ?: -1)
        metadata.setExtras(extras)
        val builder = MediaItem.Builder()
            .setMediaId(item.id.toString())
            .setMediaMetadata(metadata.build())
        item.uri?.let { builder.setUri(Uri.parse(it)) }
        return builder.build()
    }

    /** Stops the service once nothing is left to play. */
    fun stopIfIdle() {
        val player = mediaSession?.player ?: return
        if (!player.playWhenReady || player.mediaItemCount == 0 || player.playbackState == 4) {
            stopSelf()
        }
    }

    override fun onCreate() {
        super.onCreate()
        Timber.d("MediaService onCreate")
        val player = getOrCreatePlayer()
        val notificationProvider = DefaultMediaNotificationProvider.Builder(this).build()
        notificationProvider.setSmallIcon(2131231812)
        setMediaNotificationProvider(notificationProvider)

        mediaSession = MediaSession.Builder(this, player)
            .setCallback(sessionListener)
            .setBitmapLoader(CacheBitmapLoader(DataSourceBitmapLoader(this)))
            .build()
        updateSessionActivity()

        // Position and state changes of the player go to the progress reporting.
        serviceScope.launch {
            playerHolder.publicState.collect(PlaybackEventCollector(this@MediaService, 11))
        }
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

    override fun onDestroy() {
        mediaSession?.let { current ->
            current.player.release()
            current.release()
            mediaSession = null
        }
        player = null
        serviceScope.cancel()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Removing the task stops the service only when nothing is playing, so active playback
        // continues.
        stopIfIdle()
    }
}

/** Session callback: a controller asking to resume playback gets the stored current item. */
class SessionListener(val service: MediaService) : MediaSession.Callback {
    override fun onPlaybackResumption(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
        // Playback starts at item index 0, position 0.
        val items = MediaSession.MediaItemsWithStartPosition(listOf(service.storedMediaItem()), 0, 0L)
        return Futures.immediateFuture(items)
    }
}

/** Whether the device has a connection with internet capability right now. */
class NetworkMonitor(val context: Context) {
    fun isOnline(): Boolean = AppUtils.isNetworkAvailable(context)
}
