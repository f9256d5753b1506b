/*
 * Stores fourteen constructor values so that one call to g6.a_2.e can be replayed later as a
 * two-argument function of (m_2, Integer). invoke casts the first argument to m_2, requires the
 * second to be an Integer and returns D_2.a.
 */
package app.anim;

import Bf.a_2;
import Bf.n_2;

import L0.m_2;

import mf.D_2;

import w0.d_2;

public final class VideoPlayerAction implements n_2 {
    public final boolean $captureId;
    public final a_2 $cropType;
    public final d_2 $encode;
    public final int $facing;
    public final long $height;
    public final long $imageFormat;
    public final int $orientation;
    public final int $output;
    public final int $quality;
    public final int $session$;
    public final boolean $surface;
    public final a_2 $timestamp;
    public final int $value$;
    public final int $width;

    public VideoPlayerAction(int session, int facing, long imageFormat, long height, int output, int orientation, int quality, boolean captureId, boolean surface, a_2 timestamp, a_2 cropType, d_2 encode, int value, int width) {
        this.$session$ = session;
        this.$facing = facing;
        this.$imageFormat = imageFormat;
        this.$height = height;
        this.$output = output;
        this.$orientation = orientation;
        this.$captureId = captureId;
        this.$surface = surface;
        this.$timestamp = timestamp;
        this.$cropType = cropType;
        this.$quality = quality;
        this.$value$ = value;
        this.$width = width;
        this.$encode = encode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        ((Integer) obj2).getClass();
        // Example: $value$ 4 becomes 5; the low bit is always set before the a0 call.
        int a0 = L0.d_2.a0(this.$value$ | 1);
        int a02 = L0.d_2.a0(this.$width);
        a_2 cropType = this.$cropType;
        d_2 encode = this.$encode;
        // Arguments follow constructor order, with the composer inserted after encode and the
        // derived value and width ints last.
        g6.a_2.e(this.$session$, this.$facing, this.$imageFormat, this.$height, this.$output, this.$orientation, this.$quality, this.$captureId, this.$surface, this.$timestamp, cropType, encode, composer, a0, a02);
        return D_2.a;
    }
}
