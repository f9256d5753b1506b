/*
 * Corner outline scaled by f2·f. It makes an arc call at (0, f2·f) with angles 180 and 90, then
 * draws a line to (f2·f, 0); with f 0.5 and f2 20, both become 10.
 */
package shapes;

import app.ui.util.CornerOutline;

public final class SemicircleEdgeTreatment extends CornerOutline {
    public final void applyMeasure(OutlinePath shapePath, float f, float f2) {
        shapePath.arcTo(0.0f, f2 * f, 180.0f, 90.0f);
        double sin = Math.sin(Math.toRadians(90.0f));
        double d1 = f2;
        double d2 = f;
        shapePath.lineTo((float) (sin * d1 * d2), (float) (Math.sin(Math.toRadians(0.0f)) * d1 * d2));
    }
}
