/*
 * Corner measure that adds a fixed offset to another measure and clamps the sum at zero.
 */
package shapes;

import android.graphics.RectF;

import java.util.Arrays;

public final class SumCornerSize implements CornerMeasure {
    public final CornerMeasure other;
    public final float offset;

    public SumCornerSize(float f, CornerMeasure cornerSize) {
        // Flatten nested sums into a single offset over the innermost measure
        while (cornerSize instanceof SumCornerSize) {
            // For example, SumCornerSize(2, SumCornerSize(3, m)) ends with other = m and offset 5.
            f += ((SumCornerSize) cornerSize).offset;
            cornerSize = ((SumCornerSize) cornerSize).other;
        }
        this.other = cornerSize;
        this.offset = f;
    }

    public final float getCornerSize(RectF rectF) {
        // Negative offsets can push the sum below zero: with an inner size of 5 and an offset of
        // -8, the result is 0, not -3.
        return Math.max(0.0f, this.other.getCornerSize(rectF) + this.offset);
    }

    public final boolean equals(Object obj) {
        boolean z;
        if (this == obj) {
            z = true;
        }
        else if (!(obj instanceof SumCornerSize)) {
            z = false;
        }
        else {
            SumCornerSize sumCornerSize = (SumCornerSize) obj;
            // Because nesting is flattened, sums built with different layering but the same
            // innermost measure and total offset compare equal.
            z = this.other.equals(sumCornerSize.other) && this.offset == sumCornerSize.offset;
        }

        return z;
    }

    public final int hashCode() {
        Object[] objArr = new Object[2];
        objArr[0] = this.other;
        objArr[1] = Float.valueOf(this.offset);
        return Arrays.hashCode(objArr);
    }
}
