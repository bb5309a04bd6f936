package com.nortetec.base.bean;

/**
 * One touch event queued for the stream: the action, how many pointers, and their positions and
 * pressures (a pressure of -1 marks a lifted pointer).
 */
public class TouchBean {
    private final int eventAction;
    private final int pointerCount;
    private final int[] x;
    private final int[] y;
    private final float[] force;

    public TouchBean(int eventAction, int pointerCount, int[] x, int[] y, float[] force) {
        this.eventAction = eventAction;
        this.pointerCount = pointerCount;
        this.x = x;
        this.y = y;
        this.force = force;
    }

    public int getEventAction() {
        return eventAction;
    }

    public int getPointerCount() {
        return pointerCount;
    }

    public int[] getX() {
        return x;
    }

    public int[] getY() {
        return y;
    }

    public float[] getForce() {
        return force;
    }
}
