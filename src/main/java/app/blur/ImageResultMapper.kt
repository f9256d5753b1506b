/*
 * Coil decoder factory that builds a video-frame decoder over each fetched source, using the
 * request options.
 */
package app.blur

import coil3.ImageLoader as v_2
import coil3.decode.Decoder as l
import coil3.decode.Decoder
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import coil3.video.VideoFrameDecoder

class ImageResultMapper(val mode: Int) : Decoder.Factory {
    override fun create(result: SourceFetchResult, options: Options, target: v_2): l =
           when (mode) {
               0 -> VideoFrameDecoder(result.source, options)
               else -> VideoFrameDecoder(result.source, options)
           }
}
