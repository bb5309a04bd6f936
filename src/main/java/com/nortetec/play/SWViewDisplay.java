package com.nortetec.play;

/**
 * Callbacks a display gives its player.
 */
public final class SWViewDisplay {
    private SWViewDisplay() {
    }

    /** The cloud phone's screen turned; rotation is 0 to 3 (quarter turns). */
    public interface OnScreenRotationChangedListener {
        void onScreenRotation(int rotation);
    }
}
