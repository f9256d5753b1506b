/*
 * Polls the player once a second while the shared playing flag stays true. Each pass reports
 * position and a whole-number percent to the optional callback, and publishes the bandwidth
 * meter's bitrate estimate into Compose state.
 */
package app.player3

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

class PlaybackProgressTracker(
    private val player: ExoPlayer,
    private val onProgress: ((ProgressInfo) -> Unit)?,
    private val bandwidthMeter: DefaultBandwidthMeter,
    private val isPlayingState: MutableState<Boolean>,
    private val bitrateState: MutableLongState
) {
    suspend fun run() {
        while (isPlayingState.value) {
            val pos = player.currentPosition
            // A duration of zero or less, as when it is unknown, reports 0%; otherwise 30000 of
            // 120000 ms gives 25.
            onProgress?.invoke(
                ProgressInfo(
                    pos,
                    player.duration.let { duration ->
                        if (duration <= 0L) 0 else ((pos.toFloat() / duration) * 100).roundToInt()
                    }
                )
            )

            val bitrate = bandwidthMeter.bitrateEstimate
            bitrateState.longValue = bitrate
            delay(1000)
        }
    }
}
