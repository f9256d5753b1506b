/*
 * Gives a corner size for the given bounds rectangle.
 */
package shapes;

import android.graphics.RectF;

public interface CornerMeasure {
    float getCornerSize(RectF rectF);
}
