/*
 * Mutable float width/height pair, interpolated by PointEvaluator kind 1.
 */
package com.lormevio.qygf.widgets;

public final class SizeFloat {
    public float width;
    public float height;
}
