/*
 * Holds the four corner sizes of a shape, plus a shared zero-size corner constant.
 */
package button;

import shapes.AbsoluteCornerSize;
import shapes.CornerSize;

public final class ShapeCorners {

    public final CornerSize bottomLeft;

    public final CornerSize bottomRight;
    public static final AbsoluteCornerSize ZERO = new AbsoluteCornerSize(0.0f);

    public final CornerSize topLeft;

    public final CornerSize topRight;

    /**
     * The arguments arrive in the order topLeft, bottomRight, topRight, bottomLeft, which is not
     * clockwise, so callers must pass the corners in exactly that order.
     */
    public ShapeCorners(CornerSize cornerSize, CornerSize cornerSize2, CornerSize cornerSize3, CornerSize cornerSize4) {
        this.topLeft = cornerSize;
        this.topRight = cornerSize3;
        this.bottomLeft = cornerSize4;
        this.bottomRight = cornerSize2;
    }
}
