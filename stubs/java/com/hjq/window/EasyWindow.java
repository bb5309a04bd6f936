// Stand-in for the EasyWindow library's (com.hjq.window) EasyWindow: a floating window over the
// activity's WindowManager, holding an inflated layout, with view clicks, a drag rule, a location
// and lifecycle callbacks. A window made for an activity goes when that activity is destroyed.
package com.hjq.window;

import android.app.Activity;
import android.app.Application;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import com.hjq.window.draggable.MovingWindowDraggableRule;

public class EasyWindow<X extends EasyWindow<?>> {

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams windowParams;
    private final WindowLayout decorView;
    private boolean showing;
    private OnWindowLifecycleCallback lifecycleCallback;

    public static EasyWindow<?> with(Activity activity) {
        return new EasyWindow<>(activity);
    }

    public EasyWindow(Activity activity) {
        windowManager = activity.getWindowManager();
        decorView = new WindowLayout(activity, this);
        windowParams = new WindowManager.LayoutParams();
        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.gravity = Gravity.CENTER;
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        activity.registerActivityLifecycleCallbacks(new ActivityLife());
    }

    @SuppressWarnings("unchecked")
    private X self() {
        return (X) this;
    }

    public X setContentView(int layoutId) {
        decorView.removeAllViews();
        LayoutInflater.from(decorView.getContext()).inflate(layoutId, decorView, true);
        update();
        return self();
    }

    public View getContentView() {
        return decorView.getChildCount() > 0 ? decorView.getChildAt(0) : null;
    }

    public WindowManager.LayoutParams getWindowParams() {
        return windowParams;
    }

    public X setWindowDraggableRule(MovingWindowDraggableRule rule) {
        decorView.rule = rule;
        return self();
    }

    public X setWindowLocation(int gravity, int x, int y) {
        windowParams.gravity = gravity;
        windowParams.x = x;
        windowParams.y = y;
        update();
        return self();
    }

    public X setOnClickListenerByView(int id, OnWindowViewClickListener listener) {
        View view = decorView.findViewById(id);
        if (view != null) {
            view.setOnClickListener(v -> listener.onClick(this, v));
        }
        return self();
    }

    public X setOnWindowLifecycleCallback(OnWindowLifecycleCallback callback) {
        lifecycleCallback = callback;
        return self();
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (showing) {
            update();
            return;
        }
        if (decorView.getParent() != null) {
            ((ViewGroup) decorView.getParent()).removeView(decorView);
        }
        windowManager.addView(decorView, windowParams);
        showing = true;
        if (lifecycleCallback != null) {
            lifecycleCallback.onWindowShow(this);
        }
    }

    public void update() {
        if (!showing) {
            return;
        }
        windowManager.updateViewLayout(decorView, windowParams);
        if (lifecycleCallback != null) {
            lifecycleCallback.onWindowUpdate(this);
        }
    }

    public void cancel() {
        if (!showing) {
            return;
        }
        windowManager.removeViewImmediate(decorView);
        showing = false;
        if (lifecycleCallback != null) {
            lifecycleCallback.onWindowCancel(this);
        }
    }

    /** Registered on the window's activity alone: cancels the window when the activity is destroyed. */
    private class ActivityLife implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
        @Override public void onActivityStarted(Activity activity) {}
        @Override public void onActivityResumed(Activity activity) {}
        @Override public void onActivityPaused(Activity activity) {}
        @Override public void onActivityStopped(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        @Override public void onActivityDestroyed(Activity activity) {
            cancel();
        }
    }

    /** The window's root: it hands touches to the drag rule, taking them from the views inside once a drag starts. */
    private static class WindowLayout extends FrameLayout {
        private final EasyWindow<?> window;
        MovingWindowDraggableRule rule;

        WindowLayout(Context context, EasyWindow<?> window) {
            super(context);
            this.window = window;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return rule != null && rule.onTouch(window, this, event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (rule == null) {
                return super.onTouchEvent(event);
            }
            rule.onTouch(window, this, event);
            return true;
        }
    }
}
