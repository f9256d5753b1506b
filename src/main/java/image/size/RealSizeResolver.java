/*
 * Size resolver that always returns Dimension.DEFAULT at once, without suspending. Equality, hash
 * code and text form come from that fixed size, so any two RealSizeResolver instances are equal.
 */
package image.size;

import coroutines.Continuation2;

public final class RealSizeResolver implements SizeResolver {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RealSizeResolver)) {
            return false;
        }
        // Every instance resolves to the same default size.
        Dimension size = Dimension.DEFAULT;
        return size.equals(size);
    }

    @Override
    public final Object resolveSize(Continuation2 continuation) {
        return Dimension.DEFAULT;
    }

    @Override
    public final int hashCode() {
        return Dimension.DEFAULT.hashCode();
    }

    @Override
    public final String toString() {
        return "RealSizeResolver(size=" + Dimension.DEFAULT + ")";
    }
}
