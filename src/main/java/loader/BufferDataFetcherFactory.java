/*
 * Builds Glide data rewinders, with factoryId choosing the data type: 0 handles ByteBuffer through
 * ByteBufferFetcher, and values of 2 and above handle ParcelFileDescriptor. getDataClass reports
 * the type each id serves, and build casts its argument to that same type.
 */
package loader;

import app.media.datasource.ByteBufferFetcher;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.data.h_2;

import java.nio.ByteBuffer;

public final class BufferDataFetcherFactory implements DataRewinder.Factory {
    public final int factoryId;

    public BufferDataFetcherFactory(int i) {
        this.factoryId = i;
    }

    @Override
    public final Class getDataClass() {
        switch (this.factoryId) {
            case 0:
                return ByteBuffer.class;
            case 1:
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override
    public final DataRewinder build(Object obj) {
        switch (this.factoryId) {
            case 0:
                return new ByteBufferFetcher(4, (ByteBuffer) obj);
            case 1:
                return new h_2(obj);
            default:
                // Anything other than a ParcelFileDescriptor fails here with a ClassCastException.
                return new h_2((ParcelFileDescriptor) obj);
        }
    }
}
