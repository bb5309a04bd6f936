package com.smart.play;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.armvm.videorender.TcpVideoRender;
import com.garritor.AppContext;
import com.garritor.CommonStates;
import com.garritor.ConnParams;
import com.garritor.MediaTransfer;
import com.garritor.ReportData;
import com.garritor.SessionStats;
import com.garritor.WebRtcDataSource;
import com.smart.base.DataSourceListener;
import com.smart.base.PlayDataListener;
import com.smart.base.PlayInfo2;
import com.smart.base.ResultCallback;
import com.smart.base.VideoFrame;
import com.smart.log.SmartLog;
import com.smart.play.api.SdkView;
import com.smart.sdk.PhoneCtrlSdkManager;

import java.util.HashMap;

/**
 * Runs one cloud phone stream: builds the data source for the chosen protocol (the socket
 * stream, or WebRTC negotiated over it), the display on the SdkView's render view and the
 * hardware or software player, turns their events into DataSourceListener calls for the SDK
 * front, and carries the front's controls (keys, text, clipboard, sensors, quality) to the stream.
 */
public class PlayControlManager {
    private static final String TAG = "PlayControlManager";

    private static volatile String chkH265Host;
    private static volatile String logSource;
    private static volatile boolean sdkHandleNotSupportVideo = true;
    private static volatile boolean autoCheckH265 = false;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DataSourceListener listener;
    private PlayCallback playCallback;
    private PhoneCtrlSdkManager phoneCtrlManager;

    private PlayInfo2 playInfo;
    private String sessionId;
    private String packageName;
    private int gatewayMode;
    private int secure;
    private boolean useSWDecode;
    private SdkView sdkView;

    private SmartDataSource dataSource;
    private BasePlayer player;
    private SdkViewDisplay display;
    private CommonStates commonStates;

    private int protocolMode = 2;
    private int width = 720, height = 1280, fps = 30, bitrate = 2048;
    private int forceEncodeType = -1;
    private int businessType;
    private int inputMode;
    private int playMode;
    private int defaultRotation;
    private long foregroundTimeout, backgroundTimeout, pauseTimeout;
    private boolean audioPlay = true;
    private boolean commandEnabled = true;
    private boolean autoTcp = false;
    private boolean reconnecting;
    private boolean gameScreenRotate = true, autoSwitchDecodeMode = true, notScreenRotation, evaData;
    private boolean useSdkCollectAudio = true, useSdkCollectVideo = true, customPermission, autoControlQuality;
    private boolean checkYuvCut = true;
    private Boolean forcePortrait = Boolean.FALSE;
    private PlayInfo2.LevelConfig[] videoLevels;

    public PlayControlManager(Context context) {
        this.context = context;
    }

    /** Process-wide load: keeps the application and the H.265 auto-check setting. */
    public static void init(Application app, HashMap<String, Object> access) {
        if (app != null) {
            AppContext.application = app;
            AppContext.appContext = app.getApplicationContext();
        }
        Object check = access != null ? access.get("autoCheckH265") : null;
        autoCheckH265 = check instanceof Boolean && (Boolean) check;
    }

    public static void setChkH265Host(String host) {
        chkH265Host = host;
    }

    public static void setLogSource(String source) {
        logSource = source;
    }

    public static void setSdkHandleNotSupportVideo(boolean handle) {
        sdkHandleNotSupportVideo = handle;
    }

    /** Clears the playback milestones and flags left by the last stream. */
    public static void clearPlayState() {
        PlaybackState.resetMilestones();
        PlaybackState.setRotation(0);
    }

    /** Passes a coded result (a WebRTC log line) on to the given callback. */
    public static void notifyResult(Application app, ResultCallback callback, int code, String message) {
        if (callback != null) {
            callback.onResult(code, message);
        }
    }

    /** A native WebRTC call failed: the stream is reported broken. */
    public static void notifyJniException(PlayControlManager manager, PlayDataListener listener, Exception e, String message) {
        SmartLog.ex("webrtc jni exception: " + message, e);
        if (listener != null) {
            listener.onError(true, 60508003, message == null ? String.valueOf(e) : message);
        }
    }

    /** The hardware decoder failed: with automatic switching the stream is restarted on the software decoder. */
    public static void onHardDecodeError(PlayControlManager manager, int code, String msg) {
        SmartLog.e(TAG, "hard decode error " + code + ": " + msg);
        if (manager == null) return;
        if (manager.autoSwitchDecodeMode) {
            manager.useSWDecode = true;
            manager.mainHandler.post(manager::restartPlay);
        } else if (manager.listener != null) {
            manager.listener.onPlayError(null, code, msg);
        }
    }

    // ---- settings ----

    public void setDataSourceListener(DataSourceListener l) { this.listener = l; }
    public void setPlayCallback(PlayCallback callback) { this.playCallback = callback; }
    public void setPhoneCtrlManager(PhoneCtrlSdkManager manager) {
        this.phoneCtrlManager = manager;
        this.playCallback = manager;
    }
    public void setNoVideoDataTimeout(long seconds) { PlaybackState.setNoVideoTimeout(seconds); }
    public void setGameScreenRotate(boolean b) { gameScreenRotate = b; }
    public void setAutoSwitchDecodeMode(boolean b) { autoSwitchDecodeMode = b; }
    public void setForcePortrait(Boolean b) { forcePortrait = b == null ? Boolean.FALSE : b; }
    public void setDefaultRotation(int r) { defaultRotation = r; }
    public void setUseSdkCollectAudio(boolean b) {
        useSdkCollectAudio = b;
        MediaTransfer.collectAudio = b;
    }
    public void setUseSdkCollectVideo(boolean b) {
        useSdkCollectVideo = b;
        MediaTransfer.collectVideo = b;
    }
    public void setCustomPermission(boolean b) {
        customPermission = b;
        if (dataSource != null) dataSource.setCustomPermission(b);
    }
    public void setForceEncodeType(int t) { forceEncodeType = t; }
    public void setProtocolMode(int mode) { protocolMode = mode == 1 ? 1 : 2; }
    public void setEvaData(boolean b) { evaData = b; }
    public void setNotScreenRotation(boolean b) { notScreenRotation = b; }
    public void setPlayMode(int mode) { playMode = mode; }
    public void setPauseTimeout(long ms) { pauseTimeout = ms; }
    public void setBusinessType(int t) { businessType = t; }
    public void setAutoControlQuality(boolean b) { autoControlQuality = b; }
    public void setCheckYuvCut(boolean b) { checkYuvCut = b; }
    public void setAutoTcp(boolean b) {
        autoTcp = b;
        if (dataSource != null) dataSource.setAutoTcp(b);
    }
    public void setVideoLevels(PlayInfo2.LevelConfig[] levels) {
        videoLevels = levels;
        if (dataSource != null && levels != null) dataSource.setLevelConfigs(levels);
    }
    public void setTimeouts(long foreground, long background) {
        foregroundTimeout = foreground;
        backgroundTimeout = background;
        if (dataSource != null) dataSource.setNoOpsTimeOut(foreground, background);
    }
    public void setReconnecting(boolean b) {
        reconnecting = b;
        if (dataSource != null) dataSource.setReconnectable(b);
    }
    public void setPlayInfo(PlayInfo2 info) { playInfo = info; }
    public void setSessionId(String id) {
        sessionId = id;
        if (dataSource != null) dataSource.setSessionId(id);
    }

    public void setAudioPlay(boolean play) {
        audioPlay = play;
        if (commonStates != null) commonStates.audioMuted = !play;
        if (player != null) player.audioPauseResume(!play);
    }

    public boolean isVolumeOn() {
        return audioPlay;
    }

    public int setCommandEnabled(boolean enable) {
        commandEnabled = enable;
        if (commonStates != null) commonStates.controlEnabled = enable;
        return dataSource != null ? dataSource.setWriteEnabled(enable) : -1;
    }

    public boolean isCommandEnabled() {
        return commandEnabled;
    }

    public void setInputMode(int mode) {
        inputMode = mode;
        if (dataSource != null) dataSource.setInputChange(mode);
    }

    /** Resizes the stream; sent at once when playing, else used by the next start. */
    public int setStreamProfile(int width, int height, int fps, int bitrate) {
        if (width > 0) this.width = width;
        if (height > 0) this.height = height;
        if (fps > 0) this.fps = fps;
        if (bitrate > 0) this.bitrate = bitrate;
        if (dataSource != null && dataSource.started()) {
            return dataSource.setVideoLevel(this.width, this.height, 0, this.bitrate, this.fps);
        }
        return 0;
    }

    public void setRotation(int autoRotation, int userRotation) {
        if (dataSource != null) dataSource.setRotation(autoRotation, userRotation);
    }

    // ---- session ----

    /**
     * Prepares the stream for playInfo on the SdkView. Returns 0 when ready, -1 for missing play
     * info or view, -2 when the data source refused the play info.
     */
    public int startPlay(PlayInfo2 info, boolean useSWDecode, String packageName, int gatewayMode, int secure,
                         SdkView view, DataSourceListener l) {
        if (info == null || view == null) {
            return -1;
        }
        if (l != null) listener = l;
        this.playInfo = info;
        this.useSWDecode = useSWDecode;
        this.packageName = packageName;
        this.gatewayMode = gatewayMode;
        this.secure = secure;
        this.sdkView = view;
        AppContext.setLogLevel(protocolMode);
        PlaybackState.resetMilestones();

        commonStates = new CommonStates(context);
        commonStates.audioMuted = !audioPlay;
        commonStates.controlEnabled = commandEnabled;
        commonStates.ignoreScreenRotation = notScreenRotation;
        commonStates.orientationLocked = Boolean.TRUE.equals(forcePortrait);

        int id = SdkEnv.getInstance().nextId();
        if (protocolMode == 2) {
            dataSource = new WebRtcDataSource(view.getWebRtcRender(), 0, playListener);
        } else {
            dataSource = new SmartDataSource(id, playListener);
        }
        dataSource.setCommonStates(commonStates);
        dataSource.setAutoTcp(autoTcp);
        dataSource.setCustomPermission(customPermission);
        dataSource.setYSPlayInfo(info);
        ReportData tracking = new ReportData();
        tracking.baseInfo = new SessionStats();
        dataSource.setSdkTrackingData(tracking);
        dataSource.baseInfo = tracking.baseInfo;

        PlayInfo2.LevelConfig level = videoLevels != null && videoLevels.length > 0 ? videoLevels[0] : null;
        int result = dataSource.startPlay(info, packageName, gatewayMode, secure, level, 0);
        if (result != 0) {
            SmartLog.e(TAG, "data source refused play info: " + result);
            dataSource.stop();
            dataSource.release();
            dataSource = null;
            return -2;
        }
        if (sessionId != null) {
            dataSource.setSessionId(sessionId);
        }
        if (protocolMode != 2) {
            TcpVideoRender render = view.getVideoRender();
            if (useSWDecode) {
                render.setSoftRender(true);
            } else {
                render.setHardRender(0);
            }
            display = new SdkViewDisplay();
            display.setSurfaceView(render);
            display.attach(1, id);
            BasePlayer made = useSWDecode ? new SdkPlayerSoftImpl(context) : new HardDecodePlayer(context);
            made.setOnVideoSizeChangedListener(playListener);
            made.setOnPlayerErrorListener(playListener);
            made.setOnHardDecodeErrorListener((code, msg) -> onHardDecodeError(this, code, msg));
            player = made;
            player.setDataSource(dataSource);
            player.setDisplay(display);
        }
        return 0;
    }

    /** Opens the stream prepared by startPlay; 0 when connecting started. */
    public int startPlaying() {
        if (dataSource == null) {
            return -1;
        }
        if (foregroundTimeout > 0 || backgroundTimeout > 0) {
            dataSource.setNoOpsTimeOut(foregroundTimeout, backgroundTimeout);
        }
        if (player != null) {
            return player.start();
        }
        return dataSource.start();
    }

    /** Tears the stream down and builds it again from the current play info. */
    public void restartPlay() {
        PlayInfo2 info = playInfo;
        SdkView view = sdkView;
        stopPlay();
        if (info == null || view == null) {
            return;
        }
        if (startPlay(info, useSWDecode, packageName, gatewayMode, secure, view, listener) == 0) {
            startPlaying();
        }
    }

    public void stopPlay() {
        if (player != null) {
            player.stop();
            player.release(true);
            player = null;
        }
        if (dataSource != null) {
            dataSource.stop();
            dataSource.release();
            dataSource = null;
        }
        if (display != null) {
            display.release(true);
            display = null;
        }
        if (commonStates != null) {
            commonStates.stopped = true;
        }
        if (sdkView != null) {
            sdkView.removeRenders();
        }
    }

    public void release() {
        stopPlay();
        listener = null;
        playCallback = null;
        phoneCtrlManager = null;
        sdkView = null;
    }

    public void pausePlay() {
        if (player != null) player.pause();
        if (dataSource != null) {
            dataSource.netPause();
            dataSource.resetTime(false);
        }
        if (dataSource instanceof WebRtcDataSource) ((WebRtcDataSource) dataSource).pause();
    }

    public void resumePlay() {
        if (dataSource instanceof WebRtcDataSource) ((WebRtcDataSource) dataSource).resume();
        if (dataSource != null) {
            dataSource.netResume();
            dataSource.resetTime(true);
        }
        if (player != null) player.resume();
    }

    public String currentInstanceNo() {
        return playInfo != null ? playInfo.getInstanceNo() : ConnParams.instanceNo;
    }

    // ---- controls ----

    public void requestIFrame() {
        if (dataSource != null) dataSource.sendIframe();
    }

    /** action as BaseSdk sends it: 0 down, 1 up, -1 a click (both). Mirrored to the controlled phones. */
    public void sendKeyCode(int action, int keyCode) {
        if (dataSource == null || !commandEnabled) return;
        if (action != 1) {
            dataSource.sendKeyEvent(DataSource.ACTION_KEY_DOWN, keyCode);
            if (playCallback != null) playCallback.sendKeyEvent(keyCode, true);
        }
        if (action != 0) {
            dataSource.sendKeyEvent(DataSource.ACTION_KEY_UP, keyCode);
            if (playCallback != null) playCallback.sendKeyEvent(keyCode, false);
        }
    }

    public void sendText(String text) {
        if (dataSource == null || text == null) return;
        dataSource.sendString(text);
        if (playCallback != null) playCallback.sendStringInput(text);
    }

    public void sendClipboard(String text) {
        if (dataSource != null && text != null) dataSource.sendCopy(text);
    }

    public int sendSensor(int type, float x, float y, float z) {
        if (dataSource == null) return -1;
        int r = dataSource.writeSensor(type, x, y, z);
        if (playCallback != null) playCallback.sendSensorData(type, x, y, z);
        return r;
    }

    public int sendGpsData(float longitude, float latitude, float altitude, float floor, float hAccuracy,
                           float vAccuracy, float speed, float direction, String timestamp) {
        if (dataSource == null) return -1;
        int r = dataSource.sendInputLocation(longitude, latitude, altitude, floor, hAccuracy, vAccuracy, speed, direction, timestamp);
        if (playCallback != null) playCallback.sendLocation(longitude, latitude);
        return r;
    }

    public int sendTransMessage(int type, String data, String service) {
        if (dataSource == null) return -1;
        if (playCallback != null) playCallback.sendServiceMessage(service, data);
        return dataSource.sendTransparentMsgReq(type, data, service);
    }

    /** The app asked to open the microphone for the cloud phone. */
    public void startMic() {
        if (dataSource != null) dataSource.aAVTransReq(DataSource.STREAM_MASK_AUDIO);
    }

    /** The app asked to open the camera for the cloud phone. */
    public void startCamera() {
        if (dataSource != null) dataSource.aAVTransReq(DataSource.STREAM_MASK_VIDEO);
    }

    // ---- events from the stream ----

    private final PlayDataListener playListener = new PlayDataListener() {
        private boolean firstFrame;
        private BasePlayer firstFramePlayer;

        @Override
        public void onConnected() {
            if (listener != null) listener.onConnect();
        }

        @Override
        public void onDisconnected(boolean notify, int errCode, String msg) {
            if (listener != null) listener.onDisconnectWithMsg(protocolMode == 2, errCode, msg);
        }

        @Override
        public void onPlayResult(boolean success, int code) {
            if (!success && listener != null) listener.onDisconnect(false, code);
        }

        @Override
        public void onReconnect(int type, int count) {
            if (listener != null) listener.onReconnect(count);
        }

        @Override
        public void onReconnectAttempt(int count) {
            if (listener != null) listener.onReconnect(count);
        }

        @Override
        public void onReconnectTimeout() {
            if (listener != null) listener.onDisconnectCode(60510004);
        }

        @Override
        public void onPreempted() {
            if (listener != null) listener.onDisconnectCode(60509001);
        }

        @Override
        public void onOfferResult(int result) {
            if (result != 0 && listener != null) listener.onStreamingProtocolChange(1);
        }

        @Override
        public void onPlayInfo(String info) {
            if (listener != null) listener.onInfo(info);
        }

        @Override
        public void onNetDelay(int delay) {
            if (listener != null) listener.onDelayTime(delay);
        }

        @Override
        public void onNetInfo(String info) {
            if (listener != null) listener.onInfo(info);
        }

        @Override
        public void onNotice(String notice) {
            if (listener != null) listener.onCloudNotify(0, notice);
        }

        @Override
        public void onCallBack(int type, String msg) {
            if (listener != null) listener.onCloudNotify(type, msg);
        }

        @Override
        public void onMessage(int type, String msg, String service) {
            if (listener != null) listener.onTransMsg(type, msg, service);
        }

        @Override
        public void onMessageV2(int type, String msg, String service) {
            if (listener != null) listener.onTransMsgRes(type, msg, service);
        }

        @Override
        public void onTransferMessage(String msg) {
            if (listener != null) listener.onOutCopy(msg);
        }

        @Override
        public void onInputCursor(int code) {
            if (listener != null) listener.onInputCursor(code);
        }

        @Override
        public void onRotationChanged(int rotation) {
            if (notScreenRotation) return;
            if (listener != null) listener.onPhoneRotation(rotation);
        }

        @Override
        public void onSensorInputOn() {
            if (listener != null) listener.onSensorData(0, 1);
        }

        @Override
        public void onApplyControl(String applyUserId) {
            if (listener != null) listener.onApplyCtrl(applyUserId);
        }

        @Override
        public void onApplyControlAnswer(String applyUserId, boolean accept) {
            if (listener != null) listener.onApplyCtrlAnswer(applyUserId, accept);
        }

        @Override
        public void onNoOpsTimeout(int type, long time) {
            if (listener != null) listener.onStreamTimeout(type, time);
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (listener != null) listener.onChangeResolution(width, height);
        }

        @Override
        public void onFirstFrame(VideoFrame frame, int width, int height) {
            if (listener != null) listener.onRenderFirstFrame(frame, width, height);
        }

        @Override
        public void onTouchSent(int action, int type, int count, int[] xs, int[] ys, float[] pressures, int[] size,
                                MotionEvent event) {
            if (listener != null) listener.onTouch(action, type, count, xs, ys, pressures, size, event);
        }

        @Override
        public void onVideoSize(BasePlayer p, int width, int height) {
            if (!firstFrame || p != firstFramePlayer) {
                firstFrame = true;
                firstFramePlayer = p;
                if (listener != null) listener.onRenderFirstFrame(new VideoFrame(width, height, System.currentTimeMillis()), width, height);
            }
        }

        @Override
        public void onVideoSizeChanged(BasePlayer p, int width, int height) {
            if (listener != null) listener.onFrameResolutionChange(null, width, height);
        }

        @Override
        public void onFirstFrame(BasePlayer p, int width, int height) {
            onVideoSize(p, width, height);
        }

        @Override
        public void onOrientationChanged(BasePlayer p, int orientation) {
            if (!notScreenRotation && listener != null) listener.onFramePhoneRotation(null, orientation);
        }

        @Override
        public void onRotationChanged(BasePlayer p, int rotation) {
            onRotationChanged(rotation);
        }

        @Override
        public void onError(BasePlayer p, int errCode, String msg) {
            if (listener != null) listener.onPlayError(null, errCode, msg);
        }
    };
}
