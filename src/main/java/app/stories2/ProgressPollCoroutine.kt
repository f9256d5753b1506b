package app.stories2

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.milliseconds

suspend fun progressPollCoroutine(
    startIndex: Int,
    player: ExoPlayer,
    paused: Boolean,
    onProgress: (Int) -> Unit,
) {
    // A negative start index skips the seek, so the current item and position are left as they
    // are.
    if (startIndex >= 0) {
        player.seekTo(startIndex, 0L)
    }

    if (paused) return

    // Reports the playback progress in percent every 100 ms.
    while (true) {
        val exoPlayer = player
        val position = exoPlayer.currentPosition
        val duration = exoPlayer.duration
        // Example: a position of 2500 ms in a 10000 ms item gives 25.
        val percent = position.toFloat() / duration * 100f
        onProgress.invoke(percent.roundToInt())
        delay(100.milliseconds)
    }
}
