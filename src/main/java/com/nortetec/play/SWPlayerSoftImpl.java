/*
 * Software-decoding player that drives a native player through JNI. The constructor creates the
 * native instance and reads its id. Before start, setDisplay and setDataSource pass native
 * references across, and start, stop and release then run the native lifecycle under the shared
 * lock. Native events arrive through postEventFromNative and are queued on an EventHandler, which
 * forwards first-frame, video-size, decoder-failure and audio-stream messages to the view and
 * listeners only while started is true. An audio-stream change creates an AudioHandler, which
 * pause, resume and audioPauseResume then drive, and which stop and release tear down.
 */
package com.nortetec.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.ScreenHelper;
import com.nortetec.base.uplog.StatisticsHelper;

public class SWPlayerSoftImpl extends SWPlayerImpl implements SWViewDisplay.OnScreenRotationChangedListener {

    private static final String TAG = "SWPlayerSoftImpl-j";
    private long mNativeContext = 0;
    private EventHandler mEventHandler = null;

    /**
     * Message codes matched in EventHandler.handleMessage; 10 is posted locally by
     * OnAVStreamChangedListener, and the others come in through postEventFromNative.
     */
    private static final int PLAYER_AUDIOSTREAM_CHANGED = 10;
    private static final int SWPLAYER_ON_FIRSTFRAME = 200;
    private static final int SWPLAYER_ON_VIDEOSIZE_CHANGED = 201;
    private static final int SWPLAYER_ON_DECODER_FAILED = 300;

    /**
     * Created on the first PLAYER_AUDIOSTREAM_CHANGED handled while started, and nulled in stop
     * and release so the next session builds a fresh one.
     */
    private AudioHandler audioHandler = null;

    private OnAVStreamChangedListener mOnAVStreamChangedListener = new OnAVStreamChangedListener();

    public SWPlayerSoftImpl(Context activity) {
        synchronized (lock) {
            Looper looper = null;
            // Events are delivered on the constructing thread when it has a looper, otherwise on
            // the main thread; with neither, mEventHandler stays null and postEventFromNative
            // drops every event.
            if ((looper = Looper.myLooper()) != null) {
                mEventHandler = new EventHandler(this, looper);
            } else if ((looper = Looper.getMainLooper()) != null) {
                mEventHandler = new EventHandler(this, looper);
            } else {
                mEventHandler = null;
            }

            this.mActivity = activity;

            // nativeSetup must come before nativeGetId so that the id belongs to the native
            // instance just created.
            nativeSetup();
            mId = nativeGetId();

            SWLog.f(TAG, "id:" + mId + ", new SWPlayerSoftImpl");
        }
    }

    /**
     * Registered on the data source in setDataSource; its message is ignored unless the player is
     * started, and stop clears it if still queued.
     */
    public class OnAVStreamChangedListener implements
            DataSource.OnAudioStreamChangedListener {
        @Override
        public void onAudioStreamChanged(DataSource dataSource) {
            // Posts the audio stream change to the event handler with a short delay
            if (mEventHandler != null) mEventHandler.sendEmptyMessageDelayed(PLAYER_AUDIOSTREAM_CHANGED, 5L);

        }


    }

    @Override
    public void audioPauseResume(boolean resume) {
        // When no AudioHandler exists yet only the base call takes effect; on later creation the
        // handler reads audioIsResume and pauses itself if it is false.
        super.audioPauseResume(resume);
        if (audioHandler != null) {
            if (resume) {
                audioHandler.resume();
            } else {
                audioHandler.pause();
            }
        }
    }

    @Override
    public BaseDisPlay detachDisplay() {
        // The view is reset to 0x0 and detached by this player's id, but mSurfaceView still holds
        // it afterwards.
        BaseDisPlay view = mSurfaceView;
        if (view != null) {
            view.resetVideoSize(0, 0);
            view.detach(mId);
        }
        SWLog.f(TAG, "id:" + mId + ", detachDisplay.");
        return view;
    }

    @Override
    public void onNoVideoTimeout(int type) {
        // stop returns at once if the player is not started, so repeated timeouts are harmless.
        stop();
    }

    @Override
    public void onScreenRotation(int orientation) {
        // With an activity, the activity's orientation is changed unless the data source's common
        // states lock it; once release has nulled mActivity, the rotation goes to the video-size
        // listener instead.
        if(mActivity != null  ) {
            if ((mDataSource == null || mDataSource.commonStates == null || !mDataSource.commonStates.orientationLocked)) {
                ScreenHelper.setScreenOrientation(mActivity, orientation);
            }
        } else {
            if(mOnVideoSizeChangedListener != null) {
                mOnVideoSizeChangedListener.onScreenRotation(this,orientation);
            }
        }
    }

    public static class EventHandler extends Handler {
        private SWPlayerSoftImpl player;

        public EventHandler(SWPlayerSoftImpl player, Looper looper) {
            super(looper);
            this.player = player;
        }

        @Override
        public void handleMessage(Message msg) {
            if (player == null) {
                return;
            }

            // Every message is dropped while not started, including an audio-stream change posted
            // before start.
            if (!player.started) {
                return;
            }

            switch (msg.what) {
                case SWPLAYER_ON_VIDEOSIZE_CHANGED: {
                    if (player != null && player.mSurfaceView != null) {
                        player.mSurfaceView.isVideoSizeChanged(msg.arg1, msg.arg2);
                    }

                    if (player != null && player.mOnVideoSizeChangedListener != null) {
                        player.mOnVideoSizeChangedListener.onVideoSizeChanged(player, msg.arg1, msg.arg2);
                    }
                }
                break;
                // Util's first-video flag is read once and set only when a listener exists. On the
                // first report it is false, so onRenderedFirstFrame fires and onFirstFrameRendered
                // gets false. Later reports skip onRenderedFirstFrame and pass true.
                case SWPLAYER_ON_FIRSTFRAME: {
                    if (player != null && player.mSurfaceView != null) {
                        player.mSurfaceView.isVideoSizeChanged(msg.arg1, msg.arg2);
                    }
                    boolean isFirstVideoReceive = com.nortetec.play.Util.isFirstVideoReceive();
                    if (player != null && player.mOnVideoSizeChangedListener != null) {
                        if(!isFirstVideoReceive){
                            com.nortetec.play.Util.setIsFirstVideoReceive(true);
                            player.mOnVideoSizeChangedListener.onRenderedFirstFrame(player, msg.arg1, msg.arg2);
                        }
                        if (player != null && player.mDataSource != null) {
                            player.mDataSource.internalListener.onFirstFrameRendered("firstVideoStream", "first frame", isFirstVideoReceive);
                        }
                    }
                }
                break;
                // arg1 carries the error code and obj an optional String message; both are
                // uploaded and forwarded only when an error listener is set.
                case SWPLAYER_ON_DECODER_FAILED: {
                    if (player != null && player.mOnPlayerErrorListener != null) {
                        String msgInfo = null;
                        if (msg.obj instanceof String) {
                            msgInfo = (String) msg.obj;
                        }
                        StatisticsHelper.upErrLog(msg.arg1, msgInfo);
                        player.mOnPlayerErrorListener.onPlayError(player, msg.arg1, msgInfo);
                    }
                }
                break;
                case PLAYER_AUDIOSTREAM_CHANGED: {
                    SWLog.f(TAG, "id:" + player.mId + ", PLAYER_AUDIOSTREAM_CHANGED");
                    try {

                        if (player == null) {
                            return;
                        }

                        // The handler is built once per session, started on the current data
                        // source, then paused immediately if audio was paused before it existed.
                        if (player.audioHandler == null) {
                            player.audioHandler = new AudioHandler();
                            player.audioHandler.setId(player.mId);
                            player.audioHandler.start(player.mDataSource);
                            SWLog.f(TAG, "audioIsResume:" + player.audioIsResume);
                            if (!player.audioIsResume.get()) {
                                player.audioHandler.pause();
                            }
                        }
                    } catch (Exception e) {
                        SWLog.d(TAG, e);
                    }


                }
                break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * Invoked from native code; the message is handled on the looper thread, so listener code
     * never runs on the native calling thread.
     */
    private static void postEventFromNative(Object swplayer_ref,
                                            int what, int arg1, int arg2, Object obj) {
        SWPlayerSoftImpl mp = (SWPlayerSoftImpl) swplayer_ref;
        if (mp != null) {
            EventHandler handler = mp.mEventHandler;
            if (handler != null) {
                Message m = handler.obtainMessage(what, arg1, arg2,
                        obj);
                handler.sendMessage(m);
            }
        }
    }

    /**
     * Only audio output and the view's rendering are paused; the native player and the started
     * flag are untouched.
     */
    @Override
    public void pause() {
        if (audioHandler != null) {
            audioHandler.pause();
        }

        if (mSurfaceView != null) {
            mSurfaceView.pauseOrResume(false);
        }
    }

    @Override
    public void resume() {
        if (audioHandler != null) {
            audioHandler.resume();
        }

        if (mSurfaceView != null) {
            mSurfaceView.pauseOrResume(true);
        }
    }

    @Override
    public void removeFirstFrameTimeout() {
        if (mSurfaceView != null) {
            mSurfaceView.removeFirstFrameTimeout();
        }
    }

    @Override
    public void setDisplay(BaseDisPlay view) {
        synchronized (lock) {
            // A display can only be set before start, and only when attach(1, mId) succeeds; the
            // native side receives the view reference before the view is initialised.
            if (started) {
                // Ignored while started.
            } else {
                if (view != null &&
                        view.attach(1, mId)) {
                    mSurfaceView = view;

                    nativeSetDisplay(mSurfaceView.getRef());
                    mSurfaceView.init(1, mId);
                } else {
                    SWLog.c(TAG, "id:" + mId + ", Display is null, attach fail");
                }
            }
        }
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        synchronized (lock) {
            if (started) {
                // Ignored while started.
            } else {
                // A null source is ignored; registering the listener is what lets audio-stream
                // changes reach EventHandler.
                if (dataSource != null) {
                    mDataSource = dataSource;
                    mDataSource.setId(mId);
                    mDataSource.setOnAudioStreamChangedListener(mOnAVStreamChangedListener);
                    nativeSetDatasource(mDataSource.getRef());
                }
            }
        }
    }

    @Override
    public int start() {
        synchronized (lock) {
            // Returns 0 when already started, -5 when the source or display is missing, otherwise
            // the native result; started becomes true whatever nativeStart returns.
            if (started) {
                return 0;
            }

            if (mDataSource == null || mSurfaceView == null) {
                return -5;
            }

            SWLog.f(TAG, "id:" + mId + ", start");

            if (mDataSource != null && mDataSource.internalListener != null) {
                mDataSource.internalListener.videoDecodeTypeNotify("video/avc");
            }

            int ret = nativeStart(FullLinkVideoQualityUtil.sAllowCollectEvaData);

            if (mDataSource instanceof SWDataSource) {
                ((SWDataSource) mDataSource).resetTime(true);
            }

            if (mSurfaceView != null) {
                mSurfaceView.setKeyEventHandler(mDataSource.getKeyEventHandler());
                mSurfaceView.setOnScreenRotationChangedListener(this);
            }
            started = true;
            return ret;
        }
    }

    @Override
    public void stop() {
        synchronized (lock) {
            if (!started) {
                return;
            }

            // The source is stopped and the first-frame timeout removed before nativeStop. Queued
            // messages are cleared afterwards so events from this session are not handled once a
            // new one begins.
            if (mDataSource != null) {
                mDataSource.stop();
            }
            if (mSurfaceView != null) {
                mSurfaceView.removeFirstFrameTimeout();
            }
            SWLog.d("soft decode stop stack: ", new Exception("stop track"));
            nativeStop();

            if (audioHandler != null) {
                audioHandler.release();
                audioHandler = null;
            }

            if (mEventHandler != null) {
                mEventHandler.removeCallbacksAndMessages(null);
            }
            started = false;
        }

        SWLog.f(TAG, "id:" + mId + ", stop.");
    }

    @Override
    public void release() {
        release(true);
    }

    @Override
    public void release(boolean clearDisplay) {
        synchronized (lock) {
            // Nulling the handler first makes postEventFromNative drop any native events that
            // arrive during or after teardown.
            if (mEventHandler != null) {
                mEventHandler.removeCallbacksAndMessages(null);
                mEventHandler = null;
            }

            nativeRelease();

            if (audioHandler != null) {
                audioHandler.release();
                audioHandler = null;
            }

            if (mDataSource != null) {
                mDataSource.release();
                mDataSource = null;
            }

            if (mSurfaceView != null) {
                mSurfaceView.release(clearDisplay);
                // With clearDisplay false the view is released but still referenced, so it can be
                // handed to setDisplay-related code later.
                if (clearDisplay) {
                    mSurfaceView = null;
                }
            }
            mActivity = null;
            mOnAVStreamChangedListener = null;

            SWLog.f(TAG, "id:" + mId + ", release.");
        }
    }

    private native void nativeSetDisplay(long surfaceRef);

    private native void nativeSetDatasource(long datasourceRef);

    private native int nativeStart(boolean allowCollectEvaData);

    private native void nativeStop();

    private native void nativeRelease();

    private native void nativeSetup();

    private native int nativeGetId();

}
