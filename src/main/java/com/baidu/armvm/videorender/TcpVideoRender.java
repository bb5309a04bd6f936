/*
 * Hosts a pluggable VideoRenderer inside a GLSurfaceView whose GL thread draws only on request. A
 * caller picks a hardware or software renderer; setRenderCallback then gives it the stored
 * callback as its frame source and an ErrorListener for this view, and a renderer chosen after the
 * surface is sized is told its frame is stale. onSurfaceChanged records the size and viewport, and
 * onDrawFrame draws and then reports draw time and frame gap through the callback. Touches go to
 * the callback with a portrait flag taken from orientation or the surface shape. The lock is held
 * by setRenderCallback, drawing and release.
 */
package com.baidu.armvm.videorender;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;

import video.render.ErrorListener;
import video.render.HardwareRenderer;
import video.render.RenderCallback;
import video.render.SoftwareRenderer;
import video.render.VideoRenderer;

import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class TcpVideoRender extends GLSurfaceView implements GLSurfaceView.Renderer {
    /**
     * With RENDERMODE_WHEN_DIRTY a frame is drawn only after requestRender (as in releaseBitmap)
     * or a surface change.
     */
    public static final int DEFAULT_MODE = RENDERMODE_WHEN_DIRTY;

    public RenderCallback callback;
    /**
     * Surface size from onSurfaceChanged; 0 until the surface is first sized, which the renderer
     * setters check before marking a frame stale.
     */
    public int width = 0;
    public int height = 0;
    // 0 follows the surface aspect ratio, 1 forces portrait, anything else landscape
    public int orientation = 0;
    public VideoRenderer renderer = null;
    /**
     * elapsedRealtime in ms at the start of the previous onDrawFrame; 0 before the first frame.
     */
    public long lastFrameTime = 0;
    public final ReentrantLock lock = new ReentrantLock();

    public TcpVideoRender(Context context) {
        this(context, null);
    }

    public TcpVideoRender(Context context, AttributeSet set) {
        super(context, set);
        setFocusable(true);
        setKeepScreenOn(true);
        // The GLES20 calls below need an OpenGL ES 2 context.
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(DEFAULT_MODE);
    }

    public static int displayWidthOf(TcpVideoRender render) {
        return render.getDisplayWidth();
    }

    public static int displayHeightOf(TcpVideoRender render) {
        return render.getDisplayHeight();
    }

    /**
     * A hardware renderer is created only when none is set, so repeated calls keep the existing
     * renderer.
     */
    public void setHardRender(int textureId) {
        if (renderer == null) {
            HardwareRenderer hardwareRenderer = new HardwareRenderer();
            renderer = hardwareRenderer;
            setRenderCallback();
            if (width != 0 && height != 0) {
                // The new renderer rebuilds its program for the known surface on the GL thread.
                queueEvent(hardwareRenderer::markFrameStale);
            }

        }
    }

    /**
     * True replaces any current renderer with a software one; false leaves the renderer unchanged.
     */
    public void setSoftRender(boolean isSoftDecoder) {
        if (isSoftDecoder) {
            renderer = new SoftwareRenderer();
            setRenderCallback();
            if (width > 0 && height > 0) {
                if (renderer != null) {
                    // Unlike the hardware path, this marks the frame stale on the caller's thread,
                    // not through queueEvent.
                    renderer.markFrameStale();
                }
            }
        }
    }

    /**
     * Must run after renderer is assigned; with no callback yet, the source is set later by
     * setCallback.
     */
    public final void setRenderCallback() {
        lock.lock();
        try {
            if (renderer == null) {
                Log.d("TcpVideoRender", "setRenderCallback aRender == null");
                return;
            }
            if (callback != null) {
                renderer.setSource(callback);
            }
            renderer.listener = new ErrorListener(this);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The callback is kept even without a renderer, so setRenderCallback can hand it to one
     * created later.
     */
    public void setCallback(RenderCallback callback) {
        if (renderer != null) {
            renderer.setSource(callback);
        }
        this.callback = callback;
    }

    public VideoRenderer getRenderer() {
        return renderer;
    }

    public Surface getSurface() {
        return renderer != null ? renderer.surface : null;
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        lock.lock();
        long renderTimeStart = System.nanoTime();
        long gapTime = SystemClock.elapsedRealtime() - lastFrameTime;
        // A value under 100 ms means no frame was drawn yet, so the first report gives a gap of 0.
        if (lastFrameTime < 100) {
            gapTime = 0;
        }
        lastFrameTime = SystemClock.elapsedRealtime();

        try {
            if (renderer != null) {
                renderer.drawFrame();
            }
        } finally {
            lock.unlock();
        }

        lock.lock();
        try {
            long renderTimeEnd = System.nanoTime();
            // Integer division to ms truncates: a draw of 4,700,000 ns reports
            // video_render_times:4.
            long renderTimes = (renderTimeEnd - renderTimeStart) / 1000000;
            StringBuilder report = new StringBuilder();
            report.append("{video_render_times:")
                    .append(renderTimes).append(",video_render_gap:")
                    .append(gapTime).append("}");
            if (callback != null) {
                callback.collectVideoRenderer(report.toString());
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        Log.d("TcpVideoRender", "onSurfaceChanged width: " + width + ", height: " + height);
        this.width = width;
        this.height = height;
        GLES20.glViewport(0, 0, width, height);
        if (renderer != null) {
            // Forces the renderer to rebuild for the new size on the next draw.
            renderer.markFrameStale();
        }
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
    }

    public final boolean isPortrait() {
        if (orientation == 0) {
            // With orientation 0, a 1080 by 1920 surface gives true and 1920 by 1080 gives false.
            return width < height;
        }
        return orientation == 1;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (callback != null) {
            // The callback's return decides whether the touch is consumed; without a callback the
            // default view handling applies.
            return callback.onTouchEvent(event, isPortrait());
        }
        return super.onTouchEvent(event);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * A bitmap of the frame size for a renderer that uploads CPU frames, or null for one that
     * draws from a decoder surface.
     */
    public Bitmap prepareBitmap(int width, int height) {
        // Reading renderer once keeps a concurrent release from nulling it between the check and
        // the call.
        VideoRenderer r = renderer;
        return r != null ? r.allocateBitmap(width, height) : null;
    }

    /** Hands a drawn bitmap back; the next frame is drawn from it. */
    public void releaseBitmap(Bitmap bitmap) {
        requestRender();
    }

    /** Drops the renderer; its GL objects are freed on the GL thread. */
    public void release() {
        // Holding the lock keeps release from running in the middle of drawFrame.
        lock.lock();
        try {
            if (renderer != null) {
                renderer.release();
                renderer = null;
            }
        } finally {
            lock.unlock();
        }
    }

    private int getDisplayWidth() {
        return width;
    }

    private int getDisplayHeight() {
        return height;
    }
}
