/*
 * Declares a receiver of timestamped frames that can also be cleared.
 */
package app.camera;

import capture.Frame;

public interface FrameSink {
    void deliver(long timestamp, Frame frame);
    void clear();
}
