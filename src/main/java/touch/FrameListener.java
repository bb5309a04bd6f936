package touch;

import android.view.MotionEvent;

/**
 * Events of the WebRTC render view: frames drawn, the first frame, size changes and touches
 * (isPortrait tells how the view is held).
 */
public interface FrameListener {
    default void onDrawFrame() {
    }

    void onFirstFrameRendered();

    void onVideoResolutionChanged(int width, int height, int rotation);

    void onTouchEvent(MotionEvent event, boolean isPortrait);
}
