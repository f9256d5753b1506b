package player

import android.net.Uri
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import kotlinx.coroutines.delay

/**
 * The clip's player, remembered per uri: it loops the clip, plays while [isActive], and once a
 * second while active reports the position and, when known, the duration (both in ms). The
 * caller releases it.
 */
@Composable
fun rememberClipPlayer(
    uri: Uri,
    onProgressUpdate: (Long) -> Unit,
    onDurationReceived: (Long) -> Unit,
    isActive: Boolean,
): ExoPlayer {
    val context = LocalContext.current
    val player = remember(uri) {
        ExoPlayer.Builder(context).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
            setMediaItem(MediaItem.fromUri(uri))
            prepare()
        }
    }
    LaunchedEffect(player, isActive) {
        player.playWhenReady = isActive
        while (isActive) {
            onProgressUpdate(player.currentPosition)
            if (player.duration > 0L) onDurationReceived(player.duration)
            delay(1000)
        }
    }
    return player
}

/** A view showing [player]'s video, filling its parent, without controls. */
@Composable
fun rememberClipPlayerView(player: ExoPlayer): PlayerView {
    val context = LocalContext.current
    return remember(player) {
        PlayerView(context).apply {
            this.player = player
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
    }
}
