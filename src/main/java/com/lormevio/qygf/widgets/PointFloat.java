/*
 * Mutable float x/y pair, interpolated by PointEvaluator kind 0.
 */
package com.lormevio.qygf.widgets;

public final class PointFloat {
    public float x;
    public float y;
}
