/*
 * Runs hardware video decoding and audio playback for one player session on a dedicated
 * HandlerThread. Data source callbacks post messages to PlayerHandler, which creates or releases a
 * VideoDecoder2 bound to the display surface, starts an AudioHandler, and drives a
 * self-rescheduling PLAYER_DECODING loop that pulls frames from the data source, paces them by pts
 * and feeds the decoder. The started flag, tcpVideoDecoder and decodeTypeChange are shared between
 * caller threads and the handler thread; the public lifecycle methods guard started with lock.
 * setDisplay and setDataSource must come before start, and stop waits for the handler thread to
 * acknowledge before returning.
 */
package com.nortetec.play;

import android.content.Context;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;

import com.garritor.DecodeInfo;
import com.baidu.armvm.log.SWLog;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayer;
import com.nortetec.base.ScreenHelper;
import com.nortetec.base.uplog.StatisticsHelper;

import com.garritor.DecodeResult;
import app.codec.DecoderCallback;
import app.codec.DecoderConfig;
import app.codec.VideoDecoder2;

import com.garritor.CommonStates;
import com.garritor.PlayState;

import video.render.VideoRenderer;

import tracking.PlaybackSessionInfo;
import tracking.TrackingUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 硬解
 */
public class SWPlayerHardImpl extends SWPlayerImpl {
    private static final String TAG = "SWPlayerHardImpl-j";

    /**
     * Created lazily on the handler thread by the first PLAYER_AUDIOSTREAM_CHANGED and released in
     * stop().
     */
    private AudioHandler audioHandler = null;
    /**
     * Upper bound in milliseconds for the pacing sleep in onDecode; computed delays at or above it
     * are not waited out.
     */
    private static final int DECODE_MAX_GAP=200;
    /**
     * Message codes for PlayerHandler; each is handled on mThread, and none is handled once
     * started is false.
     */
    private static final int PLAYER_STOP = 1;
    private static final int PLAYER_DECODING = 20;
    private static final int PLAYER_CHECK_NO_VIDEO = 40;
    private static final int PLAYER_AUDIOSTREAM_CHANGED = 10;
    private static final int PLAYER_VIDOESTREAM_START = 11;
    private static final int PLAYER_VIDOESTREAM_STOP = 12;
    /**
     * Created on PLAYER_VIDOESTREAM_START and released on stream stop, on a codec type change, or
     * in stop().
     */
    private VideoDecoder2 tcpVideoDecoder = null;
    /**
     * Holds a frame that did not decode, so the next onDecode retries it before pulling new data
     * from the source.
     */
    private DecoderInputBuffer mUnDecodeBuffer = new DecoderInputBuffer(null);
    /**
     * Filled by popVideoFrame on each decode cycle and then handed to the decoder.
     */
    private DecoderInputBuffer mInputBuffer = new DecoderInputBuffer(null);
    private OnAVStreamChangedListener mOnAVStreamChangedListener = new OnAVStreamChangedListener();
    private HandlerThread mThread = null;
    private Handler mHandler = null;

    /**
     * Stays true until the decoder reports its first rendered frame; it is set only here and in
     * onFirstFrame, so that report happens once per player instance and size-change notices wait
     * for it.
     */
    private boolean mRenderedFirstFrame = true;
    /**
     * Time the last frame was handed to the decoder; the no-video watchdog measures its gap from
     * this value.
     */
    private long mLastDecodeVideoTime=0;
    /**
     * mLastPts and mLastProcessOutputTime start at -1, so pacing in onDecode is skipped until one
     * frame has been submitted.
     */
    private long mLastPts = -1;
    private long mLastProcessOutputTime = -1;
    public static final int WAIT_OUTPUT_BUFFER = 10*1000;
    /**
     * A value of 0 or -1 means there is no previous decoded frame, so the next successful decode
     * records no jitter sample.
     */
    private long lastReceiveFrameTime = 0;
    /**
     * Set when the codec type changes; while it is true onDecode stops rescheduling itself, and
     * the handler clears it when it rebuilds the decoder.
     */
    private final AtomicBoolean decodeTypeChange = new AtomicBoolean(false);

    /**
     * The id from SWRuntime tags every log line and is handed to the display and the data source.
     */
    public SWPlayerHardImpl(Context activity) {
        mActivity = activity;
        mId = SWRuntime.getInstance().genId();
        SWLog.info(TAG, "id:" + mId + ", new SWPlayerHardImpl");
    }

    @Override
    public void setDisplay(BaseDisPlay disPlay) {
        // A display can only be attached while stopped; init receives this player's id so detach
        // can later name it.
        synchronized (lock) {
            if (started) {
                return;
            }
            if (disPlay != null) {
                mSurfaceView = disPlay;
                mSurfaceView.init(2, mId);
            } else {
                SWLog.error(TAG, "id:" + mId + ", Display is null, attach fail");
            }
        }
    }

    @Override
    public BaseDisPlay detachDisplay() {
        // The display is reset to 0x0 and detached, but this player keeps its reference and
        // returns that same object.
        if (mSurfaceView != null) {
            mSurfaceView.resetVideoSize(0, 0);
            mSurfaceView.detach(mId);
        }
        SWLog.info(TAG, "id:" + mId + ", detachDisplay.");
        return mSurfaceView;
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        synchronized (lock) {
            if (started) {
                return;
            }
            if (dataSource != null) {
                mDataSource = dataSource;
                // One listener object receives both audio and video stream-change callbacks and
                // turns them into handler messages.
                mDataSource.setOnAudioStreamChangedListener(mOnAVStreamChangedListener);
                mDataSource.setOnVideoStreamChangedListener(mOnAVStreamChangedListener);
                mDataSource.setId(mId);
            }
        }
    }

    @Override
    public int start() {
        // Returns 0 if already started, -4 if the data source or display is missing, otherwise the
        // data source's own start result.
        synchronized (lock) {
            if (started) {
                return 0;
            }
            if (null == mDataSource || null == mSurfaceView) {
                return -4;
            }
            SWLog.info(TAG, "id:" + mId + ", start");
            // Each session reports its own first frame, also the second phone played in a process.
            Util.setIsFirstVideoReceive(false);
            int result = mDataSource.start();
            mSurfaceView.setKeyEventHandler(mDataSource.getKeyEventHandler());
            // stop() does not quit the thread, so a restart quits the previous thread before a new
            // thread and handler replace it.
            if (mThread != null) {
                mThread.quitSafely();
            }
            mThread = new HandlerThread("SWPlayerHardImpl_" + mId);
            mThread.start();
            mHandler = new PlayerHandler(mThread.getLooper());
            // started must be true before any message arrives, because PlayerHandler drops
            // everything while it is false.
            started = true;
            mLastDecodeVideoTime = SystemClock.elapsedRealtime();
            // -1 keeps the first decoded frame of this session from producing a jitter sample.
            lastReceiveFrameTime = -1;
            if (mHandler != null) mHandler.removeMessages(PLAYER_CHECK_NO_VIDEO);
            // Arms the no-video watchdog; it fires after the configured timeout and rearms itself
            // until the first video frame is received.
            if (mHandler != null) mHandler.sendEmptyMessageDelayed(PLAYER_CHECK_NO_VIDEO, Util.getNoVideoDataTimeout());
            return result;
        }
    }

    @Override
    public void stop() {
        synchronized (lock) {
            if (!started) {
                return;
            }
            // Tears down in order: data source, decoder, then audio; the handler thread stays
            // alive for the stop acknowledgement.
            if (null != mDataSource) {
                mDataSource.stop();
            }
            if (null != tcpVideoDecoder) {
                tcpVideoDecoder.release();
                tcpVideoDecoder = null;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (null != audioHandler) {
                audioHandler.release();
                audioHandler = null;
            }
            // PLAYER_STOP is queued behind any pending messages; when the handler reaches it, it
            // clears started and ends the wait below.
            if (mHandler != null) mHandler.sendEmptyMessage(PLAYER_STOP);
            if (mHandler != null) {
                final long startStopTime = SystemClock.elapsedRealtime();
                // lock.wait releases the monitor for up to 10 ms per pass; if the handler has not
                // answered within 3000 ms, started is forced false, e.g. a stop begun at t=1000
                // ends by about t=4000.
                while (started) {
                    try {
                        lock.wait(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (startStopTime + 3000 < SystemClock.elapsedRealtime()) {
                        started = false;
                    }
                }
            }
        }
        SWLog.info(TAG, "id:" + mId + ", stop.");
    }

    @Override
    public void release() {
        release(true);
    }

    @Override
    public void pause() {
        // Pausing stops audio and clears the decoder's inputOpen flag; the watchdog is cancelled
        // only while no first video frame has been received.
        if (audioHandler!=null){
            audioHandler.pause();
        }
        if(tcpVideoDecoder!=null){
            tcpVideoDecoder.inputOpen=false;
        }
        boolean firstVideviRrev = Util.isFirstVideoReceive();
        if(!firstVideviRrev){
            SWLog.debug("pause PLAYER_CHECK_NO_VIDEO");
            if (mHandler != null) mHandler.removeMessages(PLAYER_CHECK_NO_VIDEO);
        }
    }

    @Override
    public void resume() {
        if (audioHandler!=null){
            audioHandler.resume();
        }
        if(tcpVideoDecoder!=null){
            tcpVideoDecoder.inputOpen=true;
        }
        // Resetting the jitter baseline keeps the pause gap from being recorded as one jitter
        // sample.
        lastReceiveFrameTime = -1;
        boolean firstVideviRrev = Util.isFirstVideoReceive();
        // The watchdog is rearmed for a full timeout only while no first video frame has been
        // received.
        if(!firstVideviRrev){
            SWLog.debug("resume PLAYER_CHECK_NO_VIDEO");
            if (mHandler != null) mHandler.removeMessages(PLAYER_CHECK_NO_VIDEO);
            if (mHandler != null) mHandler.sendEmptyMessageDelayed(PLAYER_CHECK_NO_VIDEO, Util.getNoVideoDataTimeout());
        }
    }

    @Override
    public void removeFirstFrameTimeout() {
        // Cancels only the pending watchdog message; decoding and audio continue.
        if (mHandler != null) mHandler.removeMessages(PLAYER_CHECK_NO_VIDEO);
    }

    @Override
    public void release(boolean releaseSurface) {
        // Releases the data source before clearing its listeners, so no callback reaches this
        // player afterwards.
        synchronized (lock) {
            if (mDataSource != null) {
                mDataSource.release();
                mDataSource.setOnAudioStreamChangedListener(null);
                mDataSource.setOnVideoStreamChangedListener(null);
                mDataSource = null;
            }
            if (mSurfaceView != null) {
                mSurfaceView.release(releaseSurface);
                // With releaseSurface false the display is released but the reference is kept.
                if (releaseSurface) {
                    mSurfaceView = null;
                }
            }
            if (mHandler != null) {
                // Pending messages are dropped before the thread is quit, so no queued decode or
                // stop work runs after release.
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
            if (mThread != null) {
                mThread.quitSafely();
                mThread = null;
            }
            mActivity = null;
            mOnAVStreamChangedListener = null;
        }
        SWLog.info(TAG, "id:" + mId + ", release.");
    }

    @Override
    public void audioPauseResume(boolean isResume) {
        // After the base class handles the flag, a live AudioHandler is paused or resumed
        // directly; one created later reads audioIsResume when it starts.
        super.audioPauseResume(isResume);
        if (audioHandler!=null){
            if (isResume){
                audioHandler.resume();
            }else {
                audioHandler.pause();
            }
        }
    }

    /**
     * Runs on mThread and owns all decoder creation, decoding and release.
     */
    public class PlayerHandler extends Handler {

        public PlayerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (!started) {
                return;
            }
            switch (msg.what) {
                case PLAYER_STOP:
                    // Clearing started here is the acknowledgement that ends the wait loop in
                    // stop().
                    started = false;
                    break;
                case PLAYER_DECODING:
                    onDecode();
                    break;
                case PLAYER_CHECK_NO_VIDEO:
                    // Example: with a 5000 ms timeout and the last frame submitted 3000 ms ago,
                    // the check reposts itself for 2000 ms; at 5000 ms or more it reports error
                    // 10006 and stops.
                    long sinceLastDrawFrame = SystemClock.elapsedRealtime() - mLastDecodeVideoTime;
                    final long noVideoDataTimeout = Util.getNoVideoDataTimeout();
                    if (sinceLastDrawFrame >= noVideoDataTimeout) {
                        if (mOnVideoSizeChangedListener != null &&
                                mOnVideoSizeChangedListener instanceof SWDataSourceListener) {
                            SWDataSourceListener listener =
                                    (SWDataSourceListener) mOnVideoSizeChangedListener;
                            SWLog.info(TAG, "id:" + mId + " no video data timeout: " + noVideoDataTimeout);
                            boolean firstVideviRrev = Util.isFirstVideoReceive();
                            // The error is reported only before the first video frame and only if
                            // the data source is not already disconnected; otherwise the watchdog
                            // ends without rearming.
                            if (!firstVideviRrev) {
                                if (mDataSource != null && mDataSource.commonStates != null
                                        && !mDataSource.commonStates.disconnected) {
                                    mDataSource.commonStates.setErrorCode(10006);
                                    PlayState mCurrentState = mDataSource.commonStates.playState;
                                    int curState = (mCurrentState != null) ? mCurrentState.state : 0;

                                    // The error code is always set, but upload and listener
                                    // notices are skipped when the play state equals 1; the player
                                    // is stopped either way.
                                    if (curState != 1) {
                                        StatisticsHelper.upErrLog(10006);
                                        if (mDataSource != null && mDataSource.internalListener != null)
                                            mDataSource.internalListener.errCodeNotify(10006);
                                        listener.onDisconnected(false, 10006);
                                    }
                                    SWPlayerHardImpl.this.stop();
                                }else return;
                            } else return;
                        } else return;
                    } else {
                        long delay = noVideoDataTimeout - sinceLastDrawFrame;
                        boolean firstVideviRrev = Util.isFirstVideoReceive();
                        // Once the first video frame has been received, the watchdog stops
                        // rearming itself.
                        if (!firstVideviRrev) {
                            if (mHandler != null) mHandler.sendEmptyMessageDelayed(PLAYER_CHECK_NO_VIDEO, delay);
                        }
                    }
                    break;
                case PLAYER_AUDIOSTREAM_CHANGED:
                    SWLog.info(TAG, "id:" + mId + ", PLAYER_AUDIOSTREAM_CHANGED");
                    try {
                        // Only one AudioHandler is made; later audio stream changes are ignored
                        // while it exists, and it starts paused if audio playback is currently
                        // off.
                        if(audioHandler==null) {
                            audioHandler = new AudioHandler();
                            audioHandler.setId(mId);
                            audioHandler.start(mDataSource);
                            SWLog.info(TAG,"audioIsResume:"+audioIsResume);
                            if (!audioIsResume.get()) {
                                audioHandler.pause();
                            }
                        }
                    } catch (Exception e) {
                        SWLog.exception(TAG, e);
                    }
                    break;
                case PLAYER_VIDOESTREAM_START:
                    SWLog.info(TAG, "id:" + mId + ", PLAYER_VIDOESTREAM_START");
                    // A local copy keeps the null and surface checks on the same display object.
                    BaseDisPlay surfaceView = mSurfaceView;
                    if (surfaceView == null || surfaceView.getSurface() == null) {
                        // Surface 未就绪，稍后重试
                        Handler mHandler = SWPlayerHardImpl.this.mHandler;
                        int arg1 = msg.arg1, arg2 = msg.arg2;
                        Message message;
                        if (mHandler!=null){
                            message = mHandler.obtainMessage(PLAYER_VIDOESTREAM_START, arg1, arg2);
                        }else {
                            message = new Message();
                            message.what = PLAYER_VIDOESTREAM_START;
                            message.arg1 = arg1;
                            message.arg2 = arg2;
                        }
                        mHandler = SWPlayerHardImpl.this.mHandler;
                        if (mHandler!=null){
                            mHandler.sendMessageDelayed(message, 10);
                        }
                        break;
                    }
                    // 清理旧的解码器
                    Object obj = msg.obj;
                    // obj carries the isTypeChange flag from onVideoStreamChanged; only true
                    // releases the current decoder and clears decodeTypeChange so decoding can
                    // start again.
                    if (obj != null && obj instanceof Boolean &&(boolean)obj) {
                        if (null != tcpVideoDecoder) {
                            tcpVideoDecoder.release();
                            tcpVideoDecoder = null;
                        }
                        decodeTypeChange.set(false);
                    }
                    // 创建新的解码器
                    if (mSurfaceView != null && tcpVideoDecoder == null) {
                        // A decoder is built only when none exists, from the data source's current
                        // video format; if one already exists, only the size-change check below
                        // runs.
                        tcpVideoDecoder = new VideoDecoder2(mDataSource.getTcpVideoFormat(), new DecoderCallback() {
                            @Override
                            public void collectDecodeTime(int decodeTime) {
                                // Decode times go to the data source and, when allowed, into the
                                // quality log as a small JSON-like fragment.
                                if (mDataSource != null) {
                                    mDataSource.collectDecodeTime(decodeTime);
                                }
                                if(FullLinkVideoQualityUtil.sAllowCollectEvaData){
                                    FullLinkVideoQualityUtil.appendData("{video_dec_times:"+decodeTime+"}");
                                }
                            }

                            @Override
                            public void onError(int code, Exception e) {
                                SWLog.exception("hardDecode error: ", e);
                                // Every decoder error is logged, and all codes except 100044 reach
                                // the hard-decode error listener.
                                if (mOnHardDecodeErrorListener != null && code != 100044) {
                                    mOnHardDecodeErrorListener.onHardDecodeError(code, e.getMessage());
                                }
                            }

                            @Override
                            public void onDecodeName(String name) {
                                if (null != mDataSource) {
                                    PlaybackSessionInfo sessionInfo = mDataSource.baseInfo;
                                    if (sessionInfo != null) {
                                        DecodeInfo info = sessionInfo.clientOsInfo;
                                        // Only the first reported decoder name is stored; later
                                        // names are ignored once decoderName is set.
                                        if (info != null && TextUtils.isEmpty(info.decoderName)) {
                                            info.decoderName = name;
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFrameChanged(MediaFormat format) {
                                if (null != mDataSource) {
                                    PlaybackSessionInfo sessionInfo = mDataSource.baseInfo;
                                    if (sessionInfo != null && format != null) {
                                        String formatStr = format.toString();
                                        if (!TextUtils.isEmpty(formatStr)) {
                                            sessionInfo.outputFormat = formatStr;
                                        }
                                    }
                                    // When useFormatSize is on, the renderer takes its size from
                                    // the output format's width and height keys; a missing key
                                    // leaves the earlier value.
                                    if ((mDataSource.commonStates != null) && mDataSource.commonStates.useFormatSize) {
                                        if (mSurfaceView != null && mSurfaceView instanceof HardDisplay) {
                                            HardDisplay surfaceView = (HardDisplay) mSurfaceView;
                                            VideoRenderer renderer = surfaceView.getRenderer();
                                            if(renderer != null){
                                                if(format != null){
                                                    try {
                                                        renderer.width = format.getInteger("width");
                                                        renderer.height = format.getInteger("height");
                                                    } catch (Exception e){
                                                        //ignore.
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            /** 渲染成功了一帧回调
                             */
                            @Override
                            public void onFirstFrame(int width, int height) {
                                // A process-wide flag sends onRenderedFirstFrame once per session
                                // even across players, and the size reported comes from the data
                                // source rather than the decoder.
                                if (mRenderedFirstFrame) {
                                    mRenderedFirstFrame = false;
                                    boolean firstReceive = Util.isFirstVideoReceive();
                                    if (!firstReceive) {
                                        Util.setIsFirstVideoReceive(true);
                                        if (mOnVideoSizeChangedListener != null) {
                                            if (mDataSource != null) {
                                                width = mDataSource.videoWidth;
                                                height = mDataSource.videoHeight;
                                            }
                                            mOnVideoSizeChangedListener.onRenderedFirstFrame(SWPlayerHardImpl.this, width, height);
                                        }
                                    }
                                    // The internal listener is told about every first frame of
                                    // this player, with a flag showing whether the session had
                                    // already received video.
                                    if (mDataSource != null) {
                                        mDataSource.internalListener.onFirstFrameRendered("firstVideoStream", "first frame", firstReceive);
                                    }
                                }
                            }

                            @Override
                            public void onVideoCaptureInfo(String video_DecodedInfo) {
                                FullLinkVideoQualityUtil.appendData(video_DecodedInfo);
                            }
                        });
                        VideoDecoder2 decoder = tcpVideoDecoder;
                        Surface surface = mSurfaceView.getSurface();
                        DecoderConfig config = decoder.config;
                        // The decoder is initialised only when its config has a positive width and
                        // height; an init failure is reported as 100041.
                        if (config != null && config.width > 0 && config.height > 0) {
                            try {
                                decoder.initDecoder(surface, config.width, config.height);
                            } catch (Exception e) {
                                if (decoder.listener != null) {
                                    decoder.listener.onError(100041, e);
                                }
                            }
                        }
                        // The decode loop starts whether or not initialisation ran.
                        if (mHandler != null) mHandler.sendEmptyMessage(PLAYER_DECODING);
                    }

                    if (mSurfaceView != null) {
                        // Size changes are reported only after the first frame has been rendered.
                        boolean isSizeChanged = mSurfaceView.isVideoSizeChanged(msg.arg1, msg.arg2);
                        if (!mRenderedFirstFrame && isSizeChanged && mOnVideoSizeChangedListener != null) {
                            mOnVideoSizeChangedListener.onVideoSizeChanged(SWPlayerHardImpl.this, msg.arg1, msg.arg2);
                        }
                    }
                    break;
                case PLAYER_VIDOESTREAM_STOP:
                    SWLog.info(TAG, "id:" + mId + ", PLAYER_VIDOESTREAM_STOP");
                    if (null != tcpVideoDecoder) {
                        // Pending decode messages are removed before release and again after it,
                        // so the loop stops even when no decoder exists.
                        if (mHandler != null) mHandler.removeMessages(PLAYER_DECODING);
                        tcpVideoDecoder.release();
                        tcpVideoDecoder = null;
                        decodeTypeChange.set(false);
                    }
                    if (mHandler != null) mHandler.removeMessages(PLAYER_DECODING);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    /**
     * Runs one decode step on the handler thread and, unless a type change is pending, schedules
     * the next step.
     */
    private void onDecode() {
        if (!started) {
            return;
        }
        //尝试处理上次没有及时解码的数据帧
        int read = mUnDecodeBuffer.haveData() ? 1 : 0;
        if (read > 0) {
            mInputBuffer.copyFrom(mUnDecodeBuffer);
            mUnDecodeBuffer.reset();
            SWLog.info(TAG, "mUnDecodeBuffer read");
        }else {
            try {
                if (mDataSource == null)
                    return;
                // A negative result ends the loop without rescheduling; zero means no frame, and
                // the step repeats after 1 ms; an exception also leaves read at zero.
                read = mDataSource.popVideoFrame(mInputBuffer, 10);
            } catch (Exception e) {
                SWLog.exception("onDecode",e);
            }
            if (read < 0) {
                return;
            }
        }

        int decodeNext = 1;
        if (read > 0) {
            try {
                // When skipVideoDecode is set the popped frame is discarded undecoded, and the
                // watchdog timestamp is not updated.
                if (mDataSource == null || mDataSource.commonStates == null || !mDataSource.commonStates.skipVideoDecode) {
                    if (mInputBuffer != null) {
                        mInputBuffer.data = Util.addH264Heads(mInputBuffer.data);
                        // Pacing treats pts as milliseconds: with mLastPts 1000, pts 1040 and 20
                        // ms since the last submit, it sleeps 1040-1000-20-4 = 16 ms; a newer
                        // discardPts moves the reference point forward.
                        if (mLastPts > 0 && mLastProcessOutputTime > 0) {
                            long discardPTS = mInputBuffer.discardPts;
                            if (discardPTS>mLastPts){
                                mLastPts = discardPTS;
                            }
                            long delayTime = mInputBuffer.pts -mLastPts
                                    - (SystemClock.elapsedRealtime() - mLastProcessOutputTime) - 4;
                            if (delayTime>0 && delayTime <DECODE_MAX_GAP){
                                try {
                                    Thread.sleep(delayTime);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        mLastPts = mInputBuffer.pts;
                        mLastProcessOutputTime = SystemClock.elapsedRealtime();
                        mLastDecodeVideoTime = SystemClock.elapsedRealtime();
                        // The result defaults to ERROR, so an unavailable decoder sends the frame
                        // to the retry buffer.
                        DecodeResult result = DecodeResult.ERROR;
                        long startTime = SystemClock.elapsedRealtime();
                        VideoDecoder2 decoder = tcpVideoDecoder;
                        try {
                            if (decoder.decoderAvailable) {
                                result = decoder.decode2(mInputBuffer.data, startTime);
                            }
                        } catch (Exception e) {
                            // 解码异常后停用该解码器
                            decoder.decoderAvailable = false;
                            if (decoder.listener != null) {
                                decoder.listener.onError(100042, e);
                            }
                        }
                        // Jitter is the interval between consecutive successful decodes, recorded
                        // only when no type change is pending.
                        if (result == DecodeResult.OK && !decodeTypeChange.get()) {
                            if (mDataSource != null) {
                                long now = SystemClock.elapsedRealtime();
                                if (lastReceiveFrameTime > 0L) {
                                    TrackingUtils.recordJitter(mDataSource.sdkTrackingData, (int) (now - lastReceiveFrameTime));
                                }
                                lastReceiveFrameTime = now;
                            }
                        } else if (result == DecodeResult.PAUSE) {
                            // On PAUSE the frame is dropped and the next step waits 200 ms.
                            decodeNext = 200;
                        } else {
                            // Any other result, including OK while a type change is pending, keeps
                            // the frame for a retry in 10 ms.
                            mUnDecodeBuffer.copyFrom(mInputBuffer);
                            SWLog.info(TAG, "mUnDecodeBuffer copyFrom " + result + ":" + decodeTypeChange.get());
                            decodeNext = 10;
                        }
                    }

                }
            } catch (Exception e) {
                // An unexpected failure drops the pending retry frame and tries again in 20 ms.
                SWLog.error(TAG, "id:" + mId + ", onDeocde, Exception:" + e.toString());
                decodeNext = 20;
                mUnDecodeBuffer.reset();
            }
        }
        // While a type change is pending the loop stays idle; PLAYER_VIDOESTREAM_START restarts it
        // after rebuilding the decoder.
        if (!decodeTypeChange.get()) {
            if (mHandler != null) mHandler.sendEmptyMessageDelayed(PLAYER_DECODING, decodeNext);
        }
    }

    /**
     * Turns data source callbacks, which may come from another thread, into PlayerHandler
     * messages.
     */
    public class OnAVStreamChangedListener implements DataSource.OnVideoStreamChangedListener, DataSource.OnAudioStreamChangedListener {
        @Override
        public void onAudioStreamChanged(DataSource dataSource) {
            // A 5 ms delay posts audio start work to the handler thread.
            if (mHandler != null) mHandler.sendEmptyMessageDelayed(PLAYER_AUDIOSTREAM_CHANGED, 5);
        }

        @Override
        public void onVideoStreamChanged(DataSource dataSource, int width, int height, boolean isTypeChange) {
            // The renderer size is updated right away on the calling thread, before the handler
            // processes the stream change.
            if(mSurfaceView!=null&&mSurfaceView instanceof HardDisplay){
                HardDisplay surfaceView = (HardDisplay) mSurfaceView;
                VideoRenderer renderer = surfaceView.getRenderer();
                if(renderer!=null){
                    renderer.width = width;
                    renderer.height = height;
                }
            }
            if (mHandler != null) {
                Handler mHandler = SWPlayerHardImpl.this.mHandler;
                Message message = null;
                if (mHandler!=null){
                    message = mHandler.obtainMessage(PLAYER_VIDOESTREAM_START, width, height);
                } else {
                    message = new Message();
                    message.what = PLAYER_VIDOESTREAM_START;
                    message.arg1 = width;
                    message.arg2 = height;
                }
                // decodeTypeChange is set before the message is posted, so onDecode stops
                // rescheduling before the decoder is swapped.
                message.obj = isTypeChange;
                if (isTypeChange) {
                    decodeTypeChange.set(true);
                }
                SWLog.info(TAG, "onVideoStreamChanged " + decodeTypeChange.get());
                mHandler = SWPlayerHardImpl.this.mHandler;
                if (mHandler!=null){
                    mHandler.sendMessageDelayed(message, 0L);
                }
            }
        }

        @Override
        public void onScreenRotation(DataSource dataSource, int sensorDegree) {
            // With a context the screen orientation is applied unless ignoreScreenRotation is set;
            // once release has cleared the context, the rotation is forwarded to the size listener
            // instead.
            if (mActivity != null) {
                if (mDataSource != null && mDataSource.commonStates != null) {
                    if (mDataSource.commonStates.ignoreScreenRotation) return;
                }
                ScreenHelper.setScreenOrientation(mActivity, sensorDegree);
            } else {
                if (mOnVideoSizeChangedListener != null) {
                    mOnVideoSizeChangedListener.onScreenRotation(SWPlayerHardImpl.this, sensorDegree);
                }
            }
        }

    }
}
