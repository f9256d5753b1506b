/*
 * Maps between byte positions and playback time using a table of 100 entries, one for each percent
 * of the duration. Each entry holds a fraction, out of 256, of the data size. getTimeUs goes from
 * byte to time by finding a percent block and interpolating inside it. getSeekPoints goes the
 * other way with interpolate and returns one point used as both ends. Without a table, the map
 * reports itself as not seekable.
 */
package media.seek;

import B3.C_2;
import B3.E_2;

import Z2.B_2;
import Z2.d_2;

public final class PercentTableSeekMap implements JsDialogListener {
    public final long dataStart;
    /**
     * Positions at or below this many bytes past dataStart map to time 0, and no seek goes below
     * it.
     */
    public final int firstFrameOffset;

    public final long durationUs;
    public final int bitrate;

    /**
     * Also the divisor for converting bytes to the 0 to 256 scale.
     */
    public final long dataSize;
    /**
     * When this is null, isSeekable returns false.
     */
    public final long[] seekTable;
    public final long dataEnd;

    public PercentTableSeekMap(long dataStart, int firstFrameSize, long durationUs, int averageBitrate, long inputLength, long[] seekTable) {
        this.dataStart = dataStart;
        this.firstFrameOffset = firstFrameSize;
        this.durationUs = durationUs;
        this.bitrate = averageBitrate;
        this.dataSize = inputLength;
        this.seekTable = seekTable;
        // An inputLength of -1 means the length is unknown, so dataEnd is also -1.
        this.dataEnd = inputLength != -1L ? dataStart + inputLength : -1L;
    }

    @Override
    public long getTimeUs(long position) {
        var dataPosition = position - dataStart;
        if (!isSeekable() || dataPosition <= firstFrameOffset) {
            return 0;
        }
        var table = seekTable;
        d_2.h(table);
        var span = durationUs;
        // Example: dataPosition 1,300 with dataSize 25,600 gives offset 13.0.
        var offset = dataPosition * 256d / dataSize;

        // 1-percent block this position falls in
        var table_idx = B_2.e(table, (long)offset, true);

        // find boundaries
        var lowerTimeUs = span * table_idx / 100;
        // This block's start on the 0 to 256 scale.
        double delta = table[table_idx];
        var upperTimeUs = span * (table_idx + 1) / 100;
        // The last block has no next entry, so the end of the scale, 256, closes it.
        double upperBlock = (table_idx == 99) ? 256 : table[table_idx + 1];

        // interpolate
        var result = (delta == upperBlock) ? 0.0 : (offset - delta) / (upperBlock - delta);
        // Example: with durationUs 10,000,000, index 5, table[5]=12, table[6]=14 and offset 13,
        // the fraction is 0.5. That lies between 500,000 and 600,000, giving 550,000.
        return Math.round(result * (upperTimeUs - lowerTimeUs)) + lowerTimeUs;
    }

    @Override
    public long getDataEnd() {
        return dataEnd;
    }

    @Override
    public boolean isSeekable() {
        return seekTable != null;
    }

    @Override
    public C_2 getSeekPoints(long timeUs) {
        if (!isSeekable()) {
            // Without a table, every request maps to time 0 at the first frame's position.
            var lower = new E_2(0, dataStart + firstFrameOffset);
            return new C_2(lower, lower);
        }

        var clampedUs = B_2.j(timeUs, 0, durationUs);

        // The percent of the duration, for example 2,550,000 of 10,000,000 gives 25.5.
        double block = clampedUs * 100d / durationUs;
        // Both ends are fixed, so interpolate only gets a block from 0 to 99 and never reads past
        // the table.
        double offset = block <= 0.0
                ? 0
                : block >= 100
                ? 256d
                : interpolate(block, (int)block);

        // Map the table fraction (out of 256) back to a byte position within the data.
        long position = B_2.j(
                Math.round(offset / 256d * dataSize) + dataStart,
                dataStart + firstFrameOffset,
                dataStart + dataSize - 1);

        // The same point fills both slots, since the table gives one estimate and not a pair of
        // points around it.
        var point = new E_2(clampedUs, position);
        return new C_2(point, point);
    }

    /**
     * base is the fractional percent and block is its integer part. With table[25]=60,
     * table[26]=66 and base 25.5, the result is 60 + 0.5 * 6 = 63.
     */
    private double interpolate(double base, int block) {
        var seekTable1 = seekTable;
        d_2.h(seekTable1);
        double delta = seekTable1[block];
        double upperBlock = block == 99 ? 256 : seekTable1[block + 1];

        double interpolation = (base - block) * (upperBlock - delta);
        return delta + interpolation;
    }

    @Override
    public int getAverageBitrate() {
        return bitrate;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }
}
