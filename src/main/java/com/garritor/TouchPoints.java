package com.garritor;

/**
 * Reused buffers for the pointers of one touch event (up to 10), mapped to video pixels.
 */
public final class TouchPoints {
    public static final int[] xPoints = new int[10];
    public static final int[] yPoints = new int[10];
    public static final float[] pressures = new float[10];

    private TouchPoints() {
    }
}
