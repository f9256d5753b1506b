// Stand-in for R8's t3.V_2, media3's ProgressiveMediaSource.Factory.
package t3

typealias V_2 = androidx.media3.exoplayer.source.ProgressiveMediaSource.Factory
