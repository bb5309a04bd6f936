/*
 * Extends a WebRTC SurfaceViewRenderer to forward draw, first-frame, touch and resolution events
 * to an optional FrameListener. surfaceChanged and onFrameResolutionChanged publish the surface
 * and frame sizes to the shared FrameSizeHolder.current, and the stored surface size feeds the
 * portrait decision for touches. The listener is dropped when the view detaches.
 */
package com.baidu.armvm.videorender.webrtc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.baidu.armvm.videorender.webrtc.drawer.SurfaceViewRenderer;

import framesize.FrameSizeHolder;

import touch.FrameListener;

public class WebRtcViewRender extends SurfaceViewRenderer {
    /**
     * May be null; each forward checks it before calling.
     */
    public FrameListener touchListener;

    public WebRtcViewRender(Context context) {
        super(context);
    }

    public WebRtcViewRender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setITouch(FrameListener touch) {
        touchListener = touch;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once detached, no further events reach the old listener.
        touchListener = null;
    }

    @Override
    public final void onDrawFrame() {
        if (touchListener != null) {
            touchListener.onDrawFrame();
        }
    }

    @Override
    public final void onFirstFrameRendered() {
        if (touchListener != null) {
            touchListener.onFirstFrameRendered();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            // orientation 0 follows the surface aspect ratio, 1 forces portrait
            touchListener.onTouchEvent(event, orientation == 0 ? surfaceWidth < surfaceHeight : orientation == 1);
        }
        // Touches are always consumed, even with no listener, so they never fall through to
        // default view handling.
        return true;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The inherited surface fields feed the aspect-ratio portrait check in onTouchEvent.
        surfaceWidth = width;
        surfaceHeight = height;
        // Writing to the shared holder lets other code read the latest surface size.
        FrameSizeHolder.current.surfaceWidth = width;
        FrameSizeHolder.current.surfaceHeight = height;
    }

    @Override
    public final void onFrameResolutionChanged(int aFrameWidth, int aFrameHeight, int aRotationDegrees) {
        // The base class handles the new resolution before the holder and listener are updated.
        super.onFrameResolutionChanged(aFrameWidth, aFrameHeight, aRotationDegrees);
        FrameSizeHolder.current.frameWidth = aFrameWidth;
        FrameSizeHolder.current.frameHeight = aFrameHeight;
        if (touchListener != null) {
            touchListener.onVideoResolutionChanged(aFrameWidth, aFrameHeight, aRotationDegrees);
        }
    }

}
