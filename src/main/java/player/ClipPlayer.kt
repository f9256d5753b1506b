/*
 * Builds a looping ExoPlayer for one clip inside Compose, and a PlayerView without controls bound
 * to it. rememberClipPlayer keeps the player across recompositions until the uri changes, drives
 * playWhenReady from isActive, mirrors the player's playing state into a Compose state through a
 * listener, and restarts a PlaybackProgressTracker each time that state changes.
 * rememberClipPlayerView wraps the same player in a view that zooms the video to fill its parent.
 * Neither function releases the player.
 */
package player

import android.net.Uri
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.ui.PlayerView
import app.player3.PlaybackProgressTracker

/**
 * The clip's player, remembered per uri: it loops the clip and plays while [isActive]; while it
 * plays, PlaybackProgressTracker reports the position once a second, with the duration when known
 * (both in ms). The caller releases it.
 */
@Composable
fun rememberClipPlayer(
    uri: Uri,
    onProgressUpdate: (Long) -> Unit,
    onDurationReceived: (Long) -> Unit,
    isActive: Boolean,
): ExoPlayer {
    val context = LocalContext.current
    // Keyed on uri only, so a changed callback or isActive keeps the same player; a new uri builds
    // and prepares another one.
    val player = remember(uri) {
        ExoPlayer.Builder(context).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
            setMediaItem(MediaItem.fromUri(uri))
            prepare()
        }
    }
    // Keyed on the player, so a new player starts as not playing until its listener reports
    // otherwise.
    val isPlaying = remember(player) { mutableStateOf(false) }
    val bitrate = remember { mutableLongStateOf(0L) }
    // Re-runs whenever isActive flips; for example, true to false pauses the clip without
    // resetting its position.
    LaunchedEffect(player, isActive) { player.playWhenReady = isActive }
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(playing: Boolean) {
                isPlaying.value = playing
            }
        }
        player.addListener(listener)
        // Removing the listener on dispose keeps a discarded composition from writing into its
        // stale state.
        onDispose { player.removeListener(listener) }
    }
    // Keyed on isPlaying.value, so the tracker coroutine is cancelled and started again on every
    // play or pause change.
    LaunchedEffect(player, isPlaying.value) {
        PlaybackProgressTracker(player, {
            // Duration is passed on only when positive, since ExoPlayer returns a negative unset
            // value before the duration is known; once known, it is sent again with every update.
            if (player.duration > 0L) onDurationReceived(player.duration)
            onProgressUpdate(it.position)
        }, DefaultBandwidthMeter.getSingletonInstance(context), isPlaying, bitrate).run()
    }
    return player
}

/** A view showing [player]'s video, filling its parent, without controls. */
@Composable
fun rememberClipPlayerView(player: ExoPlayer): PlayerView {
    val context = LocalContext.current
    // Keyed on player, so the same view is reused until the player changes.
    return remember(player) {
        PlayerView(context).apply {
            this.player = player
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
    }
}
