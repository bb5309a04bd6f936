package com.nortetec.play;

import android.view.Surface;

import com.baidu.armvm.videorender.TcpVideoRender;

/**
 * A display a player draws on. One player attaches at a time (by id, for a decode type: 1 native
 * decoding, 2 hardware decoding); the display hands touches to the key event handler.
 */
public interface BaseDisPlay {
    boolean attach(int decodeType, int playerId);

    boolean detach(int playerId);

    void init(int decodeType, int playerId);

    void setSurfaceView(TcpVideoRender view);

    Surface getSurface();

    long getRef();

    void pauseOrResume(boolean resume);

    boolean isVideoSizeChanged(int width, int height);

    void resetVideoSize(int width, int height);

    void setOrientation(int orientation);

    void setKeyEventHandler(SWKeyEvent handler);

    void setOnScreenRotationChangedListener(SWViewDisplay.OnScreenRotationChangedListener listener);

    void removeFirstFrameTimeout();

    void release(boolean releaseSurface);
}
