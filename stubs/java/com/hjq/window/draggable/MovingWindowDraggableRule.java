// Stand-in for the EasyWindow library's (com.hjq.window.draggable) MovingWindowDraggableRule: the
// window follows the finger once a touch moves past the touch slop; a touch that does not move
// stays a click for the views inside.
package com.hjq.window.draggable;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import com.hjq.window.EasyWindow;

public class MovingWindowDraggableRule {

    private float downX;
    private float downY;
    private int startX;
    private int startY;
    private boolean moving;

    /** Follows one touch event; true while the window is being dragged. */
    public boolean onTouch(EasyWindow<?> window, View decorView, MotionEvent event) {
        WindowManager.LayoutParams params = window.getWindowParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = params.x;
                startY = params.y;
                moving = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                int slop = ViewConfiguration.get(decorView.getContext()).getScaledTouchSlop();
                if (!moving && Math.hypot(dx, dy) > slop) {
                    moving = true;
                }
                if (moving) {
                    // With END or BOTTOM gravity the offsets grow away from that edge.
                    int gravity = Gravity.getAbsoluteGravity(params.gravity, decorView.getLayoutDirection());
                    int sx = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT ? -1 : 1;
                    int sy = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? -1 : 1;
                    params.x = startX + sx * Math.round(dx);
                    params.y = startY + sy * Math.round(dy);
                    window.update();
                }
                return moving;
            default:
                boolean dragged = moving;
                moving = false;
                return dragged;
        }
    }
}
