/*
 * A FileEncoder that also reports which EncodeStrategy to use for given Options.
 */
package app.glide;

public interface ResourceEncoder extends FileEncoder {
    EncodeStrategy getEncodeStrategy(Options options);
}
