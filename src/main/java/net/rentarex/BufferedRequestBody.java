/*
 * Holds a fixed byte array as a request body, with the content length, one-shot flag and duplex
 * flag copied from another body when it is built. Every readFrom call wraps the same array in a
 * new c_2.
 */
package net.rentarex;

import J6.r_2;
import J6.s_2;

import X6.F_2;
import X6.c_2;

public final class BufferedRequestBody extends r_2 {
    public final boolean duplex;
    public final boolean oneShot;
    public final Long contentLength;
    public final byte[] content;

    public BufferedRequestBody(s_2 body, byte[] content) {
        this.content = content;
        // These three values are read once here. Later changes to the source body are not seen.
        this.contentLength = body.getContentLength();
        this.oneShot = body.isOneShot();
        this.duplex = body.isDuplex();
    }

    @Override
    public Long getContentLength() {
        return contentLength;
    }

    @Override
    public boolean isDuplex() {
        return duplex;
    }

    @Override
    public boolean isOneShot() {
        return oneShot;
    }

    @Override
    public F_2 readFrom() {
        return new c_2(content);
    }
}
