/*
 * Contract for decoding a source object into a Resource at a target width and height, with handles
 * checked first.
 */
package app.glide;

import java.io.IOException;

import app.resource.Resource;

public interface ResourceDecoder {
    Resource decode(Object obj, int width, int height, Options options) throws IOException;

    boolean handles(Object obj, Options options) throws IOException;
}
