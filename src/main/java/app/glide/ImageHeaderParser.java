/*
 * Contract for reading an image's type and orientation from either a ByteBuffer or an InputStream.
 * The orientation variants also take an ArrayPool, and every method may throw IOException.
 */
package app.glide;

import app.pool.ArrayPool;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageHeaderParser {
    ImageHeaderParser$ImageType getImageType(ByteBuffer byteBuffer) throws IOException;

    ImageHeaderParser$ImageType getImageType(InputStream inputStream) throws IOException;

    int getOrientation(ByteBuffer byteBuffer, ArrayPool arrayPool) throws IOException;

    int getOrientation(InputStream inputStream, ArrayPool arrayPool) throws IOException;
}
