/*
 * Converts a resource holding a byte stream into a ByteArrayResource, or passes the resource
 * through untouched when kind is 0. The non-zero path reads the stream's ByteBuffer through a
 * read-only view. It then checks whether the backing array could be reused as it stands, and
 * otherwise copies bytes 0 to limit into a new array.
 */
package app.transform;

import app.bytes.ByteArrayResource;

import app.stream.ByteStream;
import app.stream.StreamHolder;

import app.glide.Options;

import app.inset.InsetCache;
import app.inset.ViewSizeHolder;

import app.resource.Resource;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ByteBufferTransformer implements Transformer {
    /**
     * Shared instance of kind 0, which returns every input unchanged.
     */
    public static final ByteBufferTransformer IDENTITY = new ByteBufferTransformer(0);
    public final int kind;

    public ByteBufferTransformer(int kind) {
        this.kind = kind;
    }

    @Override // app.transform.Transformer
    public final Resource apply(Resource resource, Options options) {
        switch (this.kind) {
            case 0:
                return resource;
            default:
                // Assumes the resource wraps a StreamHolder whose entry stream is a ByteStream;
                // other content fails with ClassCastException.
                ByteBuffer asReadOnlyBuffer = ((ByteStream) ((StreamHolder) resource.get()).entry.stream).source.buffer.asReadOnlyBuffer();
                AtomicReference cacheRef = InsetCache.cache;
                ViewSizeHolder viewSizeHolder;
                if (!asReadOnlyBuffer.isReadOnly() && asReadOnlyBuffer.hasArray()) {
                    viewSizeHolder = new ViewSizeHolder(asReadOnlyBuffer.arrayOffset(), asReadOnlyBuffer.limit(), asReadOnlyBuffer.array());
                } else {
                    viewSizeHolder = null;
                }
                byte[] bArr;
                if (viewSizeHolder != null && viewSizeHolder.fixedHeight == 0 && viewSizeHolder.topPadding == ((byte[]) viewSizeHolder.target).length) {
                    bArr = asReadOnlyBuffer.array();
                } else {
                    // Copy the whole buffer from its start into a fresh array
                    ByteBuffer copyBuffer = asReadOnlyBuffer.asReadOnlyBuffer();
                    // The array is sized by limit, not capacity: a buffer with limit 10 and
                    // capacity 16 yields a 10-byte array.
                    bArr = new byte[copyBuffer.limit()];
                    ((Buffer) copyBuffer).position(0);
                    copyBuffer.get(bArr);
                }
                return new ByteArrayResource(bArr);
        }
    }
}
