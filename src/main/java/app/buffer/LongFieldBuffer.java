/*
 * Extends e3.f_2, passes its int argument to the superclass constructor and adds one public long
 * field, totalBytes, which starts at zero.
 */
package app.buffer;

import e3.f_2;

public final class LongFieldBuffer extends f_2 {
    public long totalBytes;

    public LongFieldBuffer(int i) {
        super(i);
    }
}
