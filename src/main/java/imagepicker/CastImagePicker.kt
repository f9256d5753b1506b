package imagepicker

import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.common.images.WebImage

/** Picks the image that the Cast notification and the expanded controller show: the media's first image. */
class CastImagePicker : ImagePicker() {
    override fun onPickImage(mediaMetadata: MediaMetadata?, imageHints: ImageHints): WebImage? =
        mediaMetadata?.images?.firstOrNull()
}
