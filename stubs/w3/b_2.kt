// Stand-in for R8's w3.b_2, media3's AdaptiveTrackSelection.Factory in R8's argument order: the bandwidth fraction, the
// buffered fraction to the live edge for a quality increase, then the minimum duration for a quality increase, the
// maximum for a decrease and the minimum kept after a discard (ms); the maximum size to discard and the clock are the
// library's defaults.
package w3

import androidx.media3.common.util.Clock
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection

class b_2(
    bandwidthFraction: Float,
    bufferedFractionToLiveEdgeForQualityIncrease: Float,
    minDurationForQualityIncreaseMs: Int,
    maxDurationForQualityDecreaseMs: Int,
    minDurationToRetainAfterDiscardMs: Int,
) : AdaptiveTrackSelection.Factory(
    minDurationForQualityIncreaseMs,
    maxDurationForQualityDecreaseMs,
    minDurationToRetainAfterDiscardMs,
    bandwidthFraction,
    bufferedFractionToLiveEdgeForQualityIncrease,
    Clock.DEFAULT,
)
