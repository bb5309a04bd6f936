package com.nortetec.play;

import android.content.Context;

import com.nortetec.base.SWPlayer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * State every player shares: its id, the activity it turns, its data source and display, its
 * listeners and whether audio plays.
 */
public abstract class SWPlayerImpl implements SWPlayer {
    protected final byte[] lock = new byte[0];
    protected volatile boolean started = false;
    protected int mId;
    protected Context mActivity;
    protected DataSource mDataSource;
    protected BaseDisPlay mSurfaceView;
    protected OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    protected OnPlayerErrorListener mOnPlayerErrorListener;
    protected OnHardDecodeErrorListener mOnHardDecodeErrorListener;
    /** Audio plays unless the app paused it; a handler made later starts in the same state. */
    protected final AtomicBoolean audioIsResume = new AtomicBoolean(true);

    public abstract void setDisplay(BaseDisPlay display);

    public abstract BaseDisPlay detachDisplay();

    public abstract void setDataSource(DataSource dataSource);

    public abstract void release(boolean releaseDisplay);

    public abstract void removeFirstFrameTimeout();

    /** The no-video check fired; type tells before or after the first frame. */
    public void onNoVideoTimeout(int type) {
    }

    @Override
    public void audioPauseResume(boolean resume) {
        audioIsResume.set(resume);
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnPlayerErrorListener(OnPlayerErrorListener listener) {
        this.mOnPlayerErrorListener = listener;
    }

    public void setOnHardDecodeErrorListener(OnHardDecodeErrorListener listener) {
        this.mOnHardDecodeErrorListener = listener;
    }
}
