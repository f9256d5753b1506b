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
    // A negative start index skips the T0 call, so the current item and position are left as they
    // are.
    if (startIndex >= 0) {
        (player as W2.f_2).T0(startIndex, 0L, false)
    }

    if (paused) return

    // Reports the playback progress in percent every 100 ms.
    while (true) {
        val exoPlayer = player as f3.G_2
        val position = exoPlayer.H0()
        val duration = exoPlayer.s0()
        // Example: a position of 2500 ms in a 10000 ms item gives 25.
        val percent = position.toFloat() / duration * 100f
        onProgress.invoke(percent.roundToInt())
        delay(100.milliseconds)
    }
}
