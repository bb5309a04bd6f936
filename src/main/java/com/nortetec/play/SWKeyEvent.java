package com.nortetec.play;

import android.view.MotionEvent;

/**
 * Receives the local input the display turns into stream input: touches (already scaled to the
 * video) and key presses.
 */
public interface SWKeyEvent {
    void onTouchEvent(int action, int pointerCount, int[] x, int[] y, float[] pressure, MotionEvent me);

    void onKeyDown(int keyCode);

    void onKeyUp(int keyCode);
}
