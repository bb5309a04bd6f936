package com.smart.play;

import android.content.Context;

/**
 * A player pulls frames from a data source and draws them on a display. Hardware (MediaCodec)
 * and software players share this state and these listeners.
 */
public abstract class BasePlayer {

    /** Size and orientation of the decoded video. */
    public interface OnVideoSizeChangedListener {
        void onVideoSize(BasePlayer player, int width, int height);

        void onVideoSizeChanged(BasePlayer player, int width, int height);

        void onFirstFrame(BasePlayer player, int width, int height);

        void onOrientationChanged(BasePlayer player, int orientation);

        void onRotationChanged(BasePlayer player, int rotation);
    }

    public interface OnPlayerErrorListener {
        void onError(BasePlayer player, int errCode, String msg);
    }

    public interface OnHardDecodeErrorListener {
        void onHardDecodeError(int errCode, String msg);
    }

    protected final byte[] lock = new byte[0];
    protected volatile boolean started = false;
    protected Context mActivity;
    protected int mId;
    protected DataSource mDataSource;
    protected VideoDisplay mSurfaceView;
    protected OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    protected OnPlayerErrorListener mOnPlayerErrorListener;
    protected OnHardDecodeErrorListener mOnHardDecodeErrorListener;

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        mOnVideoSizeChangedListener = l;
    }

    public void setOnPlayerErrorListener(OnPlayerErrorListener l) {
        mOnPlayerErrorListener = l;
    }

    public void setOnHardDecodeErrorListener(OnHardDecodeErrorListener l) {
        mOnHardDecodeErrorListener = l;
    }

    public int getId() {
        return mId;
    }

    public boolean isStarted() {
        return started;
    }

    public abstract void setDataSource(DataSource dataSource);

    public abstract void setDisplay(VideoDisplay display);

    public abstract VideoDisplay detachDisplay();

    public abstract int start();

    public abstract void stop();

    public abstract void pause();

    public abstract void resume();

    public abstract void release();

    public abstract void release(boolean releaseSurface);

    /** Pauses (true) or resumes the sound; players without audio ignore it. */
    public void audioPauseResume(boolean pause) {
    }

    /** Stops the no-first-frame watchdog; players without one ignore it. */
    public void removeFirstFrameTimeout() {
    }

    /** Stops for an instance switch; by default the same as stop. */
    public void stopByChange() {
        stop();
    }
}
