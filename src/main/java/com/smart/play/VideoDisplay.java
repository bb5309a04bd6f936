package com.smart.play;

import android.view.Surface;

import com.baidu.armvm.videorender.TcpVideoRender;

/**
 * Where a player draws: the render view's surface, its size bookkeeping and the touch/key route
 * back to the data source.
 */
public interface VideoDisplay {
    void init(int type, int id);

    boolean detach(int id);

    Surface getSurface();

    boolean isVideoSizeChanged(int width, int height);

    void resetVideoSize(int width, int height);

    void pauseOrResume(boolean isResume);

    void release(boolean releaseAll);

    void setKeyEventHandler(DataSource data);

    void setOnScreenRotationChangedListener(SdkViewDisplay.OnScreenRotationListener listener);

    void setSurfaceView(TcpVideoRender videoRender);
}
