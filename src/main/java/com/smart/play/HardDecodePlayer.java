/*
 * Plays a live stream by pulling video frames from a SmartDataSource and passing them to a
 * hardware VideoDecoder2 that draws onto the display's Surface, while an AudioPlayer handles
 * sound. Most work runs on one HandlerThread. Stream-change callbacks from the data source post
 * messages, and PlayerMessageHandler then creates the decoder and the audio player, runs a decode
 * loop that reschedules itself with message 20, and checks for missing video with message 40.
 * setDataSource and setDisplay must be called before start, which needs both. stop asks the
 * handler thread to end and waits up to three seconds for it.
 */
package com.smart.play;

import android.content.Context;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import com.garritor.AppContext;
import com.garritor.ErrorState;
import com.garritor.DecodeInfo;
import com.garritor.DecodeResult;
import com.garritor.DecoderEventListener;
import com.garritor.HttpClient;
import com.garritor.SdkUtils;
import com.garritor.SessionStats;
import com.garritor.StatReporter;
import com.garritor.VideoDecoder2;
import com.smart.base.OrientationHelper;
import com.smart.base.PlayDataListener;
import com.smart.log.SmartLog;
import com.smart.videorender.HardRender;

public class HardDecodePlayer extends BasePlayer {
    // 音频播放
    private AudioPlayer audioPlayer = null;
    // 硬解码器
    private VideoDecoder2 hardDecoder = null;
    // 解码输入缓存
    private DecoderInputBuffer inputBuffer = new DecoderInputBuffer(null);
    /**
     * Holds the frame currently being decoded. inputBuffer receives popped data, and when a decode
     * does not succeed the frame is copied back into it so the same frame is tried again on the
     * next pass.
     */
    private DecoderInputBuffer frameBuffer = new DecoderInputBuffer(null);

    /**
     * One listener serves both audio and video stream changes. release sets it to null.
     */
    private StreamListener streamListener = new StreamListener();

    // 消息线程
    private HandlerThread handlerThread = null;
    /**
     * Created in start on handlerThread's looper, so every message case runs on that thread. It is
     * null before start and after release.
     */
    private Handler messageHandler = null;

    /**
     * Stays true until the first frame is reported, either by the decoder's onFrameDecoded or by
     * message 30. Both paths clear it even when no listener is set, so the first-frame report is
     * attempted only once. Message 11 also reads it to hold back onVideoSizeChanged until that
     * first frame.
     */
    private boolean firstFramePending = true;
    /**
     * Wall-clock milliseconds of the last frame sent toward the decoder. start seeds it with the
     * current time, and message 40 compares the time since then against the no-video timeout.
     */
    private long lastDataTime = 0;
    /**
     * Together with lastWallTime, drives frame pacing in decodeNextFrame. The value -1 means there
     * is no previous frame, so the first frame is never delayed.
     */
    private long lastPts = -1;
    private long lastWallTime = -1;
    /**
     * Wall time of the last successful decode. A value of zero or less means the next success only
     * records a time and reports no interval. start and resume reset it to -1, so a gap that spans
     * a pause is never reported.
     */
    private long lastFrameReportTime = 0;
    /**
     * Microseconds (nanoTime divided by 1000), passed to decodeFrame as its timeout argument.
     */
    private long lastDecodeNanos = System.nanoTime() / 1000;


    public HardDecodePlayer(Context mActivity) {
        this.mActivity = mActivity;
        // The id appears in every log line and is also given to the display and the data source.
        this.mId = SdkEnv.getInstance().nextId();
        SmartLog.i("SdkPlayerHardImpl-j", "id:" + mId + ", new SdkPlayerHardImpl");
    }

    @Override
    public void audioPauseResume(boolean pause) {
        // Only audio is paused or restarted here. Unlike pause and resume, the decoder's accepting
        // flag and the no-video check are left unchanged.
        super.audioPauseResume(pause);
        if (audioPlayer != null) {
            if (pause) {
                audioPlayer.pause();
            } else {
                audioPlayer.start3();
            }
        }
    }

    @Override
    public VideoDisplay detachDisplay() {
        // Resets the display's video size to 0x0 and detaches it by this player's id. Returns the
        // detached display, or null when none was attached.
        VideoDisplay mSurfaceView2 = mSurfaceView;
        if (mSurfaceView2 != null) {
            mSurfaceView2.resetVideoSize(0, 0);
            mSurfaceView2.detach(mId);
            mSurfaceView = null;
        }
        SmartLog.i("SdkPlayerHardImpl-j", "id:" + mId + ", sphi detachDisplay.");
        return mSurfaceView2;
    }

    @Override
    public void pause() {
        // Stops audio and makes the decoder stop accepting input. The pending no-video check is
        // cancelled so that a paused stream is not reported as missing video, but the decode loop
        // (message 20) keeps being scheduled.
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
        if (hardDecoder != null) {
            hardDecoder.accepting = false;
        }
        if (!PlaybackState.isNoVideoCheckDisabled()) {
            SmartLog.i("pause PLAYER_CHECK_NO_VIDEO");
            SdkUtils.removeHandlerMessages(messageHandler, 40);
        }

    }

    @Override
    public void release() {
        // Passes true, so the display is asked to release its surface as well.
        release(true);
    }

    @Override
    public void removeFirstFrameTimeout() {
        SdkUtils.removeHandlerMessages(messageHandler, 40);
    }

    @Override
    public void resume() {
        if (audioPlayer != null) {
            audioPlayer.start3();
        }
        if (hardDecoder != null) {
            hardDecoder.accepting = true;
        }

        // Reset to -1 so the first decode after resuming does not report the pause as a frame
        // interval.
        lastFrameReportTime = -1;
        if (!PlaybackState.isNoVideoCheckDisabled()) {
            SmartLog.i("resume PLAYER_CHECK_NO_VIDEO");
            SdkUtils.removeHandlerMessages(messageHandler, 40);
            // Re-arms the no-video check with the full timeout. Any earlier check is removed
            // first, so only one check is pending.
            SdkUtils.sendDelayedMessage(messageHandler, 40, PlaybackState.getNoVideoTimeout());
        }

    }

    @Override
    public void setDataSource(DataSource data_src) {
        // Ignored once started. The cast requires a SmartDataSource; any other DataSource throws
        // ClassCastException. The player's listener is registered for both streams, and the source
        // receives the player's id.
        synchronized (this.lock) {
            if (this.started) return;
            this.mDataSource = (SmartDataSource) data_src;
            this.mDataSource.setOnAudioStreamChangedListener(streamListener);
            this.mDataSource.setOnVideoStreamChangedListener(streamListener);
            this.mDataSource.setId(this.mId);
        }
    }

    @Override
    public void setDisplay(VideoDisplay display) {
        // Ignored once started. A null display is only logged, and any display already set stays
        // in place.
        synchronized (this.lock) {
            if (this.started) {
                return;
            }
            if (display != null) {
                this.mSurfaceView = display;
                this.mSurfaceView.init(2, this.mId);
            } else {
                SmartLog.e("SdkPlayerHardImpl-j", "id:" + mId + ", Display is null, attach fail");
            }
        }
    }

    @Override
    public int start() {
        synchronized (this.lock) {
            // Calling start a second time has no effect and returns 0. It returns -4 when the
            // source or the display is missing. Otherwise it returns whatever the data source's
            // start returned, and the handler thread is created whatever that value is.
            if (this.started) {
                return 0;
            }

            if (mDataSource == null || mSurfaceView == null) {
                return -4;
            }

            SmartLog.i("SdkPlayerHardImpl-j", "id:" + mId + ", start");
            int result = mDataSource.start();
            // The data source is registered to handle the display's key events; stop clears this
            // again.
            mSurfaceView.setKeyEventHandler(mDataSource);

            handlerThread = new HandlerThread("PlayerHardImpl_" + mId);
            handlerThread.start();
            messageHandler = new PlayerMessageHandler(handlerThread.getLooper());

            // Set before any message is processed, because handleMessage drops every message while
            // started is false.
            started = true;

            // Seeding these values makes the no-video check measure from the moment of starting
            // and keeps the first successful decode from reporting an interval.
            lastDataTime = System.currentTimeMillis();
            lastFrameReportTime = -1;
            lastDecodeNanos = System.nanoTime() / 1000;

            // 无视频数据检测
            SdkUtils.removeHandlerMessages(messageHandler, 40);
            SdkUtils.sendDelayedMessage(messageHandler, 40, PlaybackState.getNoVideoTimeout());

            return result;

        }
    }

    @Override
    public void stop() {
        // Teardown order: cancel the decode loop, stop the source, release the decoder, pause 5
        // ms, stop audio, clear the display's key handler, then end the message thread.
        synchronized (this.lock) {
            if (!this.started) return;
            SdkUtils.removeHandlerMessages(messageHandler, 20);
            if(mDataSource!=null)
                mDataSource.stop();

            if (hardDecoder != null) {
                hardDecoder.release();
                hardDecoder = null;
            }

            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (audioPlayer != null) {
                audioPlayer.stop();
                audioPlayer = null;
            }

            if (mSurfaceView != null) {
                mSurfaceView.setKeyEventHandler(null);
            }

            // 通知消息线程停止
            SdkUtils.sendHandlerMessage(messageHandler, 1);
            if (messageHandler != null) {
                // 支持的最长等待时间为3秒
                long end = System.currentTimeMillis() + 3000;
                while (this.started && Looper.myLooper() != messageHandler.getLooper()) {
                    try {
                        lock.wait(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (end < System.currentTimeMillis()) {
                        break;
                    }
                }

                // Forced to false even when the three-second wait ran out.
                this.started = false;
            }

            // messageHandler is left set here; release is what clears it.
            if (handlerThread != null) {
                handlerThread.quit();
                handlerThread = null;
            }
        }
        SmartLog.i("SdkPlayerHardImpl-j", "id:" + mId + ", stop.");
    }


    @Override
    public void stopByChange() {
        // Releases the decoder and audio the same way stop does, but it neither stops the source
        // nor waits for the handler thread. It then calls release(true), which releases the source
        // and quits the thread; started is not cleared here.
        SdkUtils.removeHandlerMessages(messageHandler, 20);

        if (hardDecoder != null) {
            hardDecoder.release();
            hardDecoder = null;
        }

        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer = null;
        }

        release(true);
    }

    public class StreamListener implements DataSource.VideoStreamChangedListener, DataSource.AudioStreamChangedListener {

        @Override
        public void onAudioStreamChanged(DataSource source) {
            // Audio setup is moved to the handler thread with a 1 ms delay. Message 10 creates a
            // player only if none exists, so repeated changes reuse it.
            SdkUtils.sendDelayedMessage(messageHandler, 10, 1);
        }

        @Override
        public void onVideoStreamChanged(DataSource source, int videoOrientation) {
            // When a Context is present, the orientation is applied directly unless the source's
            // common states lock it. Without a Context it is passed to the size listener instead.
            if (mActivity != null) {
                if (!(mDataSource != null && mDataSource.commonStates != null && mDataSource.commonStates.orientationLocked)) {
                    OrientationHelper.applyOrientation(mActivity,videoOrientation);
                }
            } else if (mOnVideoSizeChangedListener != null) {
                mOnVideoSizeChangedListener.onOrientationChanged(HardDecodePlayer.this, videoOrientation);
            }
        }

        @Override
        public void onVideoStreamSizeChanged(DataSource source,
                                             int videoWidth, int videoHeight, boolean FORCE_VIDEOSTREAM_START) {
            // The render size is updated at once on the caller's thread. Decoder setup is deferred
            // to message 11, with width and height in arg1 and arg2 and the force flag boxed in
            // obj.
            if (mSurfaceView != null && mSurfaceView instanceof RenderProvider) {
                HardRender player_render = ((RenderProvider) mSurfaceView).getRender();
                if (player_render != null)
                    player_render.setVideoSize(videoWidth, videoHeight);
            }

            if (messageHandler != null) {
                Message message = messageHandler.
                        obtainMessage(11, videoWidth, videoHeight);
                message.obj = FORCE_VIDEOSTREAM_START;

                messageHandler.sendMessageDelayed(message, 0);
            }
        }
    }


    public class PlayerMessageHandler extends Handler {
        public PlayerMessageHandler(Looper master_Looper) {
            super(master_Looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Every message is dropped once started is false, including message 1 when the player
            // is already stopped.
            if (!started) return;

            switch (msg.what) {
                case 1: // 停止
                    started = false;
                    break;
                case 20: // 解码下一帧
                    decodeNextFrame();
                    break;
                case 10: // 音频流变化
                    SmartLog.i("SdkPlayerHardImpl-j", "id:" + mId + ", PLAYER_AUDIOSTREAM_CHANGED");
                    if (audioPlayer == null) {
                        audioPlayer = new AudioPlayer();
                        audioPlayer.onStatus(mId);
                        audioPlayer.open(mDataSource);
                    }
                    break;
                case 11: // 视频流开始
                    SmartLog.i("SdkPlayerHardImpl-j", "id:" + mId + ", PLAYER_VIDOESTREAM_START" + " arg1=" + msg.arg1 + ",arg2=" + msg.arg2);

                    // When no Surface is available, message 11 is posted again every 10 ms until
                    // one is. The new message carries only width and height because obj is not
                    // copied, so a retried message does not force a new decoder.
                    if (mSurfaceView == null || mSurfaceView.getSurface() == null) {

                        // Surface not ready yet, try again in 10 ms
                        Handler handler = messageHandler;
                        int _w = msg.arg1;
                        int _h = msg.arg2;
                        Message message;
                        if (handler != null) {
                            message = handler.obtainMessage(11, _w, _h);
                        } else {
                            message = new Message();
                            message.what = 11;
                            message.arg1 = _w;
                            message.arg2 = _h;
                        }

                        Handler handler2 = messageHandler;
                        if (handler2 != null) {
                            handler2.sendMessageDelayed(message, 10);
                        }
                        break;
                    }

                    // When the force flag is true, the existing decoder is released so that a new
                    // one is built from the current TCP video format.
                    if (msg.obj != null && msg.obj instanceof Boolean) {
                        if ((Boolean) msg.obj) {
                            if (hardDecoder != null) {
                                hardDecoder.release();
                                hardDecoder = null;
                            }
                        }
                    }

                    // A new decoder is created only when none exists. Otherwise the new size is
                    // just passed to onVideoSize.
                    if (hardDecoder == null) {
                        hardDecoder = new VideoDecoder2(mDataSource.getTcpVideoFormat(), new DecoderEventListener() {
                            @Override
                            public void onError(int errorCode, Exception e) {
                                SmartLog.ex("TCP_RENDER_ERR", e);
                                if (mOnHardDecodeErrorListener != null) {
                                    // Errors are forwarded to the hard-decode error listener
                                    // unless the code is 60520004.
                                    if (errorCode != 60520004
                                            && errorCode != 60520004) {
                                        mOnHardDecodeErrorListener.onHardDecodeError(errorCode, e.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onDecoderCreated(String name) {
                                // The decoder name is always stored in ErrorState. The session's
                                // decodeInfo keeps only the first name, because it is written only
                                // while empty.
                                ErrorState.decoderName = name;
                                if (mDataSource != null) {
                                    SessionStats baseInfo = mDataSource.baseInfo;
                                    if (baseInfo != null) {
                                        DecodeInfo decodeInfo = baseInfo.decodeInfo;
                                        if (decodeInfo != null && TextUtils.isEmpty(decodeInfo.decoderName)) {
                                            decodeInfo.decoderName = name;
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFrameDecoded(int srcWidth, int srcHeight) {
                                // When a data source exists, its video dimensions are reported in
                                // place of the decoder's source size.
                                PlaybackState.setVideoStarted(true);
                                if (firstFramePending) {
                                    firstFramePending = false;

                                    if (mOnVideoSizeChangedListener != null) {
                                        int width = srcWidth;
                                        int height = srcHeight;
                                        if (mDataSource != null) {
                                            width = mDataSource.videoWidth;
                                            height = mDataSource.videoHeight;
                                        }
                                        mOnVideoSizeChangedListener.onVideoSize(HardDecodePlayer.this, width, height);
                                        if (mDataSource != null) {
                                            mDataSource.internalListener.onEvent("firstVideoStream", "first frame");
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onOutputFormat(MediaFormat format) {
                                // 更新格式信息，并交给渲染
                                if (mDataSource == null) return;

                                SessionStats sdkTrackingData = mDataSource.baseInfo;

                                if (sdkTrackingData != null && format != null) {
                                    String formatString = format.toString();
                                    // Only the first output format of a session is recorded for
                                    // stats.
                                    if (TextUtils.isEmpty(sdkTrackingData.outputFormat)) {
                                        sdkTrackingData.outputFormat = formatString;
                                    }
                                }

                                // The format goes to the render only when passFormatToRender is
                                // set and the display supplies a non-null render.
                                if (mDataSource.commonStates == null || !mDataSource.commonStates.passFormatToRender) {
                                    return;
                                }

                                if (mSurfaceView == null || !(mSurfaceView instanceof RenderProvider)) {
                                    return;
                                }

                                HardRender render = ((RenderProvider) mSurfaceView).getRender();
                                if (render == null) return;

                                render.handlerFormat(format, SmartDataSource.decodeMime);
                            }

                            @Override
                            public void onDecodeTime(int decodeTime) {
                                if (mDataSource != null) {
                                    mDataSource.collectDecodeTime(decodeTime);
                                }
                            }

                        });

                        VideoDecoder2 decoder = hardDecoder;

                        Surface surface = mSurfaceView.getSurface();

                        DecodeResult decodeResult;
                        // init is skipped when the config lacks a positive width and height. An
                        // exception from init is reported to the frame listener as 60520001. In
                        // every case the decode loop is started below.
                        if (decoder.config == null || decoder.config.width <= 0 || decoder.config.height <= 0) {
                            decodeResult = DecodeResult.REQUEST_SLI;
                        } else {
                            try {
                                decoder.init(surface, decoder.config.width, decoder.config.height);

                            } catch (Exception e) {
                                if (decoder.frameListener != null) {
                                    decoder.frameListener.onError(60520001, e);
                                }
                                decodeResult = DecodeResult.REQUEST_SLI;
                            }
                        }

                        // Any pending decode message is removed before a new one is posted, so
                        // only one self-rescheduling decode chain is running.
                        SdkUtils.removeHandlerMessages(messageHandler, 20);
                        SdkUtils.sendHandlerMessage(messageHandler, 20);
                    } else if (mOnVideoSizeChangedListener != null) {
                        mOnVideoSizeChangedListener.onVideoSize(HardDecodePlayer.this, msg.arg1, msg.arg2);
                    }

                    // onVideoSizeChanged fires only after the first frame, and only when the
                    // display reports that the size differs from what it has.
                    if (mSurfaceView != null) {
                        boolean videoSizeChanged = mSurfaceView.isVideoSizeChanged(msg.arg1, msg.arg2);
                        if (!firstFramePending && videoSizeChanged && mOnVideoSizeChangedListener != null) {
                            mOnVideoSizeChangedListener.onVideoSizeChanged(HardDecodePlayer.this, msg.arg1, msg.arg2);
                        }
                    }
                    break;
                case 12: // 视频流停止
                    SmartLog.i("SdkPlayerHardImpl-j", "id:" + mId + ", PLAYER_VIDOESTREAM_STOP");
                    // Releases the decoder and cancels the decode loop. A later message 11 builds
                    // a new decoder.
                    if (hardDecoder != null) {
                        hardDecoder.release();
                        hardDecoder = null;
                    }

                    SdkUtils.removeHandlerMessages(messageHandler, 20);
                    break;

                case 30: // 首帧
                    if (firstFramePending) {
                        firstFramePending = false;

                        if (mOnVideoSizeChangedListener != null) {
                            // Reports the source's video format dimensions and marks video as
                            // started. Like onFrameDecoded, it sends the firstVideoStream event.
                            AudioConfig videoFormat = mDataSource.getVideoFormat();
                            PlaybackState.setVideoStarted(true);
                            mOnVideoSizeChangedListener.onVideoSize(HardDecodePlayer.this, videoFormat.width, videoFormat.height);
                            if (mDataSource != null) {
                                mDataSource.internalListener.onEvent("firstVideoStream", "first frame");
                            }
                        }
                    }
                    break;
                case 40: // 无视频数据检测
                    // Worked example: with a 5000 ms timeout and data last seen 3000 ms ago, the
                    // check is posted again in 2000 ms. Once 5000 ms or more have passed, the
                    // error path runs instead.
                    long delay = System.currentTimeMillis() - lastDataTime;

                    long videoNoDataTimeout = PlaybackState.getNoVideoTimeout();

                    if (delay >= videoNoDataTimeout) {
                        if (mOnVideoSizeChangedListener != null && mOnVideoSizeChangedListener instanceof PlayDataListener) {
                            PlayDataListener playDataListener = (PlayDataListener) mOnVideoSizeChangedListener;
                            SmartLog.i("SdkPlayerHardImpl-j", "no video data timeout: " + videoNoDataTimeout);
                            // When the check is disabled, the handler returns without posting
                            // another check, which ends the cycle.
                            if (PlaybackState.isNoVideoCheckDisabled()) {
                                return;
                            }
                            // The error is handled only while videoErrorHandled is false. When the
                            // connection mode is 1, the error is recorded but not reported, and
                            // the player stops either way. stop runs on this thread, so it skips
                            // its wait loop.
                            if (mDataSource != null && mDataSource.commonStates != null && !mDataSource.commonStates.videoErrorHandled) {
                                mDataSource.commonStates.setErrorCode(60504001);
                                int mode = 0;
                                if (mDataSource.commonStates.connState != null) {
                                    mode = mDataSource.commonStates.connState.mode;
                                }
                                if (mode != 1) {
                                    StatReporter.reportError(60504001);
                                    if(mDataSource!=null && mDataSource.internalListener!=null){
                                        mDataSource.internalListener.onError(60504001);
                                    }
                                    // The first argument is true unless the log level is 1.
                                    playDataListener.onPlayError(AppContext.getLogLevel() != 1, 60504001);
                                }
                                stop();
                            }
                        }
                    } else if (videoNoDataTimeout > delay) {
                        delay = videoNoDataTimeout - delay;
                        if (!PlaybackState.isNoVideoCheckDisabled()) {
                            SdkUtils.sendDelayedMessage(messageHandler, 40, delay);
                        }
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    private void decodeNextFrame() {
        // Delay in ms before the next pass: 10 by default, 200 when the decoder answers PAUSE, and
        // 20 after an exception.
        int diffTime = 10;
        if (!started) {
            return;
        }
        if (mDataSource == null) {
            return;
        }
        int size = mDataSource.popVideoFrame(inputBuffer, 10);
        // inputBuffer may still hold a frame kept from a failed decode, so it is copied into
        // frameBuffer whenever it has data. All four timestamps are then replaced by the current
        // nanoTime, so pacing follows arrival time and not stream time.
        if (inputBuffer.haveData()) {

            frameBuffer.copyFrom(inputBuffer);

            frameBuffer.dts = System.nanoTime();
            frameBuffer.pts = System.nanoTime();
            frameBuffer.discardPts = System.nanoTime();
            frameBuffer.discardDts = System.nanoTime();

            inputBuffer.reset();
        }

        // Decoding happens only when the pop reported a positive size; otherwise the loop just
        // reschedules.
        if (size > 0) {

            try {
                // When skipVideoDecode is set, frames are popped and then dropped without
                // decoding, and lastDataTime is not refreshed, so the no-video check can still
                // fire.
                if (mDataSource == null || mDataSource.commonStates == null || !mDataSource.commonStates.skipVideoDecode) {
                    if (lastPts > 0 && lastWallTime > 0 && frameBuffer != null) {

                        // lastPts is raised to the previous frame's discardPts if that is larger,
                        // before the gap is measured.
                        if (frameBuffer.discardPts > lastPts) {
                            lastPts = frameBuffer.discardPts;
                        }

                        //frameBuffer.pts 不一定按照顺序出现 -> 计算 diffPts < 0
                        long diffPts = frameBuffer.pts - lastPts - (System.currentTimeMillis() - lastWallTime);
                        diffPts -= 4;

                        if (diffPts > 0) {
                            if (diffPts < 200) {
                                try {
                                    Thread.sleep(diffPts);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    lastPts = frameBuffer.pts;
                    lastWallTime = System.currentTimeMillis();

                    // Refreshed for every frame that reaches the decode step, even one that later
                    // fails, which keeps the no-video check satisfied.
                    lastDataTime = System.currentTimeMillis();
                    lastDecodeNanos = System.nanoTime() / 1000;

                    VideoDecoder2 decoder = hardDecoder;

                    // 硬解码
                    byte[] data = frameBuffer.data;
                    final long timeOut = lastDecodeNanos;
                    DecodeResult hardDecodeResult = DecodeResult.ERROR;
                    try {
                        // decodeFrame runs only while the decoder is running; otherwise the result
                        // stays ERROR and the frame is kept. An exception marks the decoder as not
                        // running and reports 60520002, so later passes keep the frame without
                        // decoding it. If no decoder exists yet, the dereference throws into the
                        // outer catch, which drops the buffered frame and retries in 20 ms.
                        if (decoder.running) {
                            hardDecodeResult = decoder.decodeFrame(data, timeOut);
                        }
                    } catch (Exception ex) {
                        decoder.running = false;
                        if (decoder.frameListener != null) {
                            decoder.frameListener.onError(60520002, ex);
                        }
                    }

                    if (hardDecodeResult == DecodeResult.OK) {
                        // 报告
                        if (mDataSource != null) {
                            long now = System.currentTimeMillis();

                            // Reports the interval in ms between consecutive successful decodes.
                            // The first success after start or resume only records its time.
                            if (lastFrameReportTime > 0) {
                                int diff = (int) (now - lastFrameReportTime);
                                HttpClient.reportFrameInterval(mDataSource.sdkTrackingData, diff);
                            }

                            lastFrameReportTime = now;
                        }
                    } else if (hardDecodeResult == DecodeResult.PAUSE) {
                        diffTime = 200;
                    } else {
                        // 没解码出来，保留数据下次再用
                        inputBuffer.copyFrom(frameBuffer);
                    }
                }

            } catch (Exception ex) {
                SmartLog.e("SdkPlayerHardImpl-j", "id:" + mId + ", onDeocde, Exception:" + ex);

                inputBuffer.reset();
                diffTime = 20;
            }
        }

        // The loop keeps itself going by posting message 20 again; stop, stopByChange and message
        // 12 break it by removing that message.
        SdkUtils.sendDelayedMessage(messageHandler, 20, diffTime);
    }

    @Override
    public void release(boolean releaseSurface) {
        // The source is released before its listeners are cleared. After this call start returns
        // -4 unless a new source and display are set, although the thread and listener created in
        // the constructor are not rebuilt.
        if (mDataSource != null) {
            mDataSource.release();
            mDataSource.setOnAudioStreamChangedListener(null);
            mDataSource.setOnVideoStreamChangedListener(null);
            mDataSource = null;
        }

        if (mSurfaceView != null) {
            mSurfaceView.release(releaseSurface);
            mSurfaceView = null;
        }

        if (messageHandler != null) {
            // Removing every callback and message before quitting keeps a pending decode or
            // no-video check from running on a player that has been released.
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }

        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }

        mActivity = null;

        streamListener = null;

        SmartLog.i("SdkPlayerHardImpl-j", "id:" + mId + ", sphi release.");
    }
}
