/*
 * Edge treatment that draws a pointed bump centred at f2, with its apex at negative y.
 */
package shapes;

public final class PointedEdgeTreatment extends EdgeOutline {
    public final float size;

    public PointedEdgeTreatment(float f) {
        super(0);
        this.size = f - 0.001f;
    }

    public final void getEdgePath(float f, float f2, float f3, OutlinePath shapePath) {
        // sqrt and sqrt2 both equal size/√2. For size 10 (stored as 9.999) both are about 7.07,
        // and the apex y is -(√2·9.999 − 9.999) ≈ -4.14. The sides therefore end at x f2 ± 7.07, y
        // ≈ 2.93.
        float sqrt = (float) ((Math.sqrt(2.0d) * ((double) this.size)) / 2.0d);
        float sqrt2 = (float) Math.sqrt(Math.pow((double) this.size, 2.0d) - Math.pow((double) sqrt, 2.0d));
        shapePath.arcTo(f2 - sqrt, (float) -(Math.sqrt(2.0d) * ((double) this.size) - ((double) this.size)) + sqrt2, 270.0f, 0.0f);
        shapePath.lineTo(f2, (float) -(Math.sqrt(2.0d) * ((double) this.size) - ((double) this.size)));
        shapePath.lineTo(f2 + sqrt, (float) -(Math.sqrt(2.0d) * ((double) this.size) - ((double) this.size)) + sqrt2);
    }
}
