/*
 * Glue between a native video renderer and a TcpVideoRender view. Private callbacks
 * (nativePostRender, nativePrepareBitmap, nativeReleaseBitmap, postEventFromNative) record each
 * rendered frame, get and release frame bitmaps from the renderer, and forward events to a private
 * HandlerThread. There, EventHandler runs screen-rotation events and a self-rescheduling no-video
 * check that reports error 60504001 when no frame has rendered within PlaybackState's timeout.
 * setKeyEventHandler binds the source, creates the TouchHandler and arms the check; pauseOrResume
 * cancels or re-arms it; release tears it all down. The byte-array lock, shared with TouchHandler,
 * guards attach/detach, source binding, touch dispatch and release.
 */
package com.smart.play;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;

import com.garritor.SdkUtils;
import com.garritor.StatReporter;
import com.smart.base.OrientationHelper;
import com.smart.base.PlayDataListener;
import com.smart.log.SmartLog;
import com.baidu.armvm.videorender.TcpVideoRender;

import video.render.LockableRenderer;

public class SdkViewDisplay implements VideoDisplay {
    private static final String TAG = "SdkViewDisplay";

    public interface OnScreenRotationListener {
        void onPhoneRotation(int videoOrientation);

        void onNoVideoTimeout(int errorCode);
    }

    /**
     * Runs on mHandlerThread's looper, so both the no-video check and rotation callbacks execute
     * off the UI thread.
     */
    public class EventHandler extends Handler {
        private SdkViewDisplay owner;

        public EventHandler(SdkViewDisplay owner, Looper looper) {
            super(looper);
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case YSDISPLAY_CHECK_NO_VIDEO: {
                    // Example: with a 10000 ms timeout and a last frame 4000 ms ago, the else
                    // branch re-posts the check for 6000 ms later; at 10000 ms or more the error
                    // path runs.
                    long timeElapse = System.currentTimeMillis() - mLastDecodeVideoTime;
                    long timeout = PlaybackState.getNoVideoTimeout();
                    // The error fires only when a listener and a bound, not-stopped source exist
                    // and the check is enabled; otherwise, if time remains, the check is
                    // rescheduled.
                    if (timeElapse >= timeout && mDataSourceListener != null && dataSource != null &&
                            dataSource.commonStates != null && !dataSource.commonStates.stopped
                            && !PlaybackState.isNoVideoCheckDisabled()) {
                        int errorCode = 60504001;
                        dataSource.commonStates.setErrorCode(errorCode);

                        SmartLog.i(TAG, "no video data timeout: " + timeout);

                        // A startAction of 1 suppresses the stat report, the internal error and
                        // onPlayResult, but the rotation listener still receives onNoVideoTimeout.
                        int startAction = (dataSource != null && dataSource.commonStates != null
                                && dataSource.commonStates.startInfo != null)
                                ? dataSource.commonStates.startInfo.startAction : 0;

                        if (startAction != 1) {

                            // 添加上报码流信息 代码60504001
                            StatReporter.reportError(errorCode);

                            // 无视频时也要上报状态
                            if (dataSource != null && dataSource.internalListener != null) {
                                dataSource.internalListener.onError(errorCode);
                            }

                            mDataSourceListener.onPlayResult(false, errorCode);
                        }

                        if (owner.mOnScreenRotationChangedListener != null) {
                            owner.mOnScreenRotationChangedListener.onNoVideoTimeout(errorCode);
                        }
                    } else if (timeout > timeElapse && mEventHandler != null
                            && !PlaybackState.isNoVideoCheckDisabled()) {
                        // 还需继续检测
                        SdkUtils.sendDelayedMessage(mEventHandler, YSDISPLAY_CHECK_NO_VIDEO, timeout - timeElapse);
                    }
                    // Once the timeout has fired the check is not re-posted; it stays off until
                    // pauseOrResume or setKeyEventHandler schedules it again.
                    return;
                }
                // arg1 carries the orientation value that was posted in the event.
                case YSDISPLAY_ON_SCREENROTATION: {
                    if (owner.mOnScreenRotationChangedListener != null) {
                        owner.mOnScreenRotationChangedListener.onPhoneRotation(message.arg1);
                    }
                    return;
                }
            }
        }
    }

    private static final int YSDISPLAY_ON_SCREENROTATION = 200;
    private static final int YSDISPLAY_CHECK_NO_VIDEO = 201;

    /**
     * Static, so it is shared by all instances; release on any instance clears it for all of them.
     */
    private static PlayDataListener mDataSourceListener;
    /**
     * Keeps 720x1280 until isVideoSizeChanged or resetVideoSize sets the real size; touch mapping
     * scales into this size.
     */
    private final Point videoSize = new Point(720, 1280);
    private OnScreenRotationListener mOnScreenRotationChangedListener = null;
    /**
     * Static timestamp of the last rendered frame, or of source binding, that the no-video check
     * measures from.
     */
    private static long mLastDecodeVideoTime;

    /**
     * Zero-length array used only as a monitor; it is handed to TouchHandler so touch dispatch and
     * release exclude each other.
     */
    private byte[] lock = new byte[0];

    private long mNativeContext = 0;

    private int mId = 0;
    /**
     * 0 means no player is attached; attach and detach compare against it.
     */
    private int mPlayerID = 0;

    private Bitmap tempBitmap;
    private EventHandler mEventHandler = null;
    private HandlerThread mHandlerThread = null;

    private TouchHandler mHandlerEvent;
    private SmartDataSource dataSource;
    protected boolean rendering = true;
    private TcpVideoRender tcpVideoRender = null;

    /**
     * Each instance owns a running handler thread from construction until release quits it.
     */
    public SdkViewDisplay() {
        mHandlerThread = new HandlerThread("YSViewDisplay_Thread");
        mHandlerThread.start();
        mEventHandler = new EventHandler(this, mHandlerThread.getLooper());
    }

    /**
     * Runs once per rendered frame, resetting the timestamp the no-video check reads. When the
     * check is disabled it marks a frame as rendered in PlaybackState instead.
     */
    private void nativePostRender() {
        mLastDecodeVideoTime = System.currentTimeMillis();
        if (PlaybackState.isNoVideoCheckDisabled()) {
            PlaybackState.setFrameRendered(true);
        }
        if (tcpVideoRender != null) {
            tcpVideoRender.requestRender();
        }
    }

    /**
     * A landscape frame, e.g. 1280x720, reports rotation 1 and locks the orientation. If no
     * renderer is set, the bitmap from an earlier call, or null, is returned.
     */
    private Bitmap nativePrepareBitmap(int width, int height) {
        if ((width > height) && (this.mOnScreenRotationChangedListener != null)) {
            this.mOnScreenRotationChangedListener.onPhoneRotation(1);
            OrientationHelper.setLocked(true);
        }

        if (tcpVideoRender != null) {
            tempBitmap = tcpVideoRender.prepareBitmap(width, height);
        }

        return tempBitmap;
    }

    private void nativeReleaseBitmap(Bitmap bitmap) {
        if (tcpVideoRender != null) {
            tcpVideoRender.releaseBitmap(bitmap);
        }
    }

    /**
     * The display arrives as an untyped reference; if it is null or already released (handler
     * null), the event is dropped.
     */
    private static void postEventFromNative(Object displayRef, int what, int arg1, int arg2, Object obj) {
        SdkViewDisplay dispaly = (SdkViewDisplay) displayRef;
        if (dispaly == null) return;
        if (dispaly.mEventHandler == null) return;

        Message msg = dispaly.mEventHandler.obtainMessage(what, arg1, arg2, obj);
        dispaly.mEventHandler.sendMessage(msg);
    }

    /**
     * Only impl 1 is accepted. The first id wins, and a later attach fails until detach is called
     * with that same id.
     */
    public boolean attach(int impl, int id) {
        if (impl != 1) {
            SmartLog.e(21, "id:" + id + ", attach, not support this decode type:" + impl);
            return false;
        } else {
            synchronized (lock) {
                if (mPlayerID != 0) {
                    return false;
                }
                mPlayerID = id;
                return true;
            }
        }
    }

    @Override
    public boolean detach(int id) {
        synchronized (lock) {
            if (mPlayerID != id) {
                return false;
            }
            mPlayerID = 0;
            return true;
        }
    }

    public long getRef() {
        return this.mNativeContext;
    }

    @Override
    public Surface getSurface() {
        return null;
    }

    @Override
    public void init(int type, int id) {
        this.mId = id;
    }

    /**
     * Notifies the listener and returns true only on a real change: 720x1280 followed by 1280x720
     * returns true, and repeating 1280x720 returns false.
     */
    @Override
    public boolean isVideoSizeChanged(int width, int height) {
        if (!videoSize.equals(width, height)) {
            videoSize.set(width, height);
            if (mDataSourceListener != null) {
                mDataSourceListener.onVideoSizeChanged(width, height);
            }
            return true;
        }
        return false;
    }

    public int lockRenderer() {
        return nativeLockRenderer();
    }

    @Override
    public void pauseOrResume(boolean isResume) {
        this.rendering = isResume;
        if (PlaybackState.isNoVideoCheckDisabled()) return;

        SmartLog.i("pauseOrResume isResume " + isResume);
        SdkUtils.removeHandlerMessages(mEventHandler, YSDISPLAY_CHECK_NO_VIDEO);
        if (isResume) {
            SdkUtils.sendDelayedMessage(mEventHandler, YSDISPLAY_CHECK_NO_VIDEO, PlaybackState.getNoVideoTimeout());
        }
    }

    @Override
    public void release(boolean releaseAll) {
        synchronized (lock) {

            if (mHandlerEvent != null) {
                mHandlerEvent.release();
                mHandlerEvent = null;
            }
            Log.d(TAG, "release 1 releaseAll: " + releaseAll);
            if (releaseAll) {
                nativeRelease();

                if (tcpVideoRender != null) {
                    tcpVideoRender.release();
                }
            }
            Log.d(TAG, "release 1");
            if (mEventHandler != null) {
                mEventHandler.removeCallbacksAndMessages(null);
                mEventHandler = null;
            }

            if (mHandlerThread != null) {
                mHandlerThread.quit();
                mHandlerThread = null;
            }

            this.dataSource = null;
            SdkViewDisplay.mDataSourceListener = null;
            this.mOnScreenRotationChangedListener = null;
            SmartLog.i(21, "id:" + mId + ", release");
        }
    }

    @Override
    public void resetVideoSize(int width, int height) {
        synchronized (lock) {
            SmartLog.i(21, "resetVideoSize width: " + width + ", height: " + height);
            this.videoSize.set(width, height);
            nativeResetVideoSize(width, height);
        }
    }

    @Override
    public void setKeyEventHandler(DataSource data) {
        synchronized (lock) {
            if (data instanceof SmartDataSource) {
                this.dataSource = (SmartDataSource) data;
                SdkViewDisplay.mDataSourceListener = this.dataSource.playerListener;
                this.mHandlerEvent = new TouchHandler(this.dataSource, lock, tcpVideoRender);
                mLastDecodeVideoTime = System.currentTimeMillis();
                if (mEventHandler != null) {
                    SdkUtils.sendDelayedMessage(mEventHandler, YSDISPLAY_CHECK_NO_VIDEO, PlaybackState.getNoVideoTimeout());
                }
            }
        }
    }

    @Override
    public void setOnScreenRotationChangedListener(OnScreenRotationListener listener) {
        this.mOnScreenRotationChangedListener = listener;
    }

    public void setOrientation(int orientation) {

    }

    @Override
    public void setSurfaceView(final TcpVideoRender videoRender) {
        if (videoRender != null) {
            videoRender.setCallback(new LockableRenderer() {
                @Override
                public void collectVideoRenderer(String report) {
                    if (dataSource != null) {
                        dataSource.collectVideoRenderer();
                    }
                }

                @Override
                public int lockRenderer() {
                    return SdkViewDisplay.this.lockRenderer();
                }

                @Override
                public boolean onTouchEvent(MotionEvent event, boolean isHorizontal) {
                    if (dataSource == null) {
                        return false;
                    } else if (dataSource.commonStates == null) {
                        return false;
                    } else if (mHandlerEvent != null) {
                        return mHandlerEvent.onTouchEvent(event, videoSize, isHorizontal);
                    }

                    return false;
                }

                @Override
                public void unlockRenderer() {
                    SdkViewDisplay.this.unlockRenderer();
                }
            });
        }
        this.tcpVideoRender = videoRender;
    }

    public void unlockRenderer() {
        nativeUnlockRenderer();
    }

    private native int nativeLockRenderer();

    private native void nativeRelease();

    private native void nativeResetVideoSize(int width, int height);

    private native void nativeSetup();

    private native void nativeUnlockRenderer();
}
