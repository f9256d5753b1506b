/*
 * Corner measure that returns the same size for any bounds, with equality and hashing based only
 * on that size.
 */
package shapes;

import android.graphics.RectF;

import java.util.Arrays;

public final class FixedCornerMeasure implements CornerMeasure {
    public final float size;

    public FixedCornerMeasure(float f) {
        this.size = f;
    }

    public final float getCornerSize(RectF rectF) {
        return this.size;
    }

    public final boolean equals(Object obj) {
        boolean z;
        if (this == obj) {
            z = true;
        } else if (!(obj instanceof FixedCornerMeasure)) {
            z = false;
        } else {
            // Uses float ==, so a NaN size never equals a different instance, while the identity
            // check still matches an object to itself.
            z = ((FixedCornerMeasure) obj).size == this.size;
        }

        return z;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.size)});
    }
}
