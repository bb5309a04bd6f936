/*
 * Plays a stream by linking a data source to a VideoDisplay, and moves native and data-source
 * events onto a looper thread through PlayerEventHandler. setDataSource() and setDisplay() must
 * come before start(), because both are ignored once the player is started, and start() returns -5
 * if either is missing. start(), stop() and release() all run under the inherited lock and switch
 * the started flag. Events go through postEventFromNative() or AvStreamChangedListener into the
 * handler, which drops every message while the player is not started. The AudioPlayer is created
 * lazily when an audio stream change arrives, and stop() discards it.
 */
package com.smart.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garritor.SdkUtils;
import com.garritor.StatReporter;
import com.smart.base.OrientationHelper;
import com.smart.log.SmartLog;

public class SdkPlayerSoftImpl extends BasePlayer implements SdkViewDisplay.OnScreenRotationListener {
    private final static String TAG = "SdkPlayerSoftImpl-j";
    /**
     * Message codes that the handler switches on; code 10 is posted by AvStreamChangedListener,
     * and the other codes arrive through postEventFromNative().
     */
    private static final int YSPLAYER_ON_DECODER_FAILED = 300;
    private static final int YSPLAYER_ON_FIRSTFRAME = 200;
    private static final int YSPLAYER_ON_VIDEOSIZE_CHANGED = 201;
    private static final int PLAYER_AUDIOSTREAM_CHANGED = 10;
    private long mNativeContext = 0;
    private PlayerEventHandler mEventHandler = null;
    /**
     * Created on the handler thread when the audio stream changes, and stopped and set to null in
     * stop().
     */
    private AudioPlayer audioHandler = null;
    private AvStreamChangedListener mOnAVStreamChangedListener = new AvStreamChangedListener();

    public SdkPlayerSoftImpl(Context mActivity) {
        super();
        synchronized(lock) {
            // Prefers the calling thread's looper so that events run on the thread that built the
            // player; it falls back to the main looper, and with neither the handler is null and
            // events are dropped.
            Looper looper = Looper.myLooper();
            if (looper != null) {
                mEventHandler = new PlayerEventHandler(this, looper);
            } else {
                looper = Looper.getMainLooper();
                if (looper != null) {
                    mEventHandler = new PlayerEventHandler(this, looper);
                } else {
                    mEventHandler = null;
                }
            }
            this.mActivity = mActivity;
            mId=SdkEnv.getInstance().nextId();
            SmartLog.i(TAG, "id:"+mId+", new SdkPlayerSoftImpl");
        }
    }

    /**
     * Static entry point that receives the player as a plain Object; a null player or a null
     * handler makes the event be dropped silently.
     */
    private static void postEventFromNative(Object weakThiz, int what, int arg1, int arg2, Object obj) {
        SdkPlayerSoftImpl mp = (SdkPlayerSoftImpl)weakThiz;
        if (mp == null) {
            return;
        }
        if (mp.mEventHandler != null) {
            Message m = mp.mEventHandler.obtainMessage(what, arg1, arg2, obj);
            mp.mEventHandler.sendMessage(m);
        }
    }

    @Override
    public void audioPauseResume(boolean pause) {
        // The base class is told first, then the audio player is paused or restarted with
        // start3().
        super.audioPauseResume(pause);
        if (audioHandler != null) {
            if (pause) {
                audioHandler.pause();
            } else {
                audioHandler.start3();
            }
        }
    }

    @Override
    public VideoDisplay detachDisplay() {
        VideoDisplay display = mSurfaceView;
        if (display != null) {
            // The video size is reset to 0x0 before detaching; mSurfaceView is not cleared, so the
            // same display is still held and returned.
            display.resetVideoSize(0, 0);
            display.detach(mId);
        }
        SmartLog.i(TAG, "id:"+mId+", spsi detachDisplay.");
        return display;
    }

    @Override
    public void onNoVideoTimeout(int startVal) {
        // The argument is ignored; any no-video timeout stops playback.
        stop();
    }

    @Override
    public void onPhoneRotation(int rotation) {
        if (mActivity != null) {
            // A locked orientation in the data source's states suppresses rotation entirely.
            if (mDataSource != null && mDataSource.commonStates != null && mDataSource.commonStates.orientationLocked) {
                return;
            }
            OrientationHelper.applyOrientation(mActivity, rotation);
        } else if (mOnVideoSizeChangedListener != null) {
            mOnVideoSizeChangedListener.onRotationChanged(this, rotation);
        }
    }

    @Override
    public void pause() {
        if (audioHandler != null) {
            audioHandler.pause();
        }
        if (mSurfaceView != null) {
            // false pauses the display and resume() passes true; audio is paused first.
            mSurfaceView.pauseOrResume(false);
        }
    }

    @Override
    public void release() {
        // The no-argument form always releases as full screen, which also drops the display
        // reference.
        release(true);
    }

    @Override
    public void resume() {
        if (audioHandler != null) {
            audioHandler.start3();
        }
        if (mSurfaceView != null) {
            mSurfaceView.pauseOrResume(true);
        }
    }

    @Override
    public void setDataSource(DataSource mDataSource) {
        synchronized(lock) {
            // Ignored once started or when null; the cast throws ClassCastException if the source
            // is not a SmartDataSource.
            if (!started && mDataSource != null) {
                this.mDataSource = (SmartDataSource)mDataSource;
                this.mDataSource.setId(mId);
                this.mDataSource.setOnAudioStreamChangedListener(mOnAVStreamChangedListener);
            }
        }
    }

    @Override
    public void setDisplay(VideoDisplay display) {
        synchronized(lock) {
            if (!started) {
                if (display != null) {
                    mSurfaceView = display;
                    mSurfaceView.init(1, mId);
                } else {
                    SmartLog.e(TAG, "id:"+mId+", Display is null, attach fail");
                }
            }
        }
    }

    @Override
    public int start() {
        synchronized(lock) {
            // Calling start() again while started returns 0 and changes nothing.
            if (started) {
                return 0;
            }
            if (mDataSource != null && mSurfaceView != null) {
                SmartLog.i(TAG, "id:"+mId+", start");
                if (mDataSource != null && mDataSource.internalListener != null) {
                    // The MIME type is announced before the data source starts.
                    mDataSource.internalListener.onMimeChanged("video/avc");
                }
                int result = -1;
                if (mDataSource != null) {
                    result = mDataSource.start();
                    mDataSource.resetTime(true);
                }
                if (mSurfaceView != null) {
                    // The display routes key events to the data source, and rotation events back
                    // to this player.
                    mSurfaceView.setKeyEventHandler(mDataSource);
                    mSurfaceView.setOnScreenRotationChangedListener(this);
                }
                // This is set only when the data source starts without an error, so a failed
                // start() can be retried.
                if (result >= 0) {
                    started = true;
                }
                return result;
            } else {
                return -5;
            }
        }
    }

    @Override
    public void stop() {
        synchronized(lock) {
            // stop() does nothing and logs nothing when the player is not started.
            if (started) {
                if (mSurfaceView != null) {
                    mSurfaceView.setKeyEventHandler(null);
                }
                // Logs a stack trace so that the caller that triggered the stop can be identified.
                SmartLog.ex("soft decode stop stack: ", new Exception("stop track"));
                if (audioHandler != null) {
                    audioHandler.stop();
                    audioHandler = null;
                }

                if (mEventHandler != null) {
                    // Passing null removes every pending message and callback, including a delayed
                    // audio-stream change.
                    mEventHandler.removeCallbacksAndMessages(null);
                }
                started = false;
            } else {
                return;
            }
        }
        SmartLog.i(TAG, "id:"+mId+", stop.");
    }

    @Override
    public void release(boolean isFullScreen) {
        synchronized(lock) {
            // release() runs stop() first, so audioHandler is stopped and queued events are
            // dropped.
            stop();
            // Called even when the player was never started.
            native_release();
            if (mDataSource != null) {
                mDataSource.release();
                mDataSource = null;
            }
            if (mSurfaceView != null) {
                mSurfaceView.release(isFullScreen);
                // With isFullScreen false, the display is released but its reference is kept.
                if (isFullScreen) {
                    mSurfaceView = null;
                }
            }
            mActivity = null;
            SmartLog.i(TAG, "id:"+mId+", release.");
        }

    }

    // 处理native层及数据源投递的播放事件
    public static class PlayerEventHandler extends Handler {
        /**
         * A strong reference to the player, read directly for its state and listeners.
         */
        private SdkPlayerSoftImpl owner;

        public PlayerEventHandler(SdkPlayerSoftImpl player, Looper looper) {


            super(looper);
            this.owner = player;
        }

        @Override
        public void handleMessage(Message msg) {
            // started is read here without the lock, so a message that was already queued when
            // stop() ran is discarded.
            if (owner.started == false)
                return;

            switch (msg.what) {

                case PLAYER_AUDIOSTREAM_CHANGED:
                    SmartLog.i(TAG, "id:"+owner.mId+", PLAYER_AUDIOSTREAM_CHANGED");
                    // Creates the audio player only once; later audio changes while one exists do
                    // nothing.
                    if (owner.audioHandler == null) {
                        owner.audioHandler = new AudioPlayer();
                        owner.audioHandler.onStatus(owner.mId);
                        owner.audioHandler.open(owner.mDataSource);

                    }
                    break;
                case YSPLAYER_ON_VIDEOSIZE_CHANGED:
                    if (owner.mSurfaceView != null) {
                        // The display learns the new size before the listener is told; arg1 is the
                        // width and arg2 the height.
                        owner.mSurfaceView.isVideoSizeChanged(msg.arg1, msg.arg2);
                    }
                    if (owner.mOnVideoSizeChangedListener != null) {
                        owner.mOnVideoSizeChangedListener.onVideoSizeChanged(owner, msg.arg1, msg.arg2);
                    }
                    break;
                case YSPLAYER_ON_FIRSTFRAME:
                    if (owner.mSurfaceView != null) {
                        owner.mSurfaceView.isVideoSizeChanged(msg.arg1, msg.arg2);
                    }
                    if (owner.mOnVideoSizeChangedListener != null) {
                        // The first-frame flag and the internal event are both raised only when a
                        // size listener is registered.
                        PlaybackState.setFirstFrame(true);

                        owner.mOnVideoSizeChangedListener.onFirstFrame(owner, msg.arg1, msg.arg2);
                        if(owner.mDataSource!=null && owner.mDataSource.internalListener != null) {
                            owner.mDataSource.internalListener.onEvent("firstVideoStream","first frame");
                        }
                    }
                    break;
                case YSPLAYER_ON_DECODER_FAILED:
                    if (owner.mOnPlayerErrorListener != null) {
                        String extra = null;
                        // A String obj becomes the extra text, and any other obj gives null; the
                        // error is reported before the listener is called.
                        if (msg.obj instanceof String) {
                            extra = (String)msg.obj;
                        }
                        StatReporter.reportError(msg.arg1);
                        owner.mOnPlayerErrorListener.onError(owner, msg.arg1, extra);
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    public class AvStreamChangedListener implements DataSource.AudioStreamChangedListener {

        @Override
        public void onAudioStreamChanged(DataSource dataSource) {
            // Posted with a delay argument of 5 rather than handled here, so the audio player is
            // created on the handler's thread.
            SdkUtils.sendDelayedMessage(mEventHandler, PLAYER_AUDIOSTREAM_CHANGED, 5);
        }
    }

    private native void native_new();

    private native void native_release();

    private native int native_start();

    private native void native_stop();

    private native int native_get_id();

}
