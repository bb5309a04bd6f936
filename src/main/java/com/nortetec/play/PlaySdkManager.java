package com.nortetec.play;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.armvm.api.SdkView;
import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.videorender.TcpVideoRender;
import com.garritor.CommonStates;
import com.nortetec.base.InternalListener;
import com.nortetec.base.PlayInitListener;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.av.HandlerAV;
import com.nortetec.base.check265.PoolTaskRunnable;
import com.nortetec.base.thread.MciThreadPool;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.base.util.ControlLineUtil;

import tracking.ErrorInfo2;
import tracking.PlaybackSessionInfo;
import tracking.PlaybackStats;
import tracking.SessionReport;
import tracking.TrackingUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Plays one cloud phone: it takes the device's play info, opens the stream session
 * (SWDataSource, the native transport) and a hardware-decoding player that draws into the
 * SdkView, and passes the app's controls (keys, text, clipboard, sensors, location, quality,
 * line, audio, keyboard) to the session. The session's events reach the app through the
 * SWDataSourceListener given to setParams.
 *
 * The native play library is loaded once per process. When it cannot be loaded, init reports
 * 10005 and start returns 10005, so the caller reports a failed connect instead of playing.
 */
public class PlaySdkManager {
    private static final String TAG = "PlaySdkManager";
    public static final String SDK_VERSION = "2.43.3";
    private static final String NATIVE_LIBRARY = "swplay";
    public static final int ERROR_LOAD_LIBRARY = 10005;
    private static final int ERROR_NOT_INITIALIZED = 20111;
    private static final int ERROR_INVALID_INFO = 20109;
    private static final int ERROR_NO_ADDRESS = 20110;
    private static final int ERROR_CREATE_SESSION = 20112;
    private static final long NET_TEST_INTERVAL_MS = 3000;

    private static volatile boolean useLocalSo = true;
    private static volatile boolean autoCheckH265 = false;
    private static volatile Boolean nativeLoaded;
    private static volatile String nativeError;

    protected final Activity activity;
    protected volatile boolean remoteKeyboardActive = true;
    /** The cloud phone's navigation bar state, as it last reported it. */
    protected volatile int navBarState;

    private SWDataSourceListener listener;
    private SdkView sdkView;
    private SWPlayInfo playInfo;
    private String packageName;
    private int apiLevel = 2;
    private int useWs;
    private boolean useSWDecode;

    private int width = 720;
    private int height = 1280;
    private int bitrate = 4096;
    private int fps = 30;
    private int orientation;
    private int defaultRotation;
    private int businessType;
    private int instanceType = -1;
    private int onlineType;
    private long foregroundTimeout;
    private long backgroundTimeout;
    private boolean reconnectable = true;
    private boolean autoControlVideoQuality;
    private boolean autoSwitchDecodeMode = true;
    private boolean forcePortrait;
    private boolean gameScreenRotate;
    private boolean checkYuvCut = true;
    private boolean controlEvent = true;
    private boolean fixedResolution;
    private boolean evaDataInstant;
    private boolean autoTcp = true;
    private boolean audioPlay = true;
    private boolean notScreenRotation;
    private int protocolMode = -1;
    private int forceEncodeType = -1;
    private int h265StreamMode = -1;
    private String traceId = "";
    private String saveVideoPath;
    private SWPlayInfo.VideoLevel[] videoLevels;

    private CommonStates commonStates;
    private SessionReport sdkTrackingData;
    private SWDataSource dataSource;
    private SWPlayerHardImpl player;
    private HardDisplay display;
    private volatile boolean started;
    private volatile boolean firstFrameRetried;

    private HandlerThread netTestThread;
    private Handler netTestHandler;

    public PlaySdkManager(Activity activity) {
        this.activity = activity;
        if (CommonUtils.sApplication == null && activity != null) {
            CommonUtils.sApplication = activity.getApplication();
        }
        HandlerAV.setContext(activity);
        if (activity != null) {
            HandlerAV.setWindow(activity.getWindow());
        }
    }

    // ---------- process-wide set-up ----------

    /**
     * Loads the native play library and starts its runtime; the listener gets 0, or 10005 when
     * the library is missing. With autoCheckH265 the phone's H.265 support check starts too.
     */
    public static void init(Application application, String soFile, int logLevel, boolean writeLogToFile,
                            PlayInitListener listener, String checkUrl, String appKey, String appSecret,
                            boolean checkLibrary, String logFilePath) {
        if (application != null) {
            CommonUtils.sApplication = application;
        }
        CommonUtils.setLogPath(logFilePath);
        boolean loaded = loadNativeLibrary(soFile);
        if (loaded) {
            try {
                SWRuntime.getInstance().init(application, appKey, logLevel, writeLogToFile, logFilePath);
            } catch (UnsatisfiedLinkError e) {
                loaded = false;
                nativeError = e.getMessage();
            }
        }
        if (autoCheckH265) {
            MciThreadPool.runInPool(new PoolTaskRunnable(0));
        }
        if (listener != null) {
            listener.initCallBack(loaded ? 0 : ERROR_LOAD_LIBRARY,
                    loaded ? "init success." : "load " + NATIVE_LIBRARY + " failed: " + nativeError);
        }
    }

    private static synchronized boolean loadNativeLibrary(String soFile) {
        if (nativeLoaded != null) {
            return nativeLoaded;
        }
        try {
            if (!useLocalSo && !TextUtils.isEmpty(soFile)) {
                System.load(soFile);
            } else {
                System.loadLibrary(NATIVE_LIBRARY);
            }
            nativeLoaded = true;
        } catch (UnsatisfiedLinkError | SecurityException e) {
            nativeError = e.getMessage();
            SWLog.c(TAG, "native play library not available: " + nativeError);
            StatisticsHelper.upErrLog(ERROR_LOAD_LIBRARY, "errCode: -12, info: can't find so");
            nativeLoaded = false;
        }
        return nativeLoaded;
    }

    public static void setUseLocalSo(boolean local) {
        useLocalSo = local;
    }

    public static void setAutoCheckH265(boolean check) {
        autoCheckH265 = check;
    }

    public static void setSdkHandleNotSupportVideo(boolean handle) {
        Util.setSdkHandleNotSupportVideo(handle);
    }

    /** Whether the session in use streams over a WebRTC mode rather than the socket. */
    public static boolean isUseWebRtc() {
        String type = DataSource.getProtocolType();
        return "p2p".equals(type) || "gw".equals(type) || "webrtc-quic".equals(type);
    }

    public String getVersion() {
        String so = null;
        if (Boolean.TRUE.equals(nativeLoaded)) {
            try {
                so = SWRuntime.getInstance().getSoVersion();
            } catch (UnsatisfiedLinkError e) {
                so = null;
            }
        }
        return so == null ? SDK_VERSION : SDK_VERSION + "-" + so;
    }

    // ---------- session set-up ----------

    public void setSWDataSourceListener(SWDataSourceListener listener) {
        this.listener = listener;
    }

    /** deviceInfo is the play info JSON (connData) of the device. */
    public int setParams(String deviceInfo, boolean useSWDecode, String packageName, int apiLevel, int useSSL,
                         SdkView sdkView, SWDataSourceListener listener) {
        SWPlayInfo info = SWPlayInfo.parse(deviceInfo);
        if (info == null) {
            SWLog.c(TAG, "setParams: device info is not valid JSON");
            return ERROR_INVALID_INFO;
        }
        return setParams(info, useSWDecode, packageName, apiLevel, useSSL, sdkView, listener);
    }

    public int setParams(SWPlayInfo info, boolean useSWDecode, String packageName, int apiLevel, int useSSL,
                         SdkView sdkView, SWDataSourceListener listener) {
        if (info == null) {
            return ERROR_INVALID_INFO;
        }
        if (info.getResultCode() != 0) {
            return info.getResultCode();
        }
        int versionRule = ControlRuleUtil.parseControlVersionRule(info);
        if (versionRule != 0) {
            return versionRule;
        }
        ControlRuleUtil.parseControlModeRule(info);
        if (!info.checkControlInfoIsValid("tcp") && !info.checkControlInfoIsValid("gw")
                && !info.checkControlInfoIsValid("p2p") && !info.checkControlInfoIsValid("tcpP2P")
                && !info.checkControlInfoIsValid("quic-p2p")) {
            return ERROR_NO_ADDRESS;
        }
        this.playInfo = info;
        this.useSWDecode = useSWDecode;
        this.packageName = packageName;
        this.apiLevel = apiLevel > 0 ? apiLevel : 2;
        this.useWs = useSSL;
        this.sdkView = sdkView;
        if (listener != null) {
            this.listener = listener;
        }
        return 0;
    }

    protected SdkView getMCISdkView() {
        return sdkView;
    }

    public SessionReport getSdkTrackingData() {
        if (sdkTrackingData == null) {
            sdkTrackingData = newTrackingData();
        }
        return sdkTrackingData;
    }

    private SessionReport newTrackingData() {
        SessionReport report = new SessionReport();
        report.baseInfo = new PlaybackSessionInfo();
        report.baseInfo.sdkVersion = SDK_VERSION;
        report.baseInfo.timeBase = SystemClock.elapsedRealtime();
        report.statistics = new PlaybackStats();
        report.errorInfo = new ErrorInfo2();
        return report;
    }

    // ---------- play ----------

    /**
     * Opens the session and the player and starts both. Returns 0, 20111 before setParams, 10005
     * without the native library, or the session's own error code.
     */
    public int start() {
        if (started) {
            return 0;
        }
        if (playInfo == null || sdkView == null) {
            return ERROR_NOT_INITIALIZED;
        }
        if (!loadNativeLibrary(null)) {
            return ERROR_LOAD_LIBRARY;
        }
        try {
            commonStates = new CommonStates(activity);
            commonStates.decoderMode = 2;
            commonStates.controlEnabled = controlEvent;
            commonStates.orientationLocked = forcePortrait;
            commonStates.ignoreScreenRotation = notScreenRotation || (!gameScreenRotate && forcePortrait);
            sdkTrackingData = newTrackingData();
            sdkTrackingData.baseInfo.packageName = packageName;
            sdkTrackingData.baseInfo.startPlayTime = System.currentTimeMillis();

            releaseSession();
            firstFrameRetried = false;
            dataSource = new SWDataSource(businessType, listener);
            dataSource.setCommonStates(commonStates);
            dataSource.setSdkTrackingData(sdkTrackingData);
            dataSource.setSwPlayInfo(playInfo);
            dataSource.setInternalListener(internalListener);
            dataSource.setAutoTcp(autoTcp);
            dataSource.setBusinessType(businessType);
            if (instanceType >= 0) {
                dataSource.setInstanceType(instanceType);
            }
            SWPlayInfo.VideoLevel level = new SWPlayInfo.VideoLevel(streamEncodeType(), width, height, fps,
                    Math.max(1, fps / 2), bitrate, fps * 2, 1);
            int ret = dataSource.setPlayParams(playInfo, packageName, apiLevel, streamUseWs(), level);
            if (ret != 0) {
                releaseSession();
                return ret;
            }
            if (autoControlVideoQuality && videoLevels != null) {
                dataSource.setVideoLevels(videoLevels);
            }
            dataSource.setAutoControlVideoQuality(autoControlVideoQuality ? 1 : 0);
            dataSource.setReconnectable(reconnectable);
            dataSource.setTraceId(traceId);
            dataSource.setNoOpsTimeOut(foregroundTimeout, backgroundTimeout);
            dataSource.setFixedResolution(fixedResolution);
            if (!TextUtils.isEmpty(saveVideoPath)) {
                dataSource.saveVideo(saveVideoPath);
            }

            display = new HardDisplay();
            display.setSurfaceView(obtainRenderView());
            display.setOrientation(orientation);
            player = new SWPlayerHardImpl(activity);
            player.setOnVideoSizeChangedListener(listener);
            player.setOnPlayerErrorListener(listener);
            player.setOnHardDecodeErrorListener(hardDecodeErrorListener);
            player.setDataSource(dataSource);
            player.setDisplay(display);
            player.audioPauseResume(audioPlay);
            ret = player.start();
            if (ret != 0) {
                releaseSession();
                return ret;
            }
        } catch (UnsatisfiedLinkError e) {
            SWLog.c(TAG, "stream session needs the native library: " + e.getMessage());
            nativeLoaded = false;
            nativeError = e.getMessage();
            releaseSession();
            return ERROR_LOAD_LIBRARY;
        } catch (RuntimeException e) {
            SWLog.d("start", e);
            releaseSession();
            return ERROR_CREATE_SESSION;
        }
        started = true;
        if (listener != null) {
            listener.onStreamingProtocol(isUseWebRtc() ? SWDataSourceListener.STREAMING_PROTOCOL_WEBRTC
                    : SWDataSourceListener.STREAMING_PROTOCOL_TCP);
        }
        if (!remoteKeyboardActive) {
            dataSource.setRemoteKeyboardActive(0);
        }
        startNetTest();
        return 0;
    }

    public void stop() {
        stopSession();
    }

    /** The SdkView's render view, made on the main thread as views must be. */
    private TcpVideoRender obtainRenderView() {
        final SdkView view = sdkView;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return view.getVideoRender();
        }
        final TcpVideoRender[] result = new TcpVideoRender[1];
        final CountDownLatch done = new CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(() -> {
            result[0] = view.getVideoRender();
            done.countDown();
        });
        try {
            if (!done.await(3, TimeUnit.SECONDS)) {
                throw new IllegalStateException("main thread did not make the render view");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("interrupted while making the render view");
        }
        return result[0];
    }

    /** Stops the player and the capture; the session stays set up. */
    protected void stopSession() {
        removeNetTest();
        started = false;
        if (player != null) {
            player.stop();
        }
        HandlerAV.stop();
    }

    /** Frees the session, the player and the render view; play needs setParams and start again. */
    public void release() {
        stopSession();
        releaseSession();
        TrackingUtils.stopAnalysisThread();
        hideLocalKeyboard();
        if (sdkView != null) {
            final SdkView view = sdkView;
            view.post(view::removeRender);
        }
        HandlerAV.release();
    }

    private void releaseSession() {
        if (player != null) {
            player.release(true);
            player = null;
        } else if (dataSource != null) {
            dataSource.release();
        }
        dataSource = null;
        display = null;
        started = false;
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
        if (dataSource != null) {
            dataSource.resetTime(false);
        }
        HandlerAV.pause();
    }

    public void resume() {
        if (player != null) {
            player.resume();
        }
        if (dataSource != null) {
            dataSource.resetTime(true);
        }
        HandlerAV.resume();
    }

    // ---------- net test ----------

    /**
     * Until the first frame, measures the TCP connect time to the device's control address every
     * few seconds and records it as the network delay.
     */
    private void startNetTest() {
        removeNetTest();
        final SWPlayInfo info = playInfo;
        if (info == null || TextUtils.isEmpty(info.getControlIp()) || info.getControlPort() <= 0) {
            return;
        }
        HandlerThread thread = new HandlerThread("SWNetTest");
        thread.start();
        final Handler handler = new Handler(thread.getLooper());
        netTestThread = thread;
        netTestHandler = handler;
        handler.post(new Runnable() {
            @Override
            public void run() {
                long begin = SystemClock.elapsedRealtime();
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(info.getControlIp(), info.getControlPort()), 2000);
                    LogBean.setNetDelay((int) (SystemClock.elapsedRealtime() - begin));
                } catch (IOException | IllegalArgumentException e) {
                    LogBean.setNetDelay(-1);
                }
                if (netTestHandler == handler) {
                    handler.postDelayed(this, NET_TEST_INTERVAL_MS);
                }
            }
        });
    }

    protected void removeNetTest() {
        Handler handler = netTestHandler;
        netTestHandler = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        HandlerThread thread = netTestThread;
        netTestThread = null;
        if (thread != null) {
            thread.quitSafely();
        }
    }

    // ---------- controls ----------

    /** action 0 press, 1 release, -1 click (press and release). */
    public int sendKeyEvent(int action, int keyCode) {
        SWDataSource source = dataSource;
        if (source == null) {
            return -1;
        }
        if (action == -1) {
            source.sendKeyEvent(1, keyCode);
            return source.sendKeyEvent(2, keyCode);
        }
        return source.sendKeyEvent(action + 1, keyCode);
    }

    public int sendInputString(byte[] text) {
        SWDataSource source = dataSource;
        return source == null ? -1 : source.sendInputString(text);
    }

    public int copyToRemote(byte[] data) {
        return copyToRemote(data, false);
    }

    public int copyToRemote(byte[] data, boolean fromRemote) {
        SWDataSource source = dataSource;
        return source == null ? -1 : source.copyToRemote(data, fromRemote);
    }

    public int sendLocationData(float minAccuracy, float latitude, float longitude, float horizontalAccuracy,
                                float altitude, float verticalAccuracy, float speed, float speedAccuracy,
                                String address) {
        SWDataSource source = dataSource;
        if (source == null) {
            return -1;
        }
        if (minAccuracy > 0 && horizontalAccuracy > minAccuracy) {
            return -2;
        }
        return source.sendInputLocation(latitude, longitude, altitude, horizontalAccuracy, speed, 0f,
                verticalAccuracy, speedAccuracy, address);
    }

    /**
     * A phone sensor's values: 202 accelerometer, 204 gyroscope, 213 gravity, 203 magnetic field,
     * 205 light, 206 pressure, 207 proximity.
     */
    public int sendSensorData(int sensorType, float[] values) {
        SWDataSource source = dataSource;
        if (source == null || values == null || values.length == 0) {
            return -1;
        }
        float x = values[0];
        float y = values.length > 1 ? values[1] : 0f;
        float z = values.length > 2 ? values[2] : 0f;
        switch (sensorType) {
            case 202:
                return source.sendInputAccelerometer(x, y, z);
            case 203:
                return source.sendInputMagnetometer(x, y, z);
            case 204:
                return source.sendInputGyro(x, y, z);
            case 205:
                return source.sendInputLight(x);
            case 206:
                return source.sendInputPressure(x);
            case 207:
                return source.sendInputProximity(x);
            case 213:
                return source.sendInputGravity(x, y, z);
            default:
                return -1;
        }
    }

    /** The stream the app asks for; applied at once while playing. */
    public void setStreamConfig(int width, int height, int bitrate, int fps) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.fps = fps;
        SWDataSource source = dataSource;
        if (source != null && started) {
            int encodeType = streamEncodeType();
            int quality = bitrate >= 8192 ? 1 : bitrate >= 4096 ? 2 : 3;
            source.setVideoLevel(encodeType, 0, width, height, quality, bitrate, fps);
            LogBean.setWidth(width);
            LogBean.setHeight(height);
            LogBean.setBitrate(bitrate);
            LogBean.setFps(fps);
        }
    }

    /** Picks a network line (default, cmccLine, cuLine, ctLine) and reconnects over it. */
    public void switchBackupServer(String lineCode) {
        setSelectLine(lineCode);
        SWDataSource source = dataSource;
        if (source != null && started && playInfo != null) {
            SWPlayInfo.VideoLevel level = new SWPlayInfo.VideoLevel(streamEncodeType(), width, height, fps,
                    Math.max(1, fps / 2), bitrate, fps * 2, 1);
            int ret = source.setPlayParams(playInfo, packageName, apiLevel, streamUseWs(), level);
            if (ret == 0) {
                ret = source.requestReconnect();
            }
            SWLog.f(TAG, "switchBackupServer " + lineCode + " ret=" + ret);
        }
    }

    public void setSelectLine(String lineCode) {
        ControlLineUtil.setSelectedLine(lineCode);
    }

    public String getSupportLineInfo() {
        return ControlLineUtil.getSupportLineInfo(playInfo);
    }

    public void audioPauseOrResume(boolean play) {
        this.audioPlay = play;
        if (player != null) {
            player.audioPauseResume(play);
        }
    }

    /** With the remote keyboard off, typing happens on this phone's keyboard. */
    public void setRemoteKeyboardActive(boolean active) {
        remoteKeyboardActive = active;
        SWDataSource source = dataSource;
        if (source != null) {
            source.setRemoteKeyboardActive(active ? 1 : 0);
        }
        if (active) {
            hideLocalKeyboard();
        }
    }

    public boolean isRemoteKeyboardActive() {
        return remoteKeyboardActive;
    }

    protected void hideLocalKeyboard() {
        final SdkView view = sdkView;
        if (view != null) {
            view.post(() -> view.setLocalInputActive(false));
        }
    }

    /** Starts the microphone for the cloud phone once it has asked for it. */
    public void openMic() {
        HandlerAV.openMic();
    }

    /** Starts the camera for the cloud phone once it has asked for it. */
    public void openCamera() {
        HandlerAV.openCamera();
    }

    public void setUseSdkCollectAudio(boolean collect) {
        HandlerAV.setSdkCollectAudio(collect);
    }

    public void setUseSdkCollectVideo(boolean collect) {
        HandlerAV.setSdkCollectVideo(collect);
    }

    // ---------- settings applied at start ----------

    /**
     * The encode type asked of the device (2 H.264, 10 H.265): a forced type wins; H.265 stream
     * mode 0 never asks for H.265 and 1 asks for it when this phone's decoder check found it;
     * otherwise the device's own type.
     */
    private int streamEncodeType() {
        if (forceEncodeType > 0) {
            return forceEncodeType;
        }
        int deviceType = playInfo == null ? 2 : playInfo.getEncodeType();
        if (h265StreamMode == 0) {
            return 2;
        }
        if (h265StreamMode == 1) {
            return CommonUtils.getEncodeType("autoEncodeType") == 10 ? 10 : 2;
        }
        return deviceType;
    }

    /** Protocol mode 1 forces the plain socket, 2 the secure (WebSocket) one; else setParams decides. */
    private int streamUseWs() {
        if (protocolMode == 1) {
            return 0;
        }
        if (protocolMode == 2) {
            return 1;
        }
        return useWs;
    }

    public void setProtocolMode(int mode) {
        this.protocolMode = mode;
    }

    public void setForceUseEncodeType(int encodeType) {
        this.forceEncodeType = encodeType;
    }

    public void setH265StreamMode(int mode) {
        this.h265StreamMode = mode;
    }

    /** The app keeps its own orientation whatever the cloud phone's screen does. */
    public void setNotScreenRotation(boolean notRotate) {
        this.notScreenRotation = notRotate;
        if (commonStates != null) {
            commonStates.ignoreScreenRotation = notRotate;
        }
    }

    public void setNoVideoDataTimeout(long seconds) {
        Util.setNoVideoDataTimeout(seconds);
    }

    public void setGameScreenRotate(boolean rotate) {
        this.gameScreenRotate = rotate;
    }

    public void autoSwitchDecodeMode(boolean auto) {
        this.autoSwitchDecodeMode = auto;
    }

    public void setForcePortrait(boolean force) {
        this.forcePortrait = force;
        if (commonStates != null) {
            commonStates.orientationLocked = force;
        }
    }

    public void setDefaultRotation(int rotation) {
        this.defaultRotation = rotation;
        Util.setVideoScreenRotation(rotation);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (display != null) {
            display.setOrientation(orientation);
        }
    }

    public void setEvaData(boolean evaData) {
        FullLinkVideoQualityUtil.sAllowCollectEvaData = evaData;
        if (commonStates != null) {
            commonStates.evaDataEnabled = evaData;
        }
    }

    public void setEvaDataInstant(boolean instant) {
        this.evaDataInstant = instant;
    }

    public void setAutoControlVideoQuality(boolean auto) {
        this.autoControlVideoQuality = auto;
        if (dataSource != null) {
            dataSource.setAutoControlVideoQuality(auto ? 1 : 0);
        }
    }

    public void setVideoLevels(SWPlayInfo.VideoLevel[] levels) {
        this.videoLevels = levels;
        if (dataSource != null && levels != null) {
            dataSource.setVideoLevels(levels);
        }
    }

    public void setAutoTcp(boolean auto) {
        this.autoTcp = auto;
    }

    public void setBusinessType(int type) {
        this.businessType = type;
    }

    public void setInstanceType(int type) {
        this.instanceType = type;
    }

    public void setOnlineType(int type) {
        this.onlineType = type;
    }

    public void setCheckYuvCut(boolean check) {
        this.checkYuvCut = check;
    }

    public void setControlEvent(boolean allow) {
        this.controlEvent = allow;
        if (commonStates != null) {
            commonStates.controlEnabled = allow;
        }
    }

    public void setFixedResolution(boolean fixed) {
        this.fixedResolution = fixed;
        if (dataSource != null) {
            dataSource.setFixedResolution(fixed);
        }
    }

    public void setReconnectable(boolean reconnect) {
        this.reconnectable = reconnect;
        if (dataSource != null) {
            dataSource.setReconnectable(reconnect);
        }
    }

    public void setNoOpsTimeOut(int foregroundSeconds, int backgroundSeconds) {
        this.foregroundTimeout = foregroundSeconds;
        this.backgroundTimeout = backgroundSeconds;
        if (dataSource != null) {
            dataSource.setNoOpsTimeOut(foregroundSeconds, backgroundSeconds);
        }
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId == null ? "" : traceId;
    }

    public void saveVideo(String path) {
        this.saveVideoPath = path;
        if (dataSource != null && !TextUtils.isEmpty(path)) {
            dataSource.saveVideo(path);
        }
    }

    // ---------- inner events ----------

    private final InternalListener internalListener = new InternalListener() {
        @Override
        public boolean errCodeNotify(int errorCode) {
            // A missing first frame after a decoder switch is retried once by reconnecting.
            if (errorCode == 10006 && autoSwitchDecodeMode && dataSource != null && !firstFrameRetried) {
                firstFrameRetried = true;
                return dataSource.requestReconnect() != 0;
            }
            return true;
        }

        @Override
        public void onFirstFrameRendered(String key, String value, boolean firstVideoReceived) {
            removeNetTest();
            SessionReport report = sdkTrackingData;
            if (report != null && report.baseInfo != null && report.baseInfo.firstFrameTime <= 0) {
                report.baseInfo.firstFrameTime = SystemClock.elapsedRealtime() - report.baseInfo.timeBase;
            }
        }

        @Override
        public void videoDecodeTypeNotify(String mimeType) {
            if (listener != null) {
                listener.onDecodeVideoType("video/hevc".equals(mimeType) ? 10 : 2);
            }
        }

        @Override
        public void noSupportVideoStream(String request) {
            // The device sent H.265 this phone cannot decode: ask for H.264 at the same size.
            SWDataSource source = dataSource;
            if (source != null) {
                source.setVideoLevel(2, 0, width, height, 2, bitrate, fps);
            }
        }
    };

    private final com.nortetec.base.SWPlayer.OnHardDecodeErrorListener hardDecodeErrorListener =
            (errorCode, msg) -> {
                StatisticsHelper.upErrLog(errorCode, msg);
                if (listener != null) {
                    listener.onPlayError(player, errorCode, msg);
                }
            };
}
