/*
 * Holds one corner size for each corner of a shape; DEFAULT_CORNER is a fixed size of zero, which
 * gives a square corner.
 */
package app.button;

import shape.CornerSize;
import shape.FixedCornerSize;

public final class ShapeCorners {
    public static final FixedCornerSize DEFAULT_CORNER = new FixedCornerSize(0.0f);
    
    public final CornerSize bottomLeftCorner;
    public final CornerSize bottomRightCorner;
    public final CornerSize topLeftCorner;
    public final CornerSize topRightCorner;

    /**
     * Arguments run top-left, bottom-right, top-right, bottom-left, which is not clockwise, so
     * callers must match this order.
     */
    public ShapeCorners(CornerSize topLeft, CornerSize bottomRight, CornerSize topRight, CornerSize bottomLeft) {
        this.topLeftCorner = topLeft;
        this.topRightCorner = topRight;
        this.bottomLeftCorner = bottomLeft;
        this.bottomRightCorner = bottomRight;
    }
}
