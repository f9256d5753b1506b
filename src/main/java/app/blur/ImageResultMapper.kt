package app.blur

import coil3.ImageLoader as v_2
import coil3.decode.Decoder as l
import coil3.decode.Decoder.Factory as k_2
import coil3.fetch.SourceFetchResult as i_2
import coil3.request.Options as p_2
import coil3.video.VideoFrameDecoder as e_2

class ImageResultMapper(val mode: Int) : k_2 {
    /**
     * Every mode maps the same way, wrapping result.a with options; target is never read.
     */
    override fun create(result: i_2, options: p_2, target: v_2): l =
           when (mode) {
               0 -> e_2(result.source, options)
               else -> e_2(result.source, options)
           }
}
