/*
 * Returning false on a partial decode makes ImageDecoder throw the DecodeException rather than
 * keep the incomplete image.
 */
package image;

import android.graphics.ImageDecoder;

public final class PartialImageListener implements ImageDecoder.OnPartialImageListener {
    @Override
    public final boolean onPartialImage(ImageDecoder.DecodeException error) {
        return false;
    }
}
