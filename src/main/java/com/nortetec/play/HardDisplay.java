/*
 * Binds a TcpVideoRender view to one player for hardware decoding. attach and detach guard a
 * single player id under the lock, and only decode type 2 is accepted. setSurfaceView installs a
 * callback that routes touches into a HandlerEvent sized by videoSize. setKeyEventHandler builds
 * that HandlerEvent only if a view is already set, so the view must be given first; release tears
 * down the handler and the view's renderer.
 */
package com.nortetec.play;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.Surface;

import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.videorender.TcpVideoRender;

import video.render.HardwareRenderer;
import video.render.VideoRenderCallback;
import video.render.VideoRenderer;

public class HardDisplay implements BaseDisPlay {
    private static final String TAG = "HardDisplay";
    private HandlerEvent mHandlerEvent;
    private int mPlayerId = 0;
    private SWDataSource swDataSource;
    public TcpVideoRender surfaceView;
    /**
     * Zero-length array used only as a monitor; it is also handed to HandlerEvent.
     */
    private byte[] lock = new byte[0];
    /**
     * Starts at 720x1280; the same Point is passed to HandlerEvent on every touch, so size updates
     * apply from the next touch.
     */
    private final Point videoSize = new Point(720, 1280);

    @Override
    public boolean attach(int i, int playerId) {
        boolean attached = false;
        if (i != 2) {
            SWLog.warn("HardDisplay", "id:" + playerId + ", attach, not support this decode type:" + i);
            return false;
        }
        synchronized (this.lock) {
            // A player id of 0 means free; attaching while another player holds the display
            // returns false.
            if (this.mPlayerId == 0) {
                this.mPlayerId = playerId;
                attached = true;
            }
        }
        return attached;
    }

    @Override
    public boolean detach(int playerId) {
        synchronized (this.lock) {
            // Only the attached player id can detach; any other id gets false.
            if (this.mPlayerId != playerId) {
                return false;
            }
            this.mPlayerId = 0;
            return true;
        }
    }

    @Override
    public void pauseOrResume(boolean isPause) {
    }

    @Override
    public long getRef() {
        return 0;
    }

    public HardwareRenderer getRenderer() {
        TcpVideoRender old = this.surfaceView;
        if (old != null) {
            VideoRenderer videoRenderer = old.getRenderer();
            // Returns null unless the view's renderer is a HardwareRenderer.
            if (videoRenderer != null && (videoRenderer instanceof HardwareRenderer)) {
                return (HardwareRenderer) videoRenderer;
            }
            return null;
        }
        return null;
    }

    @Override
    public Surface getSurface() {
        TcpVideoRender old = this.surfaceView;
        if (old != null) {
            return old.getSurface();
        }
        return null;
    }

    @Override
    public void init(int i, int mode) {
        TcpVideoRender old = this.surfaceView;
        if (old != null) {
            old.setHardRender(mode);
        }
    }

    @Override
    public boolean isVideoSizeChanged(int w, int h) {
        // Records the new size as a side effect. Example: with 720x1280 stored, a call with
        // 1280x720 stores it and returns true, and repeating that call returns false.
        if (this.videoSize.x == w && this.videoSize.y == h) {
            return false;
        }
        this.videoSize.set(w, h);
        return true;
    }

    @Override
    public void release(boolean z) {
        HandlerEvent handlerEvent = this.mHandlerEvent;
        if (handlerEvent != null) {
            handlerEvent.release();
            this.mHandlerEvent = null;
        }
        TcpVideoRender view = this.surfaceView;
        if (view != null) {
            // The renderer is released before the view reference is dropped.
            if (view.renderer != null) {
                this.surfaceView.renderer.release();
                this.surfaceView.renderer = null;
            }
            this.surfaceView = null;
        }
    }

    @Override
    public void removeFirstFrameTimeout() {
    }

    @Override
    public void resetVideoSize(int w, int h) {
        this.videoSize.set(w, h);
    }

    @Override
    public void setKeyEventHandler(SWKeyEvent handler) {
        synchronized (this.lock) {
            // Handlers that are not SWDataSource are ignored, leaving the previous data source and
            // HandlerEvent in place.
            if (handler instanceof SWDataSource) {
                this.swDataSource = (SWDataSource) handler;
                if (this.surfaceView != null) {
                    this.mHandlerEvent = new HandlerEvent(this.swDataSource, this.lock, handler, this.surfaceView);
                }
            }
        }
    }

    @Override
    public void setOnScreenRotationChangedListener(SWViewDisplay.OnScreenRotationChangedListener listener) {
    }

    @Override
    public void setOrientation(int orientation) {
        TcpVideoRender old = this.surfaceView;
        if (old != null) {
            old.setOrientation(orientation);
        }
    }

    @Override
    public void setSurfaceView(TcpVideoRender view) {
        this.surfaceView = view;
        TcpVideoRender tcpVideoRender = this.surfaceView;
        if (tcpVideoRender != null) {
            tcpVideoRender.setCallback(new VideoRenderCallback() {
                @Override
                public void collectVideoRenderer(String content) {
                    // Quality data is appended only when collection is allowed; the data source is
                    // notified either way.
                    if (FullLinkVideoQualityUtil.sAllowCollectEvaData) {
                        FullLinkVideoQualityUtil.appendData(content);
                    }
                    if (HardDisplay.this.swDataSource != null) {
                        HardDisplay.this.swDataSource.collectVideoRenderer();
                    }
                }

                @Override
                public boolean isVideoChanged() {
                    return Util.isVideoChanged();
                }

                @Override
                public boolean onTouchEvent(MotionEvent ev, boolean isMotionEvent) {
                    // Touches are refused while there is no data source, no common state, touch is
                    // disabled, or no HandlerEvent exists.
                    if (HardDisplay.this.swDataSource == null || HardDisplay.this.swDataSource.commonStates == null || !HardDisplay.this.swDataSource.commonStates.touchEnabled || HardDisplay.this.mHandlerEvent == null) {
                        return false;
                    }
                    // The callback's flag is passed as HandlerEvent's stretch argument.
                    return HardDisplay.this.mHandlerEvent.handlerTouchEvent(ev, HardDisplay.this.videoSize, isMotionEvent);
                }

                @Override
                public int getVideoHeight() {
                    return Util.getVideoHeight();
                }

                @Override
                public int getVideoWidth() {
                    return Util.getVideoWidth();
                }
            });
        }
    }
}
