/*
 * Mutable integer x/y pair with public fields.
 */
package com.lormevio.qygf.widgets;

public final class PointInt {
    public int x;
    public int y;
}
