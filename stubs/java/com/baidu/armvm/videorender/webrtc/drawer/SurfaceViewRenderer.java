// Stand-in for the WebRTC library's SurfaceViewRenderer (org.webrtc, shipped in the SDK under
// com.baidu.armvm.videorender.webrtc.drawer): a SurfaceView that shows the remote video. The
// stand-in draws nothing; it follows the frames it is given (onFrame) and reports the first
// frame, size changes and each drawn frame to its subclass, as the real renderer does.
package com.baidu.armvm.videorender.webrtc.drawer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements SurfaceHolder.Callback {
    /** 0 follows the surface's aspect, 1 portrait, 2 landscape. */
    public int orientation = 0;
    public int surfaceWidth;
    public int surfaceHeight;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Object eglContext;
    private Object scalingType;
    private boolean firstFrameReported;
    private int frameWidth, frameHeight, frameRotation;
    private volatile boolean released;

    public SurfaceViewRenderer(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /** Binds the renderer to the decoder's EGL context; events, config and drawer are kept as given. */
    public void init(Object sharedContext, Object rendererEvents, int[] configAttributes, Object drawer) {
        this.eglContext = sharedContext;
        this.released = false;
        this.firstFrameReported = false;
    }

    public void setScalingType(Enum<?> type) {
        this.scalingType = type;
    }

    public void release() {
        released = true;
        eglContext = null;
    }

    /** A decoded frame arrived from the video track. */
    public void onFrame(final int width, final int height, final int rotation) {
        if (released) return;
        main.post(() -> {
            if (released) return;
            if (width != frameWidth || height != frameHeight || rotation != frameRotation) {
                frameWidth = width;
                frameHeight = height;
                frameRotation = rotation;
                onFrameResolutionChanged(width, height, rotation);
            }
            if (!firstFrameReported) {
                firstFrameReported = true;
                onFirstFrameRendered();
            }
            onDrawFrame();
        });
    }

    public void onDrawFrame() {
    }

    public void onFirstFrameRendered() {
    }

    public void onFrameResolutionChanged(int frameWidth, int frameHeight, int rotationDegrees) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        surfaceChanged(getHolder(), 0, w, h);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
