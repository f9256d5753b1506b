package image.size;

import coroutines.Continuation2;

public interface SizeResolver {
    /**
     * Shared resolver that always returns Dimension.DEFAULT.
     */
    RealSizeResolver DEFAULT = createDefault();

    static RealSizeResolver createDefault() {
        // Reading the default size makes sure it is initialized first.
        Dimension dimension = Dimension.DEFAULT;
        return new RealSizeResolver();
    }

    Object resolveSize(Continuation2 continuation);
}
