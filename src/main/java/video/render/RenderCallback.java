/*
 * Callback for collecting renderers by tag and for handling touch events with orientation.
 */
package video.render;

import android.view.MotionEvent;

public interface RenderCallback {

    // 收集渲染器
    void collectVideoRenderer(String tag);

    // 触摸回调
    boolean onTouchEvent(MotionEvent event, boolean isLandscape);
}
