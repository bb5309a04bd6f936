/*
 * Runs one cloud streaming session and the control requests that go with it. The static preLoad
 * sets process-wide reporting, host and protocol settings. An init method (initProg, initPhone,
 * initGame or initPhoneControl) checks a parameter map and copies it into fields. baseStart then
 * either replays a cached connect response or posts to a connect endpoint. The reply passes
 * through checkDeviceInfo into playCloudPhone or rePlayCloudPhone, which configure and start
 * playSdkManager. Player events return through mDataSourceListener, which forwards them to
 * sdkCallback and chooses between a TCP retry, keeping the session, or baseStop. The static fields
 * isStoped, connected, videoProfileCache, gpsFlag, coordinate and the delay values are shared by
 * every BaseSdk instance, and baseStop drops the callback, view, context and player references.
 */
package com.smart.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.garritor.HttpClient;
import com.garritor.AndroidInfoCollector;
import com.garritor.SdkUtils;
import com.garritor.SubStreamInfo;
import com.garritor.BusinessType;
import com.garritor.StreamWorker;
import com.garritor.LogUploadHelper;
import com.garritor.ConnectType;
import com.garritor.ReportParams;
import com.garritor.PaasInfo;
import com.garritor.PassInfoCache;
import com.garritor.ConnParams;
import com.garritor.AppContext;
import com.garritor.StatReporter;
import com.smart.api.NetLine;
import com.smart.api.NetLineErr;
import com.smart.base.DataSourceListener;
import com.smart.base.GroupInstance;
import com.smart.base.RouteInfo;
import com.smart.base.VideoFrame;
import com.smart.log.LogTrace;
import com.smart.log.SmartLog;
import com.smart.play.PlayControlManager;
import com.smart.play.api.SdkView;
import com.smart.sdk.base.IBaseInfo;
import com.smart.sdk.base.MultiChannelPushFlow;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseSdk implements IBaseInfo, MultiChannelPushFlow, SdkView.EditTextChangeListener {
    //sdk host
    private static final String SDK_API_HOST = "https://sdkapi.cloudplay.example";
    /**
     * UP_LOG_HOST becomes ConnParams.uploadHost in preLoad unless the map supplies a non-empty
     * logUploadHost. CHK_H265_HOST is handed to PlayControlManager.setChkH265Host, and any
     * chkH265Host entry in the map replaces it.
     */
    private static final String UP_LOG_HOST = "https://stat.cloudplay.example";
    private static final String CHK_H265_HOST = "https://sdkapi.cloudplay.example";

    /**
     * These call-type strings select the connect endpoint in connectInstance and
     * refreshConnectInfo and the per-type rules in baseInit. Some methods compare against the same
     * literals ("CloudProg", "CloudPhone") instead of the constants, so changing a value here
     * needs those literals changed too.
     */
    public static final String CALL_TYPE_CLOUD_PROG = "CloudProg";
    public static final String CALL_TYPE_CLOUD_PHONE = "CloudPhone";
    public static final String CALL_TYPE_CLOUD_GAME = "CloudGame";
    public static final String CALL_TYPE_CLOUD_PHONE_CONTROL = "CloudPhoneControl";

    private static final String FLAVOR_CUSTOM = "custom";

    /**
     * Each endpoint path is appended to openApiHost, which baseInit resets on every init. Connect,
     * progress and group-connect requests go to that host.
     */
    private static final String PROG_CONNECT_URL = "/sdk/instance/prog-connect";//程序投屏connect
    private static final String PROG_QUEST_PROGRESS_URL = "/sdk/instance/prog-pre-quest-progress";//程序投屏允许安装的进度
    private static final String USER_ASSIGNED_LIST_URL = "/sdk/instance/user-assigned-list";//SDK查询分配给用户的实例列表
    private static final String PHONE_CONNECT_URL = "/sdk/instance/phone-connect";//单控云手机connect
    private static final String PHONE_GROUP_CONNECT_URL = "/sdk/instance/phone-group-control-connect";//多控云手机connect
    private static final String GAME_CONNECT_URL = "/sdk/instance/app-connect";//连接GAME
    private static final String UP_LOG_URL = "/stat/info/collection";//日志上报

    /**
     * The two control-request paths are joined to the fixed SDK_API_HOST rather than openApiHost,
     * so a host override made through the system property in baseInit does not move them.
     */
    private static final String APPLY_CTRL_URL = "/sdk/instance/apply-ctrl";//申请中控
    private static final String APPLY_CTRL_ANSWER_URL = "/sdk/instance/apply-ctrl-answer";//应答中控

    /**
     * 连接实例失败,最多重连次数
     */
    private static final int CONNECT_INSTANCE_MAX_NUM = 3;

    /**
     * 连接实例失败,两次重连最大间隔时间
     */
    private static final long CONNECT_DEVICES_MAX_TIME = 2000;

    private static final String TAG = "BaseSdk";
    /**
     * Name of the private SharedPreferences file that holds connect responses, keyed by
     * getPassCacheKey. savePassInfoCache writes it, and baseStart and changeInstance read it when
     * the in-memory PassInfoCache has no entry.
     */
    private static final String SDK_LINK_CACHE = "sdk_link_cache";
    /**
     * Set true by reconnect and both changeInstance overloads and cleared by baseStop. Because it
     * is static, every BaseSdk instance sees the same value.
     */
    private static boolean RESTART_FLAG;
    //当前连接状态
    private static boolean isStoped = true, connected = false;
    //自动申请h265
    private static boolean autoCheckH265 = true;
    /**
     * Pending {width, height, fps, bitrate} from a setStreamProfile call made while not connected.
     * A length of 4 means a profile is waiting, and onRenderFirstFrame resends it once connected
     * is true. Being static, it is shared across instances.
     */
    private static int[] videoProfileCache = new int[0];
    /**
     * Mirrors whether the cloud side has GPS turned on. handleSensor sets it from sensor type 12,
     * and sendGps keeps a pending coordinate while it is false.
     */
    private static boolean gpsFlag = false;
    /**
     * Holds {x, y} from a sendGps call made while gpsFlag was false. A length of 2 means a
     * coordinate is pending, and handleSensor sends it and empties the array when GPS turns on.
     */
    private static float[] coordinate = new float[0];
    //网络延时
    public static int delayTime = 0;
    //上一个网络延时数据回调的时间
    public static long lastDelayTime = System.currentTimeMillis();

    public static long sDebugConnectDeviceSleepTime = -1;
    public static String sDebugConnectDeviceUrl;
    //smart-sdk内部的SdkView
    private WeakReference<SdkView> display;
    /**
     * Created lazily in initInputMode from the context and cleared in baseStop. hideInputView and
     * showInputView dereference it after calling initInputMode.
     */
    private WeakReference<InputMethodManager> imm;
    /**
     * Taken from the init map. baseStop calls onStop on it in its finally block and then sets it
     * to null, so no callbacks reach the app after a stop until the next init.
     */
    private SdkCallback sdkCallback;
    /**
     * accessKey and accessSecretKey are passed to every HttpClient.post. clientTicket is rebuilt
     * by getClientTicket on each baseStart. instanceNo can be replaced by changeInstance and
     * switchMainCtrl.
     */
    private String uid, instanceNo, logSource, callType, accessKey, accessSecretKey, clientTicket, serverToken;
    /**
     * appNo must be a positive Integer for CloudGame in baseInit. getClientTicket overwrites it
     * with -1 for CloudPhone before building the request token.
     */
    private int appNo, instanceGroupNo;
    /**
     * intSuccess becomes true only at the end of a successful baseInit. It gates baseStart,
     * getClientTicket, reconnect, pause and resume.
     */
    private boolean intSuccess = false, newSession;
    /**
     * onlineDuration defaults to 60 * 720 * 1000 = 43,200,000. The default stream profile is
     * 720x1280 at 30 fps and 2048 bitrate. The picture* values feed CtrlConfig for group control,
     * and minBitrate with minFps is the floor that the automatic quality drop in onInfo switches
     * to.
     */
    private int onlineDuration = 60 * 720 * 1000, width = 720, height = 1280, fps = 30, bitrate = 2 * 1024, pictureQuality = 25, pictureScale = 2,
            pictureCycle = 500, minBitrate = 512, minFps = 20;
    /**
     * Read from the map only in the group-control branch of baseInit and passed to CtrlConfig in
     * startCtrl.
     */
    private boolean autoScreenshot = false;
    /**
     * Created in both constructors and set to null by baseStop. Nearly every public control method
     * checks it for null first and does nothing, or returns -1 or a default, when it is absent.
     */
    private H265AutoCheckSdk playSdkManager;
    /**
     * Not reassigned in this class, so playCloudPhone always passes the initial 0 to
     * setBusinessType.
     */
    private int businessType = 0;
    /**
     * useSSL is turned into 1 or 0 for startPlay and copied into CtrlConfig. useSWDecode is passed
     * to startPlay as is.
     */
    private boolean useSSL = true, useSWDecode = false;
    /**
     * Seconds-style count handed to setNoVideoDataTimeout as a long. baseInit accepts only
     * non-negative Integer values and otherwise keeps the current one.
     */
    private int noVideoDataTimeout = 15;//无视频数据超时时间
    private boolean gameScreenRotate = true;//是否开启游戏横竖屏模式
    private boolean autoSwitchDecodeMode = true;//是否自动切换解码模式
    private boolean forcePortrait;
    /**
     * defaultRotation is 1 or 0, mapped from a boolean map entry. Both timeouts are passed to
     * setTimeouts after a successful startPlay, and backgroundTimeOut defaults to 60 * 60 = 3600.
     */
    private int defaultRotation = 0, foregroundTimeOut = 0, backgroundTimeOut = 60 * 60;
    private boolean useSdkCollectVideo = true;//是否启用SDK 采集video
    private boolean useSdkCollectAudio = true;//是否启用SDK 采集audio
    //是否根据网速自动调节流质量
    private boolean autoControlQuality = false;
    /**
     * Weak reference to the Activity or Context given to the constructor. baseStop clears it and
     * sets it to null, while initInputMode, LogUploadHelper.init and the cache lookups call
     * context.get().
     */
    private WeakReference<Context> context;
    /**
     * Base for the connect, progress and group-connect URLs. baseInit overwrites it every time
     * from the smart.platform.host system property.
     */
    private String openApiHost = SDK_API_HOST;//openApiHost
    /**
     * -1 unless the map supplies an Integer forceEncodeType. It is passed to setForceEncodeType
     * before startPlay.
     */
    private int forceEncodeType = -1;
    //协议
    private int protocolMode = 2;

    /**
     * Copied to the player by setCheckYuvCut only after startPlay succeeds.
     */
    private boolean checkYuvCut = true;//是否检查本地切图
    /**
     * Holds only the first message passed to onInitFail since the last baseInit reset it, so later
     * soft failures in the same init do not replace it.
     */
    private String initErrorMsg;
    //是否已经开始获取音视频数据
    private boolean isStartPlay = false;
    private boolean isAudioPlay = true;//audio是否发声
    private boolean sdkHandleNotSupportVideo = true;//是否SDK内部处理不支持的编码格式视频
    /**
     * Set on the first rendered frame and read in baseStop to choose between END_PLAY and a
     * failure report. volatile because the render callback and the stop may run on different
     * threads.
     */
    private volatile boolean receiveFirstFrame = false;//是否已经收到第一帧视频
    private boolean autoTcp = false;//是否自动使用TCP连接,默认false
    //连接实例的次数
    private int connectInstanceNum = 0;
    //上次连接实例时间
    private long startConnectInstanceTime = 0;
    /**
     * Timestamp taken at start, resume, network and instance changes, and protocol switches.
     */
    private long startTime;
    /**
     * Set to 1 for CloudProg and CloudGame during baseInit and passed to setPlayMode before
     * startPlay.
     */
    private int playMode = 0;//播放模式
    //输入模式
    private int inputMode = 0;
    /**
     * Parsed view of the current connect response. It provides network lines, sub-stream routes,
     * session id and cache expiry. connectInstance replaces it only when the response carries an
     * instance number, and baseStop sets it to null.
     */
    private PaasInfo paasInfo = null;
    /**
     * playInfo holds the raw connect JSON that parsePlayInfo and the cache use. mPckName comes
     * from init or, for CloudProg, from the response. sessionId is posted by the progress poll.
     */
    private String playInfo = "", mPckName, sessionId;
    //多控
    private String[] instanceNos;
    /**
     * Line chosen by the last changeNetwork call. It is compared there to reject a repeat, and it
     * is updated before the existence check.
     */
    private NetLine currentNetLine = NetLine.DEFAULT;

    /**
     * sdk拉流链路指令，取值为NO_APPLY或APPLY_FOR_MANIPULATE,
     */
    private String sdkStreamLevel = null;

    private boolean evaData = false;
    private boolean notScreenRotation = false;
    /**
     * Boxed Boolean. baseInit assigns it only from a Boolean map entry, so booleanValue() in
     * playCloudPhone sees the default false when no entry exists.
     */
    private Boolean customPermission = false;
    /**
     * Passed to setPauseTimeout only when non-zero. baseInit accepts only a Long, so an Integer
     * entry is ignored.
     */
    private long pauseTimeout = 0;
    /**
     * startPlay result that counts as success. Any other value takes the failure branch of
     * playCloudPhone.
     */
    private final int START_PLAY_SUCCESS = 0;
    /**
     * Created in connectInstance for CloudPhoneControl when instanceNos is non-empty. It is
     * stopped and set to null by baseStop and by both stopForChange variants, and its presence
     * enables touch forwarding and group requests.
     */
    PhoneCtrlSdkManager phoneCtrlManager;
    /**
     * True while the cloud side reports an active text cursor (onInputCursor code 1). onCameraOpen
     * clears it, and the delayed keyboard check in onTouch reads it.
     */
    private boolean inputState = false;

    private boolean autoShowKeyBoard = false;
    /**
     * From the map entry useLinkInfoCache. When true, connect responses are stored and reused
     * outside group control.
     */
    private boolean usePassinfoCache = false;
    /**
     * When true, checkDeviceInfo attaches every sub-stream from paasInfo as a route strategy with
     * routeAutoSwitchTime as its timeout.
     */
    private boolean routeAutoSwitchEnabled = false;

    /**
     * Timeout passed to info.setTimeoutMs for route switching. It defaults to 3000 and can be
     * overridden by an Integer map entry.
     */
    private int routeAutoSwitchTime = 3000;

    /**
     * Main-looper handler created on first use by initMainHandler. It runs the delayed keyboard
     * actions, and baseStop removes all of its pending callbacks.
     */
    private Handler handler;
    /**
     * Single-thread scheduler for the CloudProg progress poll. It is replaced on each start and
     * shut down by stopQuestProgExecutor.
     */
    private ScheduledExecutorService questProgExecutor;
    /**
     * Monitor that serializes the init methods, baseStop and changeNetwork, so a stop cannot
     * interleave with field setup or a line switch.
     */
    private final byte[] lock = new byte[0];

    /**
     * 视频每种档次设置 videoLevels
     */
    private com.smart.base.PlayInfo2.LevelConfig[] videoLevels;

    /**
     * 中控相关
     */
    private boolean switchControl = false;
    /**
     * Connect JSON of the target instance found by switchMainCtrl, kept as both playInfo and
     * paasInfo source for the new main stream.
     */
    private String switchDeviceInfo;

    /**
     * Process-wide setup meant to run before any init. It resets report params and trace marks,
     * chooses upload and H265-check hosts, stores protocolMode through AppContext.setLogLevel
     * (which baseInit later reads back), starts device info collection, and hands the map on to
     * H265AutoCheckSdk.initWithDefaults.
     */
    public static void preLoad(final Application app, HashMap map) {
        long startTime = System.currentTimeMillis();
        SmartLog.d("TimeConsuming", "load begin\ttime\t" + startTime);
        SmartLog.d(TAG, "SDK_API_HOST=" + SDK_API_HOST);
        SmartLog.d(TAG, "UP_LOG_HOST=" + UP_LOG_HOST);
        SmartLog.d(TAG, "CHK_H265_HOST=" + CHK_H265_HOST);
        SmartLog.d(TAG, "OPEN_API_HOST=" + "https://openapi.cloudplay.example");
        // With a null map the hosts are only logged. ConnParams, ReportParams and protocol mode
        // are left as they were and nothing else runs.
        if (map == null) {
            SmartLog.e(TAG, "load params cannot be empty");
            return;
        }

        // Records the process id. getClientTicket later overwrites ConnParams.pid with appNo.
        ConnParams.pid = android.os.Process.myPid();
        LogTrace.getInstance().reset();
        LogTrace.markLoadBegin(startTime);
        // A fresh JSONObject replaces the report fields, so values put by an earlier session do
        // not carry into this load.
        synchronized (ReportParams.params) {
            ReportParams.params = new JSONObject();
        }

        //日志上报节点
        ConnParams.uploadHost = UP_LOG_HOST;
        PlayControlManager.setChkH265Host(CHK_H265_HOST);
        ReportParams.put("FLAVOR", "general");

        // An empty or null logUploadHost is ignored and UP_LOG_HOST is kept. chkH265Host below has
        // no such check.
        if (map.containsKey("logUploadHost")) {
            String logUploadHost = (String) map.get("logUploadHost");
            if (logUploadHost != null && !logUploadHost.isEmpty()) {
                ConnParams.uploadHost = logUploadHost;
                Log.i(TAG, "自定义上报日志地址 = " + logUploadHost);
            }
        }

        if (map.containsKey("chkH265Host")) {
            //sdk自主申请h265的host
            PlayControlManager.setChkH265Host((String) map.get("chkH265Host"));
        }

        StatReporter.statEnabled = true;
        //默认开启日志上报
        if (!map.containsKey("isReport")) {
            map.put("isReport", true);
        }

        // Falls back to 2 when the entry is missing or not an Integer. rePlayCloudPhone maps 2 to
        // WebRTC and anything else to TCP, and the listener treats a log level of 2 as the case
        // where a 60504001 disconnect is retried over protocol 1.
        int protocolMode = 2;
        if (map.containsKey("protocolMode") && map.get("protocolMode") instanceof Integer) {
            protocolMode = (int) map.get("protocolMode");
        }
        AppContext.setLogLevel(protocolMode);
        SmartLog.i(TAG, "protocolMode is " + AppContext.getLogLevel());

        // Static, so the value persists across instances. It is later passed to
        // SdkUtils.checkH265Support in baseInit and in the instance-change paths.
        if (map.containsKey("autoCheckH265") && map.get("autoCheckH265") instanceof Boolean) {
            autoCheckH265 = (boolean) map.get("autoCheckH265");
        }
        ReportParams.put("autoCheckH265", autoCheckH265);

        // Device info collection runs on its own thread so preLoad returns without waiting for it.
        // The app label is stored as "Label(package.name)". Any failure while reading the label is
        // only printed.
        if (app != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AndroidInfoCollector.initAndroidInfo(app);
                }
            }).start();

            try {
                ApplicationInfo info = app.getApplicationInfo();
                if(info != null){
                    CharSequence lname = app.getPackageManager().getApplicationLabel(info);
                    AndroidInfoCollector.getInstance()
                            .setAppName(lname+"(" + app.getPackageName() + ")");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Receives app even when it is null, with the map already holding the defaulted isReport
        // entry.
        H265AutoCheckSdk.initWithDefaults(app, map);

        long endTime = System.currentTimeMillis();
        LogTrace.markLoadEnd(endTime);
        SmartLog.d("TimeConsuming", "load end\ttime\t" + endTime + "\ttotal=" + (endTime - startTime));
    }

    /**
     * Also copied into CtrlConfig.setVersion for group control.
     */
    public static String getVersion() {
        return "2.2.6";
    }

    /**
     * * 使用{@link SdkView}来显示云机画面.
     *
     * @param activity Activity
     */
    public BaseSdk(Activity activity) {
        // The view context is held weakly so the SDK does not keep the Activity alive. The player
        // object is built at once from it, and both constructors do the same work.
        context = new WeakReference<Context>(activity);
        AppContext.setLoggingEnabled(false);
        this.playSdkManager = new H265AutoCheckSdk(this.context.get());
    }

    public BaseSdk(Context context) {
        this.context = new WeakReference<>(context);
        AppContext.setLoggingEnabled(false);
        this.playSdkManager = new H265AutoCheckSdk(this.context.get());
    }

    /**
     * Configures playSdkManager from the init fields, calls startPlay, and on success applies the
     * remaining settings before startPlaying. A -2 result reports 60504006 through onConnectFail.
     * Any other failure reports 60502009 and also feeds a synthetic onDisconnect(false, 60502009)
     * into the listener. Since 60502009 starts with "605" and is not in handleDisconnect's stop
     * list, the app gets onDisconnect but baseStop is not called.
     */
    private void playCloudPhone(com.smart.base.PlayInfo2 playInfo) {
        if (playSdkManager == null) {
            return;
        }

        if (playInfo == null) {
            return;
        }

        // These setters run before startPlay. The group after the success check is applied only
        // once startPlay has returned 0.
        playSdkManager.setNoVideoDataTimeout((long) noVideoDataTimeout);
        playSdkManager.setGameScreenRotate(gameScreenRotate);
        playSdkManager.setAutoSwitchDecodeMode(autoSwitchDecodeMode);
        playSdkManager.setForcePortrait(Boolean.valueOf(forcePortrait));
        playSdkManager.setDefaultRotation(defaultRotation);
        playSdkManager.setUseSdkCollectAudio(useSdkCollectAudio);
        playSdkManager.setUseSdkCollectVideo(useSdkCollectVideo);
        if (!TextUtils.isEmpty(logSource)) {
            PlayControlManager.setLogSource(logSource);
        }
        playSdkManager.setDataSourceListener(mDataSourceListener);
        playSdkManager.setCustomPermission(customPermission.booleanValue());
        playSdkManager.setStreamProfile(width, height, fps, bitrate);
        playSdkManager.setForceEncodeType(forceEncodeType);
        playSdkManager.setProtocolMode(protocolMode);
        playSdkManager.setEvaData(evaData);
        playSdkManager.setNotScreenRotation(notScreenRotation);
        playSdkManager.setPlayMode(playMode);
        if (pauseTimeout != 0) {
            playSdkManager.setPauseTimeout(pauseTimeout);
        }
        // The constant 3 and the 1/0 SSL flag are passed through unchanged. display.get() can be
        // null if the view has been collected, and the same listener object serves as both play
        // callback and data source.
        int result = playSdkManager.startPlay(playInfo, useSWDecode, mPckName,3, useSSL ? 1 : 0, display.get(), mDataSourceListener);
        if (result != START_PLAY_SUCCESS) {
            if (-2 == result) {
                Log.e(TAG, result + " : connectFail.");
                if (sdkCallback != null) {
                    sdkCallback.onConnectFail(60504006, "connectFail.");
                }
                SmartLog.i(TAG, "playCloudPhone error:" + result + ", setParams res:" + result);
                StatReporter.reportError(60504006);
            } else {
                Log.e(TAG, result + " : connectFail.");

                if (sdkCallback != null) {
                    if (result != -2) sdkCallback.onConnectFail(60502009, "connectFail.");
                }
                SmartLog.i(TAG, "playCloudPhone error:" + result + ", playInfo:" + playInfo.getStatus());
                StatReporter.reportError(60502009);
                if (mDataSourceListener != null) mDataSourceListener.onDisconnect(false, 60502009);
            }

            return;
        } else {
            // Reached only when startPlay returned START_PLAY_SUCCESS. The play start time,
            // isStartPlay and the START_PLAY stat are recorded here, and baseStop uses them to
            // decide what to report.
            playSdkManager.setBusinessType(businessType);
            playSdkManager.setAutoControlQuality(autoControlQuality);
            playSdkManager.setTimeouts((long) foregroundTimeOut, (long) backgroundTimeOut);
            playSdkManager.setVideoLevels(videoLevels);
            playSdkManager.setCheckYuvCut(checkYuvCut);
            playSdkManager.setAudioPlay(isAudioPlay);
            playSdkManager.setAutoTcp(autoTcp);
            ConnParams.startPlayTime = System.currentTimeMillis();
            isStartPlay = true;
            StatReporter.reportStat("START_PLAY");
            PlayControlManager.setSdkHandleNotSupportVideo(sdkHandleNotSupportVideo);
            // The CloudProg progress poll starts before startPlaying, so progress can arrive
            // before the first frame, which later forces it to 100.
            startQuestProgExecutor();
            int startRes = playSdkManager.startPlaying();
            SmartLog.i(TAG, "playCloudPhone result =" + startRes);
            // When this play was started by switchMainCtrl, switchControl is cleared and startCtrl
            // is skipped, because switchMainCtrl calls phoneCtrlManager.changeMainInstance itself
            // right after this returns.
            if (startRes == 0) {
                if (this.switchControl) {
                    this.switchControl = false;
                    return;
                }
                startCtrl(playInfo);
            }
        }
    }

    /**
     * Receives every player event. It keeps the static connected flag up to date, forwards most
     * events to sdkCallback (often guarded by try/catch so app exceptions are only logged),
     * chooses a TCP retry for WebRTC timeouts, and calls baseStop for terminal disconnect codes.
     */
    private DataSourceListener mDataSourceListener = new DataSourceListener() {
        // lastAutoControlTime limits the automatic quality drop to once per 5 s. lastInfoTime
        // limits onInfo callbacks to one per second. lastMotionTime throttles forwarded move
        // events to one per 20 ms.
        long lastAutoControlTime = System.currentTimeMillis();
        long lastInfoTime = System.currentTimeMillis();
        private long lastMotionTime = 0;

        @Override
        public void onDisconnect(boolean isReconnect, int errCode) {
            // When the stored log level is 2 and the code is 60504001, the session is reconnected
            // over protocol 1 instead of reporting the disconnect to the app.
            SmartLog.i(TAG, "onDisconnect,useWebRtc=" + isReconnect + ",errCode=" + errCode);
            connected = false;
            if (AppContext.getLogLevel() == 2) {
                if (errCode == 60504001) {//WebRTC连接超时时改用TCP重连
                    onStreamingProtocolChange(1);
                    return;
                }
            }
            handleDisconnect(errCode, "");
        }

        @Override
        public void onChangeNetwork(String networkState) {
            SmartLog.i(TAG, "onChangeNetwork,ispCode=" + networkState);
            if (sdkCallback != null) sdkCallback.onChangeNetwork(networkState);
        }

        @Override
        public void onConnect() {
            SmartLog.i(TAG, "onConnect");
            // inputMode is applied on each connect so a freshly connected stream uses the mode
            // chosen at init or by changeInputMode.
            if (playSdkManager != null) playSdkManager.setInputMode(inputMode);
            if (sdkCallback != null) sdkCallback.onConnectSuccess();
        }

        @Override
        public void onSensorData(int sensorType, int sensorAction) {
            handleSensor(sensorType, sensorAction, "");
        }

        @Override
        public void onPhoneRotation(int phoneAngle) {
            SmartLog.i(TAG, "onPhoneRotation,rotation=" + phoneAngle);
            if (sdkCallback != null) {
                try {
                    sdkCallback.onPhoneRotation(phoneAngle);
                } catch (Exception e) {
                    SmartLog.ex("SDK callback onPhoneRotation err", e);
                }
            }
        }

        @Override
        public void onReconnect(int i) {
            SmartLog.i(TAG, "onReconnect,nthTime=" + i);
            connected = false;
            if (sdkCallback != null) sdkCallback.onReconnect(i);
        }

        @Override
        public void onStreamingProtocolChange(int newProtocolMode) {
            SmartLog.i(TAG, "onStreamingProtocolChange,protocolType=" + newProtocolMode);
            // Passing a non-null protocol to connectInstance makes checkDeviceInfo call
            // rePlayCloudPhone, which restarts the existing player instead of starting a new one.
            // Without a player the session is stopped instead.
            startTime = System.currentTimeMillis();
            if (playSdkManager != null) {
                playSdkManager.setReconnecting(true);
                connectInstance(callType, newProtocolMode);
            } else {
                baseStop();
            }
        }

        @Override
        public void setRotationRes(int errorCode) {

            sdkCallback.setRotationRes(errorCode);

        }

        @Override
        public void onCameraOpen() {
            // Opening the camera hides the soft keyboard and clears inputState, so a delayed
            // keyboard check in onTouch will not reopen it.
            SmartLog.i(TAG, "Camera on open, inputState=" + inputState);
            hideSoftKeyboard();
            inputState = false;
        }

        // Reports the code to the app first and then decides whether to stop. Only 60504008,
        // 60504009, 60504001, 60309014 and codes whose decimal form does not start with "605" lead
        // to baseStop. For example, 60504004 leaves the session running, while 60309014 or 12345
        // stop it.
        private void handleDisconnect(int errCode, String errMsg) {
            connected = false;
            if (sdkCallback != null) {
                try {
                    sdkCallback.onDisconnect(errCode);
                } catch (Exception e) {
                    SmartLog.ex("SDK callback handDisconnect err", e);
                }
            }
            if (errCode == 60504008 || errCode == 60504009 || errCode == 60504001 || errCode == 60309014 || (!String.valueOf(errCode).startsWith("605"))) {
                baseStop();
                SmartLog.i(TAG, "handDisconnect and stop");
            }
        }

        @Override
        public void onOutCopy(String outCopyData) {
            SmartLog.i(TAG, "onOutCopy,data=" + outCopyData);
            if (sdkCallback != null) {
                try {
                    sdkCallback.onOutCopy(outCopyData);
                } catch (Exception e) {
                    SmartLog.ex("SDK callback onOutCopy err", e);
                }
            }
        }

        @Override
        public void onRequestPermission(String permission) {
            SmartLog.i(TAG, "onRequestPermission,type=" + permission);
            if (sdkCallback != null) {
                sdkCallback.onRequestPermission(permission);
            }
        }

        @Override
        public void onDisconnectWithMsg(boolean useWebRtc, int errCode, String errMsg) {
            super.onDisconnectWithMsg(useWebRtc, errCode, errMsg);
            SmartLog.i(TAG, "onDisconnect,useWebRtc=" + useWebRtc + ",errCode=" + errCode + ",errMsg=" + errMsg);
            // While switchMainCtrl is replacing the main stream, 60309009 is ignored, so the
            // switch is not followed by a disconnect callback or a baseStop.
            if (switchControl && errCode == 60309009) {
                SmartLog.i(TAG, "onDisconnect 切换主控");
                return;
            }
            if (AppContext.getLogLevel() == 2) {
                if (errCode == 60504001) {//WebRTC连接超时时改用TCP重连
                    onStreamingProtocolChange(1);
                    return;
                }
            }
            handleDisconnect(errCode, errMsg);
        }

        @Override
        public void onDisconnectCode(int errCode) {
            SmartLog.i(TAG, "onDisconnect,errCode=" + errCode);
            // Unlike onDisconnect, this path also sets the static isStoped to true, so baseStart
            // will accept a new start even before baseStop runs.
            connected = false;
            isStoped = true;
            if (AppContext.getLogLevel() == 2) {
                if (errCode == 60504001) {//WebRTC连接超时时改用TCP重连
                    onStreamingProtocolChange(1);
                    return;
                }
            }

            handleDisconnect(errCode, "");
        }

        @Override
        public void onInputCursor(int code) {
            android.util.Log.i(TAG, "onInputCursor = " + code + ",inputState=" + inputState);
            // Code 1 marks an active cursor. In input mode 1 the SdkView input is shown or hidden
            // through the main handler. In other modes the system keyboard is always hidden, and
            // any exception, such as a missing display, is ignored.
            inputState = code == 1;
            if (inputMode == 1) {
                if (code == 1) {
                    showSoftKeyboard();
                } else {
                    hideSoftKeyboard();
                }
            } else {
                try {
                    InputMethodManager manager = imm.get();
                    if (manager != null) {
                        manager.hideSoftInputFromWindow(display.get().getWindowToken(), 0);
                    }
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onTransMsgRes(int errorCode, String msg, String serviceMsg) {
            SmartLog.i(TAG, "onTransMsgRes,code=" + errorCode + ",msg=" + msg + ",service=" + serviceMsg);
            if (sdkCallback != null) {
                try {
                    sdkCallback.onSendTransMsgRes(serviceMsg);
                } catch (Exception e) {
                    SmartLog.ex("SDK callback onTransMsgRes err", e);
                }
            }
        }

        @Override
        public void onInfo(String sdkInfo) {
            // The sdkInfo JSON is parsed twice. The first copy, with delayTime and lastDelayTime
            // added, is queued on LogUploadHelper.ioExecutor for upload. The second copy drives
            // the quality logic and the app callback. If sdkInfo is not valid JSON, both steps
            // only print the exception.
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(sdkInfo);
                jsonObject.put("netDelay", delayTime);
                jsonObject.put("lastDelayTime", lastDelayTime);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                String jsonObjectStr = jsonObject.toString();
                LogUploadHelper.ioExecutor.execute(new StreamWorker(jsonObjectStr, 1));
            }

            if (sdkCallback != null) {
                try {
                    JSONObject jsonObject1 = new JSONObject(sdkInfo);
                    jsonObject1.put("netDelay", delayTime);
                    jsonObject1.put("lastDelayTime", lastDelayTime);
                    SmartLog.i("onInfo", "onInfo=" + jsonObject1);
                    // When automatic quality is on and a report shows fps 0 more than 5000 ms
                    // after the last drop, the stream is paused, switched to the minimum profile
                    // at the current size, asked for an I-frame and resumed. With defaults this
                    // requests (720, 1280, 20, 512).
                    if (autoControlQuality) {
                        if (jsonObject1.has("fps")) {
                            if (jsonObject1.getInt("fps") == 0) {
                                if ((System.currentTimeMillis() - lastAutoControlTime) > 1000 * 5) {
                                    Log.i("onInfo", "autoControlQuality");
                                    pause();
                                    setStreamProfile(width, height, minFps, minBitrate);
                                    if (playSdkManager != null) playSdkManager.requestIFrame();
                                    resume();
                                    lastAutoControlTime = System.currentTimeMillis();
                                    sdkCallback.onAutoControlQuality(width, height, minFps, minBitrate);
                                }
                            }
                        }
                    }

                    // The app sees at most one info report per second. Reports inside that window
                    // are dropped for the callback but were still queued for upload above.
                    long sendInfoTime = System.currentTimeMillis();
                    if ((sendInfoTime - lastInfoTime) > 1000) {
                        sdkCallback.onInfo(jsonObject1.toString());
                        lastInfoTime = sendInfoTime;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onTransMsg(int errorCode, String msg, String serviceMsg) {
            SmartLog.i(TAG, "onTransMsg,type=" + errorCode + ",msg=" + msg + ",service=" + serviceMsg);
            if (sdkCallback != null) {
                try {
                    sdkCallback.onTransMsg(serviceMsg, msg);
                } catch (Exception e) {
                    SmartLog.ex("SDK callback onTransMsg err", e);
                }
            }
        }

        @Override
        public void onDelayTime(int time) {
            // The static delay values are updated only when a callback is registered, so onInfo
            // reports stale values without one.
            if (sdkCallback != null) {
                delayTime = time;
                lastDelayTime = System.currentTimeMillis();
                sdkCallback.onDelayTime(time);
            }
        }

        @Override
        public void onChangeResolution(int width, int height) {
            SmartLog.i(TAG, "onChangeResolution,width=" + width + ",height=" + height);
            if (sdkCallback != null) {
                try {
                    sdkCallback.onChangeResolution(width, height);
                } catch (Exception e) {
                    SmartLog.ex("SDK callback onChangeResolution err", e);
                }
            }
        }

        @Override
        public void onRenderFirstFrame(VideoFrame videoFrame, int width, int height) {
            SmartLog.i(TAG, "onRenderFirstFrame,width=" + width + ",height=" + height);
            // Timing marks and the FIRST_FRAME stat are recorded before progress correction so
            // they reflect the render time itself.
            long startRender = System.currentTimeMillis();
            SmartLog.d("TimeConsuming", "onRenderFirstFrame\ttime\t" + startRender);
            LogTrace.markFirstFrame(startRender);
            ConnParams.firstFrameTime = startRender;
            StatReporter.reportStat("FIRST_FRAME");

            //程序中心进度校正
            if ("CloudProg".equals(callType) && sdkCallback != null) {
                // For CloudProg, progress below 100 is raised to 100 and reported once, because
                // the poll is stopped right after.
                if (progCount.get() < 100) {
                    progCount.set(100);
                    sdkCallback.onProgress(progCount.get());
                }
            }

            //程序中心播放成功停止查询
            stopQuestProgExecutor();
            // connected is set before the cached profile is resent, so that setStreamProfile call
            // clears videoProfileCache instead of caching the same values again.
            connected = true;
            //补发连接建立前缓存的setStreamProfile
            if (videoProfileCache.length == 4) {
                SmartLog.i(TAG, "setStreamProfile 存在未发送指令,连接已经建立,重新发送,width=" + videoProfileCache[0] + ",height=" + videoProfileCache[1] + " ,fps=" + videoProfileCache[2] + " ,bitrate=" + videoProfileCache[3]);
                setStreamProfile(videoProfileCache[0], videoProfileCache[1], videoProfileCache[2], videoProfileCache[3]);
            }
            // Marks the session as having rendered, which baseStop uses to report END_PLAY instead
            // of a failure.
            receiveFirstFrame = true;

            if (sdkCallback != null) {
                try {
                    sdkCallback.onFirstFrame(width, height);
                } catch (Exception e) {
                    SmartLog.ex("BaseSdkonFirstFrame success! But there was something abnormal with the APP", e);
                }
            }
        }

        public void handleSensor(int sensorType, int sensorAction, String senorString) {
            // Sensor events are ignored entirely when there is no callback, including the GPS
            // state change and any pending coordinate.
            if (sdkCallback != null) {
                // Type 12 is treated as the cloud GPS switch. With action 1, a coordinate kept by
                // sendGps is sent once and the array is emptied, so it is not sent again.
                if (sensorType == 12) {
                    gpsFlag = sensorAction == 1;
                    if (gpsFlag)
                        //将滞留的地理坐标发送给云机
                        if (coordinate.length == 2) {
                            SmartLog.i(TAG, "onSensor 云机GPS开关打开，发送滞留的坐标:" + coordinate[0] + "," + coordinate[1]);
                            sendGps(coordinate[0], coordinate[1]);
                            coordinate = new float[]{};
                        }
                }
                sdkCallback.onSensor(sensorType, sensorAction);
            }
        }

        @Override
        public void onStreamTimeout(int type, long time) {
            if (sdkCallback != null) {
                // Type 1 maps to 60504004 and any other type to 60504003. Only the app is told;
                // connected and the session are left unchanged.
                int code = type == 1 ? 60504004 : 60504003;
                sdkCallback.onDisconnect(code);
            }
        }

        @Override
        public void onFrameResolutionChange(VideoFrame videoFrame, final int width, final int height) {
            SmartLog.i(TAG, "onChangeResolution,width=" + width + ",height=" + height);
            if (sdkCallback != null) {
                try {
                    sdkCallback.onChangeResolution(width, height);
                } catch (Exception e) {
                    SmartLog.ex("SDK callback onChangeResolution err", e);
                }
            }
        }

        @Override
        public void onFramePhoneRotation(VideoFrame videoFrame, int phoneAngle) {
            SmartLog.i(TAG, "onPhoneRotation,rotation=" + phoneAngle);
            if (sdkCallback != null) {
                try {
                    sdkCallback.onPhoneRotation(phoneAngle);
                } catch (Exception e) {
                    SmartLog.ex("SDK callback onPhoneRotation err", e);
                }
            }
        }

        /**
         * 作为观察者收到申请操作控制权的请求
         *
         * @param applyUserId 申请中控用户的用户ID
         */
        @Override
        public void onApplyCtrl(String applyUserId) {
            // Called on an observer when another user asks for control. The app replies through
            // sendApplyCtrlAnswer.
            SmartLog.i(TAG, "onApplyCtrl");
            if (sdkCallback != null) {
                sdkCallback.onApplyCtrl(applyUserId);
            }
        }

        /**
         * 收到申请请求后向服务器申请中控
         */
        @Override
        public void onApply() {
            SmartLog.i(TAG, "onApply");
            // The request covers only the current instanceNo field, wrapped in a one-item list for
            // applyCtrl.
            ArrayList<String> instanceList = new ArrayList<>();
            instanceList.add(instanceNo);
            applyCtrl(instanceList);
        }

        /**
         * 申请者收到同意或拒绝请求之后的反馈
         *
         * @param applyUserId 申请者用户ID
         * @param accept      true 同意申请；false 拒绝申请
         */
        @Override
        public void onApplyCtrlAnswer(String applyUserId, boolean accept) {
            SmartLog.i(TAG, "onApplyCtrlAnswer msg=" + applyUserId + ",accept=" + accept);
            if (sdkCallback != null) {
                sdkCallback.onApplyCtrlAnswer(applyUserId, accept);
            }
        }

        @Override
        public void onPlayError(VideoFrame videoFrame, int errorCode, String failMsg) {
            // Play errors go through onDisconnectCode, so they also set isStoped and follow the
            // same fallback and stop rules.
            SmartLog.i(TAG, "onPlayError errorCode=" + errorCode + ",errorMsg=" + failMsg);
            this.onDisconnectCode(errorCode);
        }

        @Override
        public void onCloudNotify(int notifyCode, String message) {
            SmartLog.i(TAG, "onCloudNotify，type=" + notifyCode + ",msg=" + message);
            if (sdkCallback != null) {
                try {
                    sdkCallback.onCloudNotify(notifyCode, message);
                } catch (Exception e) {
                    SmartLog.ex("SDK callback onCloudNotify err", e);
                }
            }
        }

        @Override
        public void onTouch(int touchAction, int touchType, int pointCount, final int[] css, final int[] _css, float[] _pressure, final int[] size, MotionEvent event) {
            // The base implementation runs first, then the optional delayed keyboard check, then
            // group-control forwarding and the app callback.
            super.onTouch(touchAction, touchType, pointCount, css, _css, _pressure, size, event);

            // The keyboard check waits 200 ms so the input view
            // can take focus first. It opens only if the cloud cursor is still active and the view
            // has focus at that time.
            if (autoShowKeyBoard && touchAction == MotionEvent.ACTION_UP && display != null && display.get() != null && display.get().getInputView().getVisibility() == View.VISIBLE
                    && inputMode == InputMode.UseRealityKeyboard.getValue()) {
                // Only on ACTION_UP in the real-keyboard input mode with a visible input view. The
                // check runs 200 ms later on the main handler.
                if (handler == null) initMainHandler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            boolean focus = false;
                            if (display != null && display.get() != null && display.get().getInputView() != null) {
                                focus = display.get().getInputView().hasFocus();
                            }
                            android.util.Log.i(TAG, "onMotionEventRes  focus=" + focus + ",inputState=" + inputState);
                            if (inputState && focus) {
                                showSoftKeyboard();
                            }
                        } catch (Exception e) {
                            android.util.Log.i(TAG, "onMotionEventRes postDelayed err" + e.getMessage());
                        }
                    }
                }, 200);
            }

            // Touches are mirrored to the group-control instances before the app hears about them.
            dispatchMotionEvent(touchAction, touchType, pointCount, css, _css);

            // size must hold at least two values, because size[0] and size[1] are passed as
            // separate arguments.
            if (sdkCallback != null) {
                long time = System.currentTimeMillis();
                sdkCallback.onTouch(touchType, pointCount, css, _css, _pressure, size[0], size[1], event, time);
            }
        }

        private void dispatchMotionEvent(int touchAction, int touchType, int pointCount, int[] css, int[] _css) {
            // Forwarding happens only in group control, when phoneCtrlManager exists, and never
            // for touchType -2.
            if (phoneCtrlManager != null) {
                if (touchType != -2) {
                    // At most 8 pointers are forwarded, so a 10-finger event sends the first 8
                    // positions.
                    if (pointCount > 8) pointCount = 8;
                    // Events with zero pointers are forwarded only when they are neither
                    // ACTION_DOWN nor ACTION_MOVE, so an empty up or cancel still reaches the
                    // instances.
                    if (pointCount > 0 || touchAction != MotionEvent.ACTION_DOWN && touchAction != MotionEvent.ACTION_MOVE) {
                        try {
                            long time = System.currentTimeMillis();
                            //移动事件限流,20ms内只转发一次
                            if (touchAction == MotionEvent.ACTION_MOVE) {
                                // Move events are throttled. For moves at T, T+15 and T+25 ms, the
                                // one at T+15 is dropped (15 ≤ 20) and T+25 is sent.
                                if (time - lastMotionTime <= 20) {
                                    return;
                                }
                                lastMotionTime = time;
                            }

                            phoneCtrlManager.sendTouchEvent(touchAction, pointCount, css, _css);
                        } catch (Exception e) {
                            SmartLog.i(TAG, "onMotionEventRes error: " + e);
                        }
                    }
                }
            }
        }

        @Override
        public void onAccessKeyExp() {
            SmartLog.i(TAG, "onAccessKeyExp");
            sdkCallback.onAccessKeyExp(60509012, "会话过期");
        }
    };

    /**
     * 申请成为某台实例的中控.
     *
     * @param instanceList SDK应用方动态授权实例列表
     */
    private void applyCtrl(List<String> instanceList) {
        // The list guard runs before any request is built.
        if (instanceList == null && instanceList.isEmpty()) {
            SmartLog.e(TAG, "applyCtrl 无有效入参，无法发起请求");
            return;
        }

        JSONObject paramsJson = new JSONObject();
        try {
            // Only the first 200 instance numbers are sent. subList returns a view of the caller's
            // list rather than a new list.
            if (instanceList.size() > 200) {
                instanceList = instanceList.subList(0, 200);
            }
            paramsJson.put("instanceNos", new JSONArray(instanceList));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An empty body means serialization failed, so no request is sent.
        if (paramsJson.length() > 0) {
            // The request is posted to SDK_API_HOST with a 15000 ms timeout. A transport failure
            // is only logged, while a non-zero API code is passed to the app as onDisconnect with
            // that code.
            HttpClient.post(SDK_API_HOST + APPLY_CTRL_URL, accessKey, accessSecretKey, paramsJson.toString(), 15000, new HttpClient.HttpCallback() {
                @Override
                public void onResult(int resultCode, String result) {
                    if (resultCode != 0) {
                        SmartLog.e(TAG, "applyCtrl 请求失败");
                        return;
                    }
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        if (resultJson.optInt("code") == 0) {
                            SmartLog.d(TAG, "applyCtrl 请求成功");
                        } else {
                            SmartLog.e(TAG, "applyCtrl paas接口返回失败, code=" + resultJson.getInt("code") + ",msg=" + resultJson.optString("msg"));
                            sdkCallback.onDisconnect(resultJson.getInt("code"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            SmartLog.e(TAG, "applyCtrl 参数序列化异常");
        }
    }

    /**
     * Posts an EditTextActionRunnable with action 0 after 100 ms on the main handler, which gives
     * the view time to settle. hideSoftKeyboard posts the same runnable with action 1.
     */
    private void showSoftKeyboard() {
        android.util.Log.i(TAG, "showSoftKeyboard");
        if (display == null || display.get() == null) {
            android.util.Log.i(TAG, "showSoftKeyboard display is null");
            return;
        }
        EditText mEditText = display.get().getInputView();
        if (handler == null) initMainHandler();
        if (mEditText != null) {
            handler.postDelayed(new EditTextActionRunnable(this, mEditText, 0), 100);
            return;
        }
        android.util.Log.i(TAG, "showSoftKeyboard view is null");

    }

    /**
     * Does nothing when the view is gone or has no input field, apart from logging.
     */
    private void hideSoftKeyboard() {
        android.util.Log.i(TAG, "hideSoftKeyboard");
        if (display != null && display.get() != null) {
            EditText mEditText = display.get().getInputView();
            if (handler == null) initMainHandler();
            if (mEditText != null) {
                handler.postDelayed(new EditTextActionRunnable(this, mEditText, 1), 100);
            }
        } else {
            android.util.Log.i(TAG, "hideSoftKeyboard display is null");
        }
    }

    /**
     * Needs a live context to fetch the InputMethodManager. It registers this object as the
     * edit-text listener only when none is set, so onTextChange then forwards typed text through
     * sendString.
     */
    private void initInputMode() {
        if (imm == null || imm.get() == null) {
            imm = new WeakReference<>((InputMethodManager) context.get().getSystemService(Context.INPUT_METHOD_SERVICE));
        }

        if (display != null && display.get() != null) {
            if (display.get().getEditTextChangeListener() == null) {
                display.get().setEditTextChangeListener(this);
            }
        }
    }

    /**
     * synchronized together with the null check so that concurrent first uses create a single main
     * handler.
     */
    private synchronized void initMainHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * The key is accessKey followed by instanceNo, or by the package name when instanceNo is
     * empty. For example "AK1" and "i-9" give "AK1i-9", and "AK1" with package "com.a" gives
     * "AK1com.a". A null accessKey becomes the text "null".
     */
    private String getPassCacheKey() {
        String name = instanceNo;
        if (name == null || name.isEmpty()) {
            name = mPckName;
        }

        return accessKey + name;
    }

    /**
     * Needs playInfo and paasInfo already filled from the cache. It plays from the cached response
     * at once, then refreshConnectInfo fetches a new response in the background to replace the
     * cache for the next start.
     */
    private void playByCache() {
        if ("CloudProg".equals(callType)) {
            mPckName = paasInfo.getAppPackage();
            sessionId = paasInfo.getSessionId();
        }
        // The app receives the network lines only when the cached response names an instance,
        // matching the live connect path.
        if (paasInfo.getInstanceNo() != null) {
            if (sdkCallback != null) {
                sdkCallback.onNetworkConfig(paasInfo.getNetLines());
            }
        }

        com.smart.base.PlayInfo2 playInfo = com.smart.base.PlayInfo2.parsePlayInfo(this.playInfo);
        playCloudPhone(playInfo);
        refreshConnectInfo();
    }

    /**
     * Builds the request body, picks the endpoint for the call type, counts the attempt and posts
     * with a 5000 ms timeout. The counter goes up before each post and only transport failures
     * retry. Attempts 1, 2 and 3 each fail with a count ≤ 3 and retry, so the fourth failure is
     * the first with count 4 and reports 60502003, which makes four requests in total.
     */
    private void connectInstance(final String call_type, Integer protocolMode) {
        try {
            JSONObject paramsJson = new JSONObject();
            paramsJson.put("clientTicket", clientTicket);
            paramsJson.put("userId", uid);
            if ("CloudPhone".equals(call_type)) {
                paramsJson.put("instanceNo", instanceNo);
            }

            // A null level leaves the key out. Any value other than the two accepted strings is
            // sent as NO_APPLY.
            if (sdkStreamLevel != null) {
                if (sdkStreamLevel.equals("NO_APPLY") || sdkStreamLevel.equals("APPLY_FOR_MANIPULATE")) {
                    paramsJson.put("sdkStreamLevel", sdkStreamLevel);
                } else {
                    paramsJson.put("sdkStreamLevel", "NO_APPLY");
                }
            }

            // The fixed instanceNo field is added to the body only for CloudPhone. Group control
            // sends the instanceNos array instead, and unknown call types fall through to the game
            // endpoint.
            StringBuilder stringBuilder = new StringBuilder(openApiHost);
            boolean isMultiPhone = false;
            if ("CloudProg".equals(call_type)) {
                stringBuilder.append(PROG_CONNECT_URL);
            } else if ("CloudPhone".equals(call_type)) {
                stringBuilder.append(PHONE_CONNECT_URL);
            } else if ("CloudPhoneControl".equals(call_type)) {
                // The group-control manager is created here, before the response arrives. An empty
                // instanceNos skips both the manager and the array, but the group endpoint is
                // still used.
                if (instanceNos != null && instanceNos.length > 0) {
                    if (phoneCtrlManager == null) phoneCtrlManager = new PhoneCtrlSdkManager();
                    JSONArray jsonArray = new JSONArray();
                    for (String instanceNo : instanceNos) {
                        jsonArray.put(instanceNo);
                    }
                    paramsJson.put("instanceNos", jsonArray);
                }
                stringBuilder.append(PHONE_GROUP_CONNECT_URL);
                isMultiPhone = true;
            } else {
                stringBuilder.append(GAME_CONNECT_URL);
            }
            // The attempt time is saved so reconnectInstance can keep attempts at least
            // CONNECT_DEVICES_MAX_TIME apart.
            connectInstanceNum++;
            startConnectInstanceTime = System.currentTimeMillis();
            SmartLog.i(TAG, "connectInstance connectInstanceNum: " + connectInstanceNum);
            ConnParams.connectUrl = stringBuilder.toString();
            long startQuery = System.currentTimeMillis();
            SmartLog.d("TimeConsuming", "paas req\ttime\t" + startQuery);
            LogTrace.markPaasRequest(startQuery);
            // Effectively-final copy so the anonymous callback can read the group-control flag.
            boolean finalIsMultiPhone = isMultiPhone;
            HttpClient.post(stringBuilder.toString(), accessKey, accessSecretKey, paramsJson.toString(), 5000, new HttpClient.HttpCallback() {

                @Override
                public void onResult(int resultCode, final String result) {
                    long currentTime = System.currentTimeMillis();
                    LogTrace.markPaasResponse(currentTime);
                    SmartLog.d("TimeConsuming", "paas rsp\ttime\t" + currentTime + "\ttotal=" + (currentTime - startQuery) + "\ttimes=" + connectInstanceNum);
                    ConnParams.connectResult = "result:" + resultCode;
                    com.smart.base.PlayInfo2 groupPlayInfo = null;
                    // resultCode reports transport success only. API-level codes inside the JSON
                    // are checked later by checkDeviceInfo.
                    if (resultCode != 0) {
                        ConnParams.errorCode = 60502004;
                        StatReporter.writeLogAsync(null, "API_ERROR");

                        //重试3次通知失败
                        if (connectInstanceNum <= CONNECT_INSTANCE_MAX_NUM) {
                            // Retries from the HTTP callback, and reconnectInstance may sleep on
                            // that thread before posting again.
                            reconnectInstance(call_type, protocolMode);
                        } else {
                            ConnParams.errorCode = 60502003;
                            StatReporter.writeLogAsync(null, "API_ERROR");
                            if (sdkCallback != null) {
                                sdkCallback.onConnectFail(60502003, result);
                            }
                        }
                    } else {
                        // A successful response resets the attempt counter, so a later failure
                        // starts the retry budget again.
                        connectInstanceNum = 0;
                        PaasInfo paasInfo;
                        // For group control, the raw JSON of the parsed group result replaces
                        // playInfo. A parse error or an error message ends here with
                        // onCtrlError(60503002) and no playback.
                        if (finalIsMultiPhone) {
                            try {
                                groupPlayInfo = com.smart.base.PlayInfo2.parseGroupControl(instanceNo, new JSONObject(result));
                                if (groupPlayInfo.getErrorMsg() != null) {
                                    if (sdkCallback != null)
                                        sdkCallback.onCtrlError(60503002, groupPlayInfo.getErrorMsg());
                                    return;
                                }
                                BaseSdk.this.playInfo = groupPlayInfo.getRawJson();
                                paasInfo = new PaasInfo(BaseSdk.this.playInfo);
                            } catch (JSONException e) {
                                if (sdkCallback != null)
                                    sdkCallback.onCtrlError(60503002, "BaseSdk playInfo为空");
                                return;
                            }
                        } else {
                            BaseSdk.this.playInfo = result;
                            paasInfo = new PaasInfo(BaseSdk.this.playInfo);
                        }
                        if ("CloudProg".equals(call_type)) {
                            mPckName = paasInfo.getAppPackage();
                            sessionId = paasInfo.getSessionId();
                            SmartLog.v(TAG, "mPckName=" + mPckName);
                        }
                        SmartLog.i(TAG, "connectInfo: " + paasInfo);

                        // The paasInfo field is replaced only when the response names an instance.
                        // Otherwise the earlier value stays, and checkDeviceInfo's route logic
                        // reads that field.
                        if (paasInfo.getInstanceNo() != null) {
                            if (sdkCallback != null) {
                                sdkCallback.onNetworkConfig(paasInfo.getNetLines());
                            }
                            BaseSdk.this.paasInfo = paasInfo;
                        }

                        // The response is cached only when checkDeviceInfo returns 0 and the
                        // session is not group control.
                        int check = checkDeviceInfo(groupPlayInfo, BaseSdk.this.playInfo, protocolMode);
                        if (check == 0 && !finalIsMultiPhone) {
                            savePassInfoCache(BaseSdk.this.playInfo);
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            // A body-building failure follows the same retry limit as a transport failure.
            if (connectInstanceNum > CONNECT_INSTANCE_MAX_NUM) {
                if (sdkCallback != null) {
                    sdkCallback.onConnectFail(60502003, "connectInstance error");
                }
                SmartLog.i(TAG, "connectInstance Exception:" + e.getMessage());
                ConnParams.errorCode = 60502003;
                StatReporter.writeLogAsync(null, "API_ERROR");
            } else {
                reconnectInstance(call_type, protocolMode);
            }
        }
    }

    /**
     * Used after a protocol change. Mode 2 selects WebRTC and any other value TCP. The encode type
     * is read from shared preferences, and the player restarts with the new info without the
     * settings that playCloudPhone applies.
     */
    private void rePlayCloudPhone(com.smart.base.PlayInfo2 playInfo, int protocolMode) {
        if (playSdkManager == null) {
            return;
        }

        if (playInfo == null) {
            return;
        }

        if (protocolMode == 2) {
            playInfo.setConnectType(ConnectType.WEBRTC);
        } else {
            playInfo.setConnectType(ConnectType.TCP);
        }
        playInfo.setEncodeType(AppContext.getPrefInt("com.matrix.play.SharedSdkParams", "keyEncodeType"));

        playSdkManager.setPlayInfo(playInfo);
        playSdkManager.setSessionId(playInfo.getSessionId());
        playSdkManager.setProtocolMode(protocolMode);
        playSdkManager.restartPlay();
    }

    /**
     * 检测接口返回的播放信息并开始播放.
     *
     * @param info         群控解析出的播放信息,为null时从json解析
     * @param json         接口返回的播放信息
     * @param protocolMode 为null时首次播放,否则按该协议重新播放
     * @return 接口返回码
     */
    private int checkDeviceInfo(com.smart.base.PlayInfo2 info, String json, Integer protocolMode) {
        // Returns -1 for an empty response, the API code when the response reports an error, and
        // otherwise the parsed code, which is 0 on the playing path.
        int code = -1;
        if (TextUtils.isEmpty(json)) {
            if (sdkCallback != null) {
                sdkCallback.onConnectFail(60502006, "api return empty");
            }
            StatReporter.reportError(60502006);
            return code;
        }
        // Starts as an empty object so the catch below can log root even when parsing failed.
        JSONObject root = new JSONObject();
        try {
            root = new JSONObject(json);
            // Preset so that a response whose code is present but not an int keeps 60502002, since
            // getInt throws first. In that case the flow leaves through the catch and continues to
            // the webSocketDomain check with that value. A JSON parse failure before this line
            // keeps -1.
            code = 60502002;
            if (!root.has("code")) {
                if (sdkCallback != null) {
                    sdkCallback.onConnectFail(60502002, "投屏参数解析失败");
                }
                ConnParams.errorCode = 60502005;
                StatReporter.writeLogAsync(null, "API_ERROR");
                return 60502002;
            } else {
                code = root.getInt("code");
                if (code != 0) {
                    // With a callback, an expired key is reported only through onAccessKeyExp.
                    // Without one, the generic error path below runs instead.
                    if (root.getInt("code") == 60309012) {//AK/AS过期
                        if (sdkCallback != null) {
                            sdkCallback.onAccessKeyExp(60309012, "AK/AS过期");
                            return code;
                        }
                    }

                    String error;
                    if (root.has("msg")) {
                        error = root.getString("msg");
                    } else {
                        error = "paas参数异常";
                    }
                    if (sdkCallback != null) {
                        sdkCallback.onConnectFail(code, error);
                    }
                    ConnParams.errorCode = code;
                    StatReporter.writeLogAsync(null, "API_ERROR");
                    return code;
                }
            }
        } catch (JSONException e) {
            SmartLog.e(TAG, "checkDeviceInfo JSONException json:" + root);
            e.printStackTrace();
        }

        // A plain substring test on the raw text. A response without webSocketDomain anywhere
        // fails with 60502008 before parsing.
        if (!json.contains("webSocketDomain")) {
            if (sdkCallback != null) {
                sdkCallback.onConnectFail(60502008, "connectFail");
            }
            StatReporter.reportError(60502008);
            return code;
        }

        // Group results carry their own parsed info, and an error message stops playback with
        // 60503002.
        if (info != null) {
            if (!TextUtils.isEmpty(info.getErrorMsg())) {
                if (sdkCallback != null) {
                    sdkCallback.onCtrlError(60503002, info.getErrorMsg());
                }
                return code;
            }
        } else if (routeAutoSwitchEnabled && paasInfo != null) {
            //开启多路自动平滑切换逻辑
            info = com.smart.base.PlayInfo2.parsePlayInfo(json);
            // Each sub-stream in paasInfo becomes one RouteInfo in list order, built from its ISP
            // code, domain and port. With none, the info plays unchanged.
            if (info != null) {
                List<SubStreamInfo> subStreamInfos = paasInfo.getSubStreamInfoList();
                if (subStreamInfos != null && subStreamInfos.size() > 0) {
                    RouteInfo[] routes = new RouteInfo[subStreamInfos.size()];
                    for (int i = 0; i < subStreamInfos.size(); i++) {
                        SubStreamInfo sub = subStreamInfos.get(i);
                        routes[i] = new RouteInfo(sub.getIspCode(), sub.getWebSocketDomain(), sub.getWebSocketPort());
                    }
                    info.setStrategies(routes);
                    info.setEnabled(true);
                    info.setTimeoutMs(routeAutoSwitchTime);
                }
            }
        } else {
            info = com.smart.base.PlayInfo2.parsePlayInfo(json);
        }

        // A null protocolMode means a first play through playCloudPhone. A value comes only from
        // the protocol-change path and restarts the existing player.
        if (protocolMode == null) {
            playCloudPhone(info);
        } else {
            rePlayCloudPhone(info, protocolMode);
        }
        // Reaching here means the response code was 0, apart from the non-int case traced above.
        return code;
    }

    /**
     * The business type is set before taking the lock. Init runs under lock so it cannot overlap
     * with baseStop or changeNetwork.
     */
    public void initProg(HashMap map) {
        ConnParams.businessType = BusinessType.CLOUD_PROG;
        synchronized (lock) {
            baseInit(CALL_TYPE_CLOUD_PROG, map);
        }
    }

    public void initPhone(HashMap map) {
        ConnParams.businessType = BusinessType.CLOUD_PHONE;
        synchronized (lock) {
            baseInit(CALL_TYPE_CLOUD_PHONE, map);
        }
    }

    public void initGame(HashMap <String,Object> map) {
        ConnParams.businessType = BusinessType.CLOUD_GAME;
        synchronized (lock) {
            baseInit(CALL_TYPE_CLOUD_GAME, map);
        }
    }

    /**
     * 初始化群控
     *
     * @param map 初始化参数
     */
    public void initPhoneControl(HashMap map) {
        // Marks reports as group control before the shared init runs.
        ReportParams.put("ctrlType", "CLOUD_PHONE_CONTROL");
        ConnParams.businessType = BusinessType.CLOUD_PHONE_CONTROL;
        synchronized (lock) {
            baseInit(CALL_TYPE_CLOUD_PHONE_CONTROL, map);
        }
    }

    /**
     * Keeps the first message only. Many checks in baseInit call just this and carry on, so init
     * can still succeed with initErrorMsg set.
     */
    private void onInitFail(String error) {
        if (TextUtils.isEmpty(initErrorMsg)) {
            initErrorMsg = error;
        }
        Log.w(TAG, "init " + error);
    }

    /**
     * Checks the map in a fixed order. Empty map, uid, game rules, width, height, bitrate and fps
     * failures return with 60501001. After that a usable SdkView is required, and most later
     * entries only record a soft failure and keep their defaults. sdkCallback is read early, so
     * the first check can only reach a callback left from an earlier init.
     */
    public void baseInit(String callType, HashMap map) {
        long startTime = System.currentTimeMillis();
        SmartLog.d("TimeConsuming", "init " + callType + " begin\ttime\t" + startTime);
        LogTrace.markInitBegin(startTime);
        // Cleared so onInitFail keeps the first failure of this init rather than one from a
        // previous call.
        initErrorMsg = null;
        if (map == null || map.isEmpty()) {
            onInitFail("The initialization parameters cannot be empty");
            if (sdkCallback != null) {
                sdkCallback.onInitFail(60501001, "The initialization parameters cannot be empty");
            }
            return;
        }
        // protocolMode comes from the value preLoad stored, so preLoad's protocolMode entry
        // decides it.
        protocolMode = AppContext.getLogLevel();
        if (map.containsKey("sdkCallback")) {
            if (map.get("sdkCallback") instanceof SdkCallback) {
                sdkCallback = ((com.smart.sdk.SdkCallback) map.get("sdkCallback"));
            } else {
                onInitFail("参数sdkCallback的类型不是YsSdkCallback.");
            }
        }
        if (map.containsKey("useLinkInfoCache") && map.get("useLinkInfoCache") instanceof Boolean) {
            usePassinfoCache = (boolean) map.get("useLinkInfoCache");
        }
        if (map.containsKey("sdkStreamLevel") && map.get("sdkStreamLevel") instanceof String) {
            sdkStreamLevel = (String) map.get("sdkStreamLevel");
        }

        if (map.containsKey("customPermission") && map.get("customPermission") instanceof Boolean) {
            customPermission = (Boolean) map.get("customPermission");
        }
        ReportParams.put("customPermission", customPermission);

        // Only a Long is accepted, so an Integer value is ignored and the previous value stays.
        if (map.containsKey("pauseTimeout") && map.get("pauseTimeout") instanceof Long) {
            pauseTimeout = (Long) map.get("pauseTimeout");
        }

        if (map.containsKey("routeAutoSwitchEnabled") && map.get("routeAutoSwitchEnabled") instanceof Boolean) {
            routeAutoSwitchEnabled = (boolean) map.get("routeAutoSwitchEnabled");
        }
        ReportParams.put("routeAutoSwitchEnabled", routeAutoSwitchEnabled);

        if (map.containsKey("routeAutoSwitchTime") && map.get("routeAutoSwitchTime") instanceof Integer) {
            routeAutoSwitchTime = (int) map.get("routeAutoSwitchTime");
        }
        ReportParams.put("routeAutoSwitchTime", routeAutoSwitchTime);

        // uid is cleared first, so a map without uid fails the empty check below rather than
        // reusing an old uid.
        uid = null;
        if (map.containsKey("uid")) {
            if (map.get("uid") instanceof String) {
                uid = (String) map.get("uid");
            } else {
                onInitFail("参数uid的类型不是String");
                if (sdkCallback != null) {
                    sdkCallback.onInitFail(60501001, "参数uid的类型不是String");
                }
                return;
            }
        }
        if (TextUtils.isEmpty(uid)) {
            onInitFail("参数uid的值为空");
            if (sdkCallback != null) {
                sdkCallback.onInitFail(60501001, "参数uid的值为空");
            }
            return;
        } else {
            // A uid of 65 characters is rejected, while 64 passes.
            if (uid.length() > 64) {
                onInitFail("参数uid的值长度大于64");
                if (sdkCallback != null) {
                    sdkCallback.onInitFail(60501001, "参数uid的值长度大于64");
                }
                return;
            }
        }
        AppContext.parseUid(uid, true);
        // CloudProg and CloudGame set playMode to 1. Other call types leave the field as it was.
        if (CALL_TYPE_CLOUD_PROG.equals(callType)) {
            playMode = 1;
        }
        if (CALL_TYPE_CLOUD_GAME.equals(callType)) {
            playMode = 1;
            // A non-Integer onlineDuration is ignored and the current value is kept. Zero or
            // negative then fails the check below.
            if (map.containsKey("onlineDuration")) {
                if (map.get("onlineDuration") instanceof Integer) {
                    onlineDuration = (Integer) map.get("onlineDuration");
                }
            }
            if (onlineDuration < 1) {
                onInitFail("参数onlineDuration的值小于等于0");
                if (sdkCallback != null) {
                    sdkCallback.onInitFail(60501001, "参数onlineDuration的值小于等于0");
                }
                return;
            }
            // A missing appNo keeps the current field, which starts at 0 and so fails the positive
            // check unless set earlier.
            if (map.containsKey("appNo")) {
                if (map.get("appNo") instanceof Integer) {
                    appNo = (Integer) map.get("appNo");
                } else {
                    onInitFail("参数appNo的类型不是int");
                    if (sdkCallback != null) {
                        sdkCallback.onInitFail(60501001, "参数appNo的类型不是int");
                    }
                    return;
                }
            }
            if (appNo <= 0) {
                onInitFail("参数appNo的值小于等于0");
                if (sdkCallback != null) {
                    sdkCallback.onInitFail(60501001, "参数appNo的值小于等于0");
                }
                return;
            }
        }
        // width is required. A negative value records an error and restores 720, but the error
        // still ends init, so the restored value is only reported. height (1280) and bitrate
        // (4096) follow the same pattern.
        String errorMessage = null;
        if (map.containsKey("width")) {
            if (map.get("width") instanceof Integer) {
                width = (Integer) map.get("width");
                if (width < 0) {
                    errorMessage = "参数width的值" + width + "小于0";
                    width = 720;
                }
            } else {
                errorMessage = "参数width的类型不是int";
            }
        } else {
            errorMessage = "参数width的值为null";
        }
        // Reported even when init is about to fail, so reports show the value actually held.
        ReportParams.put("width", width);
        if (!TextUtils.isEmpty(errorMessage)) {
            onInitFail(errorMessage);
            if (sdkCallback != null) {
                sdkCallback.onInitFail(60501001, errorMessage);
            }
            return;
        }
        if (map.containsKey("height")) {
            if (map.get("height") instanceof Integer) {
                height = (Integer) map.get("height");
                if (height < 0) {
                    errorMessage = "参数height的值" + height + "小于0";
                    height = 1280;
                }
            } else {
                errorMessage = "参数height的类型不是int";
            }
        } else {
            errorMessage = "参数height的值为null";
        }
        ReportParams.put("height", height);
        if (!TextUtils.isEmpty(errorMessage)) {
            onInitFail(errorMessage);
            if (sdkCallback != null) {
                sdkCallback.onInitFail(60501001, errorMessage);
            }
            return;
        }
        if (map.containsKey("bitrate")) {
            if (map.get("bitrate") instanceof Integer) {
                bitrate = (Integer) map.get("bitrate");
                if (bitrate < 0) {
                    errorMessage = "参数bitrate的值" + bitrate + "小于0";
                    bitrate = 4 * 1024;
                }
            } else {
                errorMessage = "参数bitrate的类型不是int";
            }
        } else {
            errorMessage = "参数bitrate的值为null";
        }

        // Under protocol 1 the bitrate is capped at 10 * 1024 = 10240, so 15000 becomes 10240.
        // This runs before the bitrate error check.
        if (protocolMode == 1 && bitrate > 10 * 1024) {
            bitrate = 10 * 1024;
        }
        ReportParams.put("bitrate", bitrate);

        // minBitrate is optional. A negative value becomes 128 and a non-Integer value is ignored.
        // It is read before the pending bitrate error is checked.
        if (map.containsKey("minBitrate")) {
            if (map.get("minBitrate") instanceof Integer) {
                minBitrate = (Integer) map.get("minBitrate");
                if (minBitrate < 0) {
                    minBitrate = 128;
                }
            }
        }
        ReportParams.put("minBitrate", minBitrate);
        if (!TextUtils.isEmpty(errorMessage)) {
            onInitFail(errorMessage);
            if (sdkCallback != null) {
                sdkCallback.onInitFail(60501001, errorMessage);
            }
            return;
        }
        // fps must be between 0 and 120. For example 150 records an error and resets to 30, and
        // init then returns.
        if (map.containsKey("fps")) {
            if (map.get("fps") instanceof Integer) {
                fps = (Integer) map.get("fps");
                if (fps < 0) {
                    errorMessage = "参数fps的值" + fps + "小于0";
                    fps = 30;
                }
                if (fps > 120) {
                    errorMessage = "参数fps的值" + fps + "大于120";
                    fps = 30;
                }
            } else {
                errorMessage = "参数fps的类型不是int";
            }
        } else {
            errorMessage = "参数fps值为null";
        }
        ReportParams.put("fps", fps);
        // minFps has a floor of 20, so 10 becomes 20. Non-Integer values are ignored.
        if (map.containsKey("minFps")) {
            if (map.get("minFps") != null) {
                if (map.get("minFps") instanceof Integer) {
                    minFps = (Integer) map.get("minFps");
                    if (minFps < 20) {
                        minFps = 20;
                    }
                }
            }
        }
        ReportParams.put("minFps", minFps);

        if (!TextUtils.isEmpty(errorMessage)) {
            onInitFail(errorMessage);
            if (sdkCallback != null) {
                sdkCallback.onInitFail(60501001, errorMessage);
            }
            return;
        }
        // The previous view reference is dropped first, so a map without sdkView leaves display
        // null and ends in the final else branch.
        if (display != null) {
            if (display.get() != null) {
                display.clear();
                display = null;
            }
        }
        if (map.containsKey("sdkView")) {
            if (map.get("sdkView") instanceof SdkView) {
                display = new WeakReference<>((SdkView) map.get("sdkView"));
            } else {
                onInitFail("参数sdkView的类型不是SdkView");
                if (sdkCallback != null) {
                    sdkCallback.onInitFail(60501001, "参数sdkView的类型不是SdkView");
                }
                return;
            }
        }
        // Everything from here on needs a live SdkView. Without one, init fails with the message
        // in the else branch and intSuccess stays false.
        if (display != null && display.get() != null) {
            if (map.containsKey("inputMode") && map.get("inputMode") instanceof Integer) {
                inputMode = (Integer) map.get("inputMode");
                if (inputMode == 1) {
                    initInputMode();
                }
            }
            ReportParams.put("inputMode", inputMode);

            // An empty instanceNo is a soft failure. It is still stored in ConnParams, and the
            // H265 check runs only when the value is a String.
            if (map.containsKey("instanceNo")) {
                if (map.get("instanceNo") instanceof String) {
                    instanceNo = (String) map.get("instanceNo");
                    if (TextUtils.isEmpty(instanceNo)) {
                        onInitFail("参数instanceNo的值为null");
                    }
                    ConnParams.instanceNo = instanceNo;
                    SdkUtils.checkH265Support(autoCheckH265);
                } else {
                    onInitFail("参数instanceNo的类型不是String");
                }
            }
            // The log uploader is initialized with the current instanceNo, which may be one kept
            // from an earlier init.
            LogUploadHelper.init(context.get(), instanceNo, StatReporter.getLogDirectory(), true);

            if (CALL_TYPE_CLOUD_PHONE_CONTROL.equals(callType)) {
                if (map.containsKey("instanceNos")) {
                    if (map.get("instanceNos") instanceof String[]) {
                        instanceNos = (String[]) map.get("instanceNos");

                        if (instanceNos == null) {
                            onInitFail("instanceNos参数不能为空");
                            if (sdkCallback != null) {
                                sdkCallback.onInitFail(60501001, "instanceNos参数不能为空");
                            }
                            return;
                        } else {
                            // The main instanceNo is put first when missing, then duplicates are
                            // removed while keeping order. For {"b","a","b"} with main "c" the
                            // result is {"c","b","a"}. With main "a" it is {"b","a"}.
                            ArrayList<String> list = new ArrayList<>(Arrays.asList(instanceNos));

                            if (!TextUtils.isEmpty(instanceNo) && !list.contains(instanceNo)) {
                                list.add(0, instanceNo);
                            }

                            Set<String> sets = new LinkedHashSet<>(list);
                            int length = sets.size();
                            // Between 1 and 200 distinct instances are accepted. An out-of-range
                            // count returns without onInitFail, so initErrorMsg stays unset.
                            if (length < 1 || length > 200) {
                                if (sdkCallback != null) {
                                    sdkCallback.onInitFail(60501001, "instanceNos参数的值长度小于1或大于200");
                                }
                                return;
                            }
                            instanceNos = sets.toArray(new String[0]);
                        }

                        // Out-of-range values are ignored without any error: quality 1 to 100,
                        // scale 1 to 5, cycle 200 to 5000.
                        if (map.containsKey("pictureQuality") && map.get("pictureQuality") instanceof Integer) {
                            int quality = (Integer) map.get("pictureQuality");
                            if (quality >= 1 && quality <= 100) {
                                pictureQuality = quality;
                            }
                        }
                        if (map.containsKey("pictureScale") && map.get("pictureScale") instanceof Integer) {
                            int scale = (Integer) map.get("pictureScale");
                            if (scale >= 1 && scale <= 5) {
                                pictureScale = scale;
                            }
                        }
                        if (map.containsKey("pictureCycle") && map.get("pictureCycle") instanceof Integer) {
                            int cycle = (Integer) map.get("pictureCycle");
                            if (cycle >= 200 && cycle <= 5000) {
                                pictureCycle = cycle;
                            }
                        }
                        if (map.containsKey("autoScreenshot") && map.get("autoScreenshot") instanceof Boolean) {
                            autoScreenshot = (Boolean) map.get("autoScreenshot");
                        }
                    } else {
                        onInitFail("参数instanceNos的类型不是String数组");
                    }
                }
            }

            if (map.containsKey("instanceGroupNo")) {
                if (map.get("instanceGroupNo") instanceof Integer) {
                    instanceGroupNo = (Integer) map.get("instanceGroupNo");
                    if (instanceGroupNo < 0) {
                        onInitFail("参数instanceGroupNo的值" + instanceGroupNo + "小于0");
                    }
                } else {
                    onInitFail("参数instanceGroupNo的类型不是int");
                }
            }
            if (map.containsKey("useSSL")) {
                if (map.get("useSSL") instanceof Boolean) {
                    useSSL = (Boolean) map.get("useSSL");
                } else {
                    onInitFail("参数useSSL的类型不是boolean");
                }
            }

            if (map.containsKey("noVideoDataTimeout")) {
                if (map.get("noVideoDataTimeout") instanceof Integer) {
                    // A negative timeout records a soft failure and keeps the current value.
                    if ((Integer) map.get("noVideoDataTimeout") < 0) {
                        onInitFail("参数noVideoDataTimeout的值小于0");
                    } else {
                        noVideoDataTimeout = (Integer) map.get("noVideoDataTimeout");
                    }
                } else {
                    onInitFail("参数noVideoDataTimeout的类型不是int");
                }
            }

            if (map.containsKey("gameScreenRotate")) {
                if (map.get("gameScreenRotate") instanceof Boolean) {
                    gameScreenRotate = (Boolean) map.get("gameScreenRotate");
                } else {
                    onInitFail("参数gameScreenRotate的类型不是boolean");
                }
            }

            if (map.containsKey("autoSwitchDecodeMode")) {
                if (map.get("autoSwitchDecodeMode") instanceof Boolean) {
                    autoSwitchDecodeMode = (Boolean) map.get("autoSwitchDecodeMode");
                } else {
                    onInitFail("参数autoSwitchDecodeMode的类型不是boolean");
                }
            }

            if (map.containsKey("defaultRotation")) {
                // The boolean entry is stored as 1 for true and 0 for false.
                if (map.get("defaultRotation") instanceof Boolean) {
                    defaultRotation = (boolean) map.get("defaultRotation") ? 1 : 0;
                } else {
                    onInitFail("参数defaultRotation的类型不是boolean");
                }
            }

            if (map.containsKey("useSdkCollectVideo")) {
                if (map.get("useSdkCollectVideo") instanceof Boolean) {
                    useSdkCollectVideo = (Boolean) map.get("useSdkCollectVideo");
                } else {
                    onInitFail("参数useSdkCollectVideo的类型不是boolean");
                }
            }

            if (map.containsKey("useSdkCollectAudio")) {
                if (map.get("useSdkCollectAudio") instanceof Boolean) {
                    useSdkCollectAudio = (Boolean) map.get("useSdkCollectAudio");
                } else {
                    onInitFail("参数useSdkCollectAudio的类型不是boolean");
                }
            }

            if (map.containsKey("autoControlQuality")) {
                if (map.get("autoControlQuality") instanceof Boolean) {
                    autoControlQuality = (Boolean) map.get("autoControlQuality");
                    if (autoControlQuality) {
                        // The parser returns either an error message or a level array. Any other
                        // result counts as a failure, and these failures are soft, so automatic
                        // quality stays on without levels.
                        Object result = VideoLevelParser.parse(map);
                        String errorMsg = null;
                        if (result instanceof String) {
                            errorMsg = (String) result;
                        } else if (result instanceof com.smart.base.PlayInfo2.LevelConfig[]) {
                            videoLevels = (com.smart.base.PlayInfo2.LevelConfig[]) result;
                        } else {
                            errorMsg = "解析videoLevels失败";
                        }

                        if (!TextUtils.isEmpty(errorMsg)) {
                            onInitFail(errorMsg);
                        }
                    }
                } else {
                    onInitFail("参数autoControlQuality的类型不是boolean");
                }
            }

            if (map.containsKey("foregroundTimeOut")) {
                if (map.get("foregroundTimeOut") instanceof Integer) {
                    foregroundTimeOut = (Integer) map.get("foregroundTimeOut");
                    // Negative timeouts are reported and clamped to 0, so -5 becomes 0.
                    if (foregroundTimeOut < 0) {
                        onInitFail("参数foregroundTimeOut的值" + foregroundTimeOut + "小于0");
                        foregroundTimeOut = 0;
                    }
                } else {
                    onInitFail("参数foregroundTimeOut的类型不是int");
                }
            }

            if (map.containsKey("backgroundTimeOut")) {
                if (map.get("backgroundTimeOut") instanceof Integer) {
                    backgroundTimeOut = (Integer) map.get("backgroundTimeOut");
                    if (backgroundTimeOut < 0) {
                        onInitFail("参数backgroundTimeOut的值" + backgroundTimeOut + "小于0");
                        backgroundTimeOut = 0;
                    }
                } else {
                    onInitFail("参数backgroundTimeOut的类型不是int");
                }
            }

            if (map.containsKey("forceEncodeType")) {
                if (map.get("forceEncodeType") instanceof Integer) {
                    forceEncodeType = (Integer) map.get("forceEncodeType");
                } else {
                    onInitFail("参数forceEncodeType的类型不是int");
                }
            }

            // The API host is reset on every init, so a host set earlier never carries over. The
            // smart.platform.host system property points it elsewhere.
            openApiHost = System.getProperty("smart.platform.host", SDK_API_HOST);
            // mPckName is cleared on every init, so a package from an earlier init does not
            // remain.
            mPckName = null;
            if (map.containsKey("packageName")) {
                if (map.get("packageName") instanceof String) {
                    mPckName = (String) map.get("packageName");
                    if (TextUtils.isEmpty(mPckName)) {
                        onInitFail("参数packageName值为空");
                    }
                } else {
                    onInitFail("参数packageName的类型不是String");
                }
            }

            if (map.containsKey("sdkHandleNotSupportVideo")) {
                if (map.get("sdkHandleNotSupportVideo") instanceof Boolean) {
                    sdkHandleNotSupportVideo = (Boolean) map.get("sdkHandleNotSupportVideo");
                } else {
                    onInitFail("参数sdkHandleNotSupportVideo的类型不是boolean");
                }
            }

            if (map.containsKey("isAudioPlay")) {
                if (map.get("isAudioPlay") instanceof Boolean) {
                    isAudioPlay = (Boolean) map.get("isAudioPlay");
                } else {
                    onInitFail("参数isAudioPlay的类型不是boolean");
                }
            }

            if (map.containsKey("autoTcp")) {
                if (map.get("autoTcp") instanceof Boolean) {
                    autoTcp = (Boolean) map.get("autoTcp");
                } else {
                    onInitFail("参数autoTcp的类型不是oolean");
                }
            }

            if (map.containsKey("evaData")) {
                if (map.get("evaData") instanceof Boolean) {
                    evaData = (Boolean) map.get("evaData");
                } else {
                    onInitFail("参数evaData的类型不是Boolean");
                }
            }

            if (map.containsKey("notScreenRotation")) {
                if (map.get("notScreenRotation") instanceof Boolean) {
                    notScreenRotation = (Boolean) map.get("notScreenRotation");
                } else {
                    onInitFail("参数notScreenRotation的类型不是Boolean");
                }
            }

            // Success is declared even when onInitFail recorded soft failures above.
            Log.w(TAG, "init success.");
            intSuccess = true;
            if (sdkCallback != null) sdkCallback.onInitSuccess();
            long end = System.currentTimeMillis();
            LogTrace.markInitEnd(end);
            SmartLog.d("TimeConsuming", "init end\ttime\t" + end + "\ttotal=" + (end - startTime));
        } else {
            onInitFail("参数sdkView的值为null");
            if (sdkCallback != null) {
                sdkCallback.onInitFail(60501001, "参数sdkView的值为null");
            }
        }
    }

    /**
     * Refuses to start while a session is marked running (60502007) or either key is empty
     * (60501001). It then stores the keys and call type and builds a fresh client ticket. When
     * initialized, it either plays from a cached response that has not expired or calls
     * connectInstance. Group control never uses the cache.
     */
    public void baseStart(String callType, String accessKey, String accessSecretKey) {
        startTime = System.currentTimeMillis();
        SmartLog.d("TimeConsuming", "sdk start\ttime\t" + startTime);
        LogTrace.markStartBegin(startTime);
        connected = false;
        // connected is cleared before this check, so even a rejected start marks the stream as not
        // connected.
        if (!isStoped) {
            if (sdkCallback != null) {
                sdkCallback.onConnectFail(60502007, "当前推流未停止");
            }
            return;
        }
        if (TextUtils.isEmpty(accessKey)) {
            Log.e(TAG, "accessKey为空");
            if (sdkCallback != null) {
                sdkCallback.onConnectFail(60501001, "accessKey为空");
            }
            StatReporter.reportError(60501001);
            return;
        }
        if (TextUtils.isEmpty(accessSecretKey)) {
            Log.e(TAG, "accessSecretKey为空");
            if (sdkCallback != null) {
                sdkCallback.onConnectFail(60501001, "accessSecretKey为空");
            }
            StatReporter.reportError(60501001);
            return;
        }
        this.accessKey = accessKey;
        this.accessSecretKey = accessSecretKey;
        this.callType = callType;
        // getClientTicket runs before the initialization check and reports 60502001 itself when
        // init did not succeed.
        clientTicket = getClientTicket(callType);
        ReportParams.put("accessKey", accessKey);
        // The secret is masked in report params, while the access key is stored as given.
        ReportParams.put("accessSecretKey", "******");
        // Marking the session as started before any request means a second baseStart is rejected
        // until a stop or disconnect resets isStoped.
        if (intSuccess) {
            isStoped = false;
            connectInstanceNum = 0;

            if (usePassinfoCache && !callType.equals(BaseSdk.CALL_TYPE_CLOUD_PHONE_CONTROL)) {
                Log.i(TAG, "开始获取链接缓存信息");
                String key = getPassCacheKey();
                Context context = this.context.get();
                //先从内存中获取
                String info = (String) PassInfoCache.cache.get(key);
                // Memory is checked first, then SharedPreferences. Either source must hold a
                // non-empty string to be used.
                if (info == null || info.isEmpty()) {
                    SharedPreferences sp = context.getSharedPreferences(SDK_LINK_CACHE, Context.MODE_PRIVATE);
                    info = sp.getString(key, null);
                }

                if (info != null && !info.isEmpty()) {
                    this.playInfo = info;
                    this.paasInfo = new PaasInfo(info);
                    // The stored value is used as an expiry time. A cache entry is played only
                    // when it lies in the future, for example 1000 ms ahead, and otherwise a new
                    // connect is made.
                    long createTime = this.paasInfo.getSessionSignExpireTime();
                    long current = System.currentTimeMillis();
                    if (createTime > current) {
                        Log.i(TAG, "获取链接缓存信息未过期");
                        playByCache();
                    } else {
                        Log.i(TAG, "获取链接缓存信息已过期");
                        connectInstance(callType, null);
                    }
                } else {
                    connectInstance(callType, null);
                }

                // Returns here so the plain connectInstance below does not run a second time after
                // the cache path.
                return;
            }
            connectInstance(callType, null);
        } else {
            Log.e(TAG, "sdk未初始化");
            if (sdkCallback != null) {
                sdkCallback.onConnectFail(60502001, "sdk未初始化");
            }
            StatReporter.reportError(60502001);
        }
    }

    /**
     * Fails with 60502001 and returns null before init succeeds.
     */
    public String getClientTicket(String callType) {
        if (!intSuccess) {
            Log.e(TAG, "必须先调用init初始化");
            if (sdkCallback != null) {
                sdkCallback.onConnectFail(60502001, "必须先调用init初始化");
            }
            StatReporter.reportError(60502001);
            return null;
        }
        // CloudPhone overwrites appNo with -1, and later game checks and tickets see that value.
        if (CALL_TYPE_CLOUD_PHONE.equals(callType)) {
            appNo = -1;
        }
        // The token is built from appNo and also stored in ConnParams.
        String ticket = RequestIdGenerator.buildRequestToken(appNo);
        ConnParams.clientTicket = ticket;
        // ConnParams.pid, set to the process id by preLoad, is replaced with appNo here.
        ConnParams.pid = appNo;
        return ticket;
    }

    /**
     * Tears the session down under the lock. It stops the progress poll, releases the player,
     * stops group control, cancels handler work, drops the keyboard, context and view references,
     * and reports the play result. The finally block always calls onStop, clears the callback and
     * player, and marks the session stopped, even when teardown threw.
     */
    public void baseStop() {
        SmartLog.i(TAG, "baseStop");
        ReportParams.put("exit", "proactively");
        synchronized (lock) {
            try {
                // The poll is stopped first so no progress request arrives during teardown.
                stopQuestProgExecutor();
                connected = false;
                // The player is released, set back to protocol 2 and detached from callbacks
                // before baseStop drops the reference.
                if (playSdkManager != null) {
                    playSdkManager.release();
                    playSdkManager.setProtocolMode(2);
                    playSdkManager.setPlayCallback(null);
                }
                if (phoneCtrlManager != null) {
                    phoneCtrlManager.stopCtrl();
                    phoneCtrlManager = null;
                }
                if (null != handler) {
                    handler.removeCallbacksAndMessages(null);
                }
                if (imm != null) {
                    imm.clear();
                    imm = null;
                }
                videoLevels = null;
                if (context != null) {
                    context.clear();
                    context = null;
                }
                // The edit-text listener is detached while the view reference still exists,
                // because display is cleared just below.
                if (inputMode == 1) {
                    if (display != null && display.get() != null) {
                        display.get().setEditTextChangeListener(null);
                    }
                }

                if (display != null) {
                    display.clear();
                    display = null;
                }
                // After a started play, END_PLAY is reported when a frame was rendered. Without a
                // frame and without a recorded error code, the play state is cleared and 60504006
                // is reported.
                if (isStartPlay) {
                    ConnParams.stopTime = System.currentTimeMillis();
                    if (receiveFirstFrame) {
                        StatReporter.reportStat("END_PLAY");
                    } else if (ConnParams.errorCode <= 0) {
                        //未收到首帧且没有错误码时,清除播放状态并上报失败
                        PlayControlManager.clearPlayState();
                        StatReporter.reportError(60504006);
                    }
                    isStartPlay = false;
                }
                // Cleared so the next session starts out counting as not rendered.
                receiveFirstFrame = false;
            } catch (Exception e) {
                SmartLog.d(TAG, "stopped call exception: " + e);
            } finally {
                // The app is told onStop only when a callback is set. The callback is then
                // dropped, so later events from this object reach no app code.
                if (sdkCallback != null) {
                    SmartLog.i(TAG, "onStop");
                    sdkCallback.onStop();
                    sdkCallback = null;
                }

                // The player reference is dropped. From here the guarded control methods do
                // nothing, and isStoped allows a new baseStart.
                playSdkManager = null;
                RESTART_FLAG = false;
                isStoped = true;
                paasInfo = null;
            }
        }
    }

    /**
     * Applies only while connected with a player. A mode equal to the current one does nothing,
     * and any other case is only logged.
     */
    public void changeInputMode(InputMode mode) {
        if (inputMode == mode.getValue()) {
            return;
        }
        // Mode 1 registers the edit-text listener through initInputMode. Any other mode detaches
        // it before telling the player.
        if (connected && playSdkManager != null) {
            inputMode = mode.getValue();
            ReportParams.put("inputMode", mode);
            if (inputMode == 1) {
                initInputMode();
            } else {
                if (display != null && display.get() != null) {
                    display.get().setEditTextChangeListener(null);
                }
            }
            playSdkManager.setInputMode(inputMode);
            return;
        }
        Log.i(TAG, "changeInputMode connected" + connected + "--->playSdkManager = " + playSdkManager);
    }

    /**
     * 应答其他用户的中控申请.
     *
     * @param applyUserId 申请者用户ID
     * @param accept      true 同意申请；false 拒绝申请
     * @param callBack    请求结果回调
     */
    @Override
    public void sendApplyCtrlAnswer(String applyUserId, boolean accept, final CallBack callBack) {
        // callBack receives every outcome and must not be null. A null or empty applyUserId fails
        // at once.
        if (applyUserId == null || "".equals(applyUserId)) {
            callBack.error("用户ID不能为空");
            SmartLog.e(TAG, "applyUserId is null or empty");
            return;
        }

        // The current instanceNo goes into acceptList when accepting and into rejectList when
        // rejecting.
        JSONObject paramsJson = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(instanceNo);
            paramsJson.put("applyUserId", applyUserId);
            if (accept) {
                paramsJson.put("acceptList", jsonArray);
            } else {
                paramsJson.put("rejectList", jsonArray);
            }
        } catch (Exception e) {
            callBack.error("参数序列化异常,参数异常，无法发起请求");
            e.printStackTrace();
            SmartLog.e(TAG, "参数序列化异常,参数异常，无法发起请求");
        }

        // Sent only when the body has content, to SDK_API_HOST with a 15000 ms timeout.
        // callBack.success follows an API code of 0, and the message field is passed to
        // callBack.error otherwise.
        if (paramsJson.length() > 0) {
            HttpClient.post(SDK_API_HOST + APPLY_CTRL_ANSWER_URL, accessKey, accessSecretKey, paramsJson.toString(), 15000, new HttpClient.HttpCallback() {
                @Override
                public void onResult(int resultCode, String result) {
                    if (resultCode != 0) {
                        SmartLog.e(TAG, "applyCtrlAnswer 请求失败");
                        callBack.error("请求失败");
                        return;
                    }
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        if (resultJson.optInt("code") == 0) {
                            SmartLog.d(TAG, "sendApplyCtrlAnswer 请求成功");
                            callBack.success();
                        } else {
                            SmartLog.e(TAG, "sendApplyCtrlAnswer paas接口返回失败, code=" + resultJson.getInt("code") + ",msg=" + resultJson.optString("msg"));
                            callBack.error(resultJson.optString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.error("应答结果解析失败");
                    }
                    SmartLog.e(TAG, "applyCtrlAnswer 请求成功");
                }
            });
        } else {
            SmartLog.e(TAG, "参数序列化异常,无有效入参，无法发起请求");
        }
    }

    /**
     * Does nothing unless caching is enabled. The memory cache is always updated, and
     * SharedPreferences is written asynchronously through apply() only while the context is still
     * alive.
     */
    private void savePassInfoCache(String result) {
        if (usePassinfoCache) {
            String key = getPassCacheKey();
            WeakReference<Context> contextRef = this.context;
            Context context = contextRef != null ? contextRef.get() : null;
            //缓存一份到内存,加快获取速度
            PassInfoCache.cache.put(key, result);
            // After baseStop the context is gone, so only the memory copy is kept.
            if (context == null) {
                return;
            }
            SharedPreferences sp = context.getSharedPreferences(SDK_LINK_CACHE, Context.MODE_PRIVATE);
            sp.edit().putString(key, result).apply();
            SmartLog.i(TAG, "保存缓存成功");
        }
    }

    /**
     * Repeats the connect request for the current session with the existing ticket and stores the
     * reply in the cache. Its only caller is playByCache, which group control never reaches, so
     * the last branch here is the game endpoint.
     */
    private void refreshConnectInfo() {
        try {
            JSONObject j = new JSONObject();
            j.put("clientTicket", clientTicket);
            j.put("userId", uid);
            if ("CloudPhone".equals(callType)) {
                j.put("instanceNo", instanceNo);
            }
            if (sdkStreamLevel != null) {
                if (sdkStreamLevel.equals("NO_APPLY") || sdkStreamLevel.equals("APPLY_FOR_MANIPULATE")) {
                    j.put("sdkStreamLevel", sdkStreamLevel);
                } else {
                    j.put("sdkStreamLevel", "NO_APPLY");
                }
            }
            StringBuilder sb = new StringBuilder(openApiHost);
            if ("CloudProg".equals(callType)) {
                sb.append(PROG_CONNECT_URL);
            } else if ("CloudPhone".equals(callType)) {
                sb.append(PHONE_CONNECT_URL);
            } else {
                sb.append(GAME_CONNECT_URL);
            }
            String url = sb.toString();
            // The reply is saved when transport succeeds. Playback is not affected by this
            // request.
            HttpClient.post(url, accessKey, accessSecretKey, j.toString(), 5000, new HttpClient.HttpCallback() {
                @Override
                public void onResult(int resultCode, String result) {
                    if (resultCode == 0) {
                        savePassInfoCache(result);
                    }
                }
            });


        } catch (JSONException e) {
        }
    }

    /**
     * Stops the current stream, sets the player back to the init protocol, waits 10 ms,
     * reinitializes logging for the new instanceNo, reruns the H265 check, drops group control,
     * and plays from the cached response. END_PLAY for the old stream is reported after the new
     * play has started.
     */
    private void stopForChangeByCache() {
        if (playSdkManager != null) {
            playSdkManager.stopPlay();
            playSdkManager.setProtocolMode(protocolMode);
        }
        try {
            // Both change paths sleep 10 ms on the calling thread between stopping and starting.
            Thread.sleep(10);
            LogUploadHelper.init(context.get(), instanceNo, StatReporter.getLogDirectory(), true);
            SmartLog.d(TAG, "changeInstance insNo=" + instanceNo);

            SdkUtils.checkH265Support(autoCheckH265);

            if (phoneCtrlManager != null) {
                phoneCtrlManager.stopCtrl();
                phoneCtrlManager = null;
            }

            // The only difference from stopForChange, which makes a new connect request at this
            // point.
            playByCache();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ReportParams.put("exit", "changeIns");
        StatReporter.reportStat("END_PLAY");
    }


    /**
     * Same sequence as stopForChangeByCache but fetches a new connect response. phoneCtrlManager
     * is dropped before connectInstance, which makes a new one for group control.
     */
    private void stopForChange() {
        if (playSdkManager != null) {
            playSdkManager.stopPlay();
            playSdkManager.setProtocolMode(protocolMode);
        }
        try {
            Thread.sleep(10);
            LogUploadHelper.init(context.get(), instanceNo, StatReporter.getLogDirectory(), true);
            SmartLog.d(TAG, "changeInstance insNo=" + instanceNo);

            SdkUtils.checkH265Support(autoCheckH265);

            if (phoneCtrlManager != null) {
                phoneCtrlManager.stopCtrl();
                phoneCtrlManager = null;
            }

            connectInstance(callType, null);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ReportParams.put("exit", "changeIns");
        StatReporter.reportStat("END_PLAY");
    }

    /**
     * Runs after a successful startPlaying, and only for group control with a manager present. The
     * config is built from credentials, size, picture settings and the master and node data in
     * playInfo, and the manager is then linked to the player.
     */
    private void startCtrl(com.smart.base.PlayInfo2 playInfo) {
        if (phoneCtrlManager == null) return;
        if (CALL_TYPE_CLOUD_PHONE_CONTROL.equals(callType)) {
            CtrlConfig ctrlConfig = new CtrlConfig();
            ctrlConfig.setCallback(sdkCallback);
            ctrlConfig.setOpenApiHost(openApiHost);
            ctrlConfig.setAccessKey(accessKey);
            ctrlConfig.setAccessSecret(accessSecretKey);
            ctrlConfig.setUseSSL(useSSL);
            ctrlConfig.setWidth(width);
            ctrlConfig.setHeight(height);
            ctrlConfig.setMasterNo(playInfo.getMasterNo());
            ctrlConfig.setNodeGroups(playInfo.getNodeGroups());
            ctrlConfig.setInstanceNodes(playInfo.getInstanceNodes());
            ctrlConfig.setPictureQuality(pictureQuality);
            ctrlConfig.setPictureScale(pictureScale);
            ctrlConfig.setPictureCycle(pictureCycle);
            ctrlConfig.setVersion(getVersion());
            ctrlConfig.setAutoScreenshot(autoScreenshot);
            phoneCtrlManager.startCtrl(ctrlConfig);

            if (playSdkManager != null) {
                playSdkManager.setPhoneCtrlManager(phoneCtrlManager);
            }
        }
    }

    /**
     * For CloudProg only. It shuts down any earlier poll, resets progress to 0 and polls the
     * progress endpoint every 500 ms after a 500 ms delay. The sessionId in the body is fixed when
     * the poll starts.
     */
    private void startQuestProgExecutor() {
        try {
            if ("CloudProg".equals(callType)) {
                if (questProgExecutor != null) {
                    questProgExecutor.shutdown();
                }
                progCount.set(0);
                try {
                    JSONObject paramsJson = new JSONObject();
                    final String url = openApiHost + PROG_QUEST_PROGRESS_URL;
                    paramsJson.put("sessionId", sessionId);
                    final String param = paramsJson.toString();
                    questProgExecutor = Executors.newSingleThreadScheduledExecutor();
                    //定时查询程序投屏的进度
                    questProgExecutor.scheduleWithFixedDelay(() -> queryProgressOf(this, url, param), 500L, 500L,
                            TimeUnit.MILLISECONDS);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            SmartLog.e("startQuestProgExecutor error" + e.getMessage());
        }
    }

    /**
     * synchronized because it is called from the render callback, the progress callback and
     * baseStop.
     */
    private synchronized void stopQuestProgExecutor() {
        if (questProgExecutor != null) {
            questProgExecutor.shutdown();
            questProgExecutor = null;
        }
    }

    /**
     * Keeps consecutive attempts at least 2000 ms apart. If the last attempt started 700 ms ago it
     * sleeps 1300 ms, and if it started 2500 ms ago it retries at once. The sleep blocks the
     * current thread, which may be an HTTP callback thread.
     */
    private void reconnectInstance(final String call_type, final Integer protocolMode) {
        long cl = System.currentTimeMillis() - startConnectInstanceTime;
        long delayTime = CONNECT_DEVICES_MAX_TIME - cl;
        if (delayTime > 0) {
            try {
                Thread.sleep(delayTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        connectInstance(call_type, protocolMode);
    }

    /**
     * 获取新增实例的连接信息并连接到对应节点.
     *
     * @param instanceList 本次控制的实例列表
     */
    public void getInstanceConnectInfo(List<String> instanceList) {
        // Requests connect info only for instances not yet in the manager's node map and connects
        // the returned node groups. A null or empty list reports 60503004.
        if (instanceList == null || instanceList.isEmpty()) {
            SmartLog.i(TAG, "instances is null");
            if (sdkCallback != null) {
                sdkCallback.onCtrlError(60503004, "实例列表为空");
            }
            return;
        }

        if (phoneCtrlManager == null) {
            SmartLog.i(TAG, "phoneCtrlManager is null");
            return;
        }

        // Instances already mapped are skipped, so a list with only known instances sends no
        // request.
        Map<String, String> instanceToIpMap = phoneCtrlManager.getInstanceToNodeMap();
        if (instanceToIpMap == null) {
            SmartLog.i(TAG, "mapInstanceToIp is null");
            return;
        }

        ArrayList<String> newInstances = new ArrayList<>();
        for (int i = 0; i < instanceList.size(); i++) {
            String instanceNo = instanceList.get(i);
            if (!instanceToIpMap.containsKey(instanceNo)) {
                newInstances.add(instanceNo);
            }
        }
        if (newInstances.isEmpty()) {
            SmartLog.i(TAG, "newInstances is empty");
            return;
        }

        try {
            JSONObject paramsJson = new JSONObject();
            paramsJson.put("clientTicket", clientTicket);
            paramsJson.put("userId", uid);
            if (sdkStreamLevel != null) {
                if (sdkStreamLevel.equals("NO_APPLY") || sdkStreamLevel.equals("APPLY_FOR_MANIPULATE")) {
                    paramsJson.put("sdkStreamLevel", sdkStreamLevel);
                } else {
                    paramsJson.put("sdkStreamLevel", "NO_APPLY");
                }
            }

            StringBuilder stringBuilder = new StringBuilder(openApiHost);
            stringBuilder.append(PHONE_GROUP_CONNECT_URL);

            String url = stringBuilder.toString();
            JSONArray jsonArray = new JSONArray();
            for (String instance : newInstances) {
                jsonArray.put(instance);
            }
            paramsJson.put("instanceNos", jsonArray);
            // Transport failures are ignored without a callback. A group parse error is reported
            // as 60503002.
            HttpClient.post(url, accessKey, accessSecretKey, paramsJson.toString(), 5000, new HttpClient.HttpCallback() {
                @Override
                public void onResult(int resultCode, String result) {
                    if (resultCode != 0) {
                        return;
                    }

                    try {
                        com.smart.base.PlayInfo2 playInfo2 = com.smart.base.PlayInfo2.parseGroupData(new JSONObject(result));
                        if (playInfo2.getErrorMsg() != null) {
                            SmartLog.i(TAG, "playInfo.getGroupParseErrorMsg()!=null");
                            if (sdkCallback != null) {
                                sdkCallback.onCtrlError(60503002, playInfo2.getErrorMsg());
                            }
                            return;
                        }

                        Map<GroupInstance.NodeAddress, List<GroupInstance>> nodeGroups = playInfo2.getNodeGroups();
                        if (phoneCtrlManager != null) {
                            phoneCtrlManager.connectNodes(nodeGroups);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            if (sdkCallback != null) {
                sdkCallback.onConnectFail(60502003, "connectFail");
            }
        }
    }

    /**
     * 中控切换主控实例,使用群控列表中该实例的信息重新播放.
     *
     * @param instanceNo 群控列表中的实例id
     */
    public void switchMainCtrl(String instanceNo) {
        // Replays the stored connect info of another group instance as the main stream.
        // switchControl is set so the listener ignores 60309009 and playCloudPhone skips
        // startCtrl. The manager's main instance is then changed.
        SmartLog.i(TAG, "switchMainCtrl ,instanceNo=" + instanceNo);
        // Clears the state of any earlier switch before validating.
        switchDeviceInfo = null;
        switchControl = false;
        // Compared with the player's current instance, not the instanceNo field, so switching to
        // the instance already shown does nothing.
        if (instanceNo == null || instanceNo.equals(this.getInstanceNo())) {
            return;
        }

        if (instanceNos == null || phoneCtrlManager == null) {
            return;
        }

        // The first instance whose number matches supplies the connect info.
        List<GroupInstance> instances = phoneCtrlManager.getInstances();
        for (int i = 0; i < instances.size(); i++) {
            GroupInstance info = instances.get(i);
            if (info.getInstanceNo().equals(instanceNo)) {
                switchDeviceInfo = info.getIp();
                break;
            }
        }

        // An instance not in the group list reports 60503003 and leaves the current stream
        // running.
        if ((switchDeviceInfo == null) || switchDeviceInfo.isEmpty()) {
            if (sdkCallback != null) {
                sdkCallback.onCtrlError(60503003, "切换失败，主控实例不在群控列表中");
            }
            return;
        }

        if (phoneCtrlManager != null) {
            SmartLog.i(TAG, "switchMainCtrl content =" + switchDeviceInfo);
            // Set before the stop so the disconnect caused by stopPlay is ignored. playCloudPhone
            // clears it only when startPlaying returns 0.
            switchControl = true;
            this.instanceNo = instanceNo;
            playInfo = switchDeviceInfo;
            paasInfo = new PaasInfo(switchDeviceInfo);
            com.smart.base.PlayInfo2 playInfo = com.smart.base.PlayInfo2.parsePlayInfo(switchDeviceInfo);
            try {
                playSdkManager.stopPlay();
                Thread.sleep(20);
                LogUploadHelper.init(context.get(), instanceNo, StatReporter.getLogDirectory(), true);
                playCloudPhone(playInfo);
                // Runs after playCloudPhone returns. An interrupt during the 20 ms sleep skips
                // both the new play and the main-instance change.
                phoneCtrlManager.changeMainInstance(instanceNo);
            } catch (InterruptedException interruptedException) {
            }
        }

    }

    /**
     * Reads the player's current instance, so it returns null after baseStop even when the
     * instanceNo field is still set.
     */
    public String getInstanceNo() {
        if (playSdkManager != null) {
            return playSdkManager.currentInstanceNo();
        }
        return null;
    }

    /**
     * 返回SdkCallback实例
     */
    public SdkCallback getSdkCallback() {
        return sdkCallback;
    }

    /**
     * enableSendCommand(指令)
     *
     * @param enable
     */
    public int enableSendCommand(boolean enable) {
        // Returns -1 without a player, otherwise the player's result.
        if (playSdkManager != null) {
            return playSdkManager.setCommandEnabled(enable);
        }
        return -1;
    }

    /**
     * 获取指令可用状态
     *
     * @return
     */
    public boolean isEnableSendCommand() {
        // Without a player, commands are reported as enabled.
        if (playSdkManager != null) {
            return playSdkManager.isCommandEnabled();
        }
        return true;
    }

    /**
     * setStreamProfile 更改画面分辨率占用流量.
     * 连接未建立时缓存设置,收到首帧后重新发送.
     *
     * @param width   视频分辨率宽
     * @param height  视频分辨率高
     * @param fps     帧率
     * @param bitrate 码率
     */
    public int setStreamProfile(int width, int height, int fps, int bitrate) {
        // While not connected the profile is both cached and sent to the player. For example
        // (1080, 1920, 30, 4096) is cached and resent on the first frame. Once connected the cache
        // is cleared and only the direct call is made.
        if (!connected) {
            SmartLog.i(TAG, "setStreamProfile 连接未成功，视频设置延迟发送，width=" + width + ",height=" + height + " ,fps=" + fps + " ,bitrate=" + bitrate);
            videoProfileCache = new int[]{width, height, fps, bitrate};
        } else {
            videoProfileCache = new int[]{};
        }
        if (playSdkManager != null) {
            return playSdkManager.setStreamProfile(width, height, fps, bitrate);
        }
        return -1;
    }

    /**
     * setStreamProfile 同时下发I帧请求.
     *
     * @param width   视频分辨率宽
     * @param height  视频分辨率高
     * @param fps     帧率
     * @param bitrate 码率
     */
    public void setStreamProfileAndIframe(int width, int height, int fps, int bitrate) {
        // The I-frame is requested only when a player exists, after the profile change.
        setStreamProfile(width, height, fps, bitrate);
        if (playSdkManager != null) {
            playSdkManager.requestIFrame();
        }
    }

    /**
     * startPhone 起始播放.
     *
     * @param accessKey       对应的请求凭证: AK
     * @param accessSecretKey 对应的请求凭证: AS
     */
    public void startPhone(String accessKey, String accessSecretKey) {
        // Fixed call-type wrappers around baseStart.
        baseStart("CloudPhone", accessKey, accessSecretKey);
    }

    public void startGame(String accessKey, String accessSecretKey) {
        baseStart("CloudGame", accessKey, accessSecretKey);
    }

    /**
     * Both stop variants are plain aliases of baseStop.
     */
    public void stopGame() {
        baseStop();
    }

    public void stopPhone() {
        baseStop();
    }

    /**
     * reconnect 重连.
     *
     * @param accessKey       对应的请求凭证: AK
     * @param accessSecretKey 对应的请求凭证: AS
     */
    public void reconnect(String accessKey, String accessSecretKey) {
        // Without init success, a registered callback gets 60502001 and the method returns.
        // Without a callback, execution continues into baseStart, which then fails its own checks.
        if (!intSuccess) {
            if (sdkCallback != null) {
                sdkCallback.onConnectFail(60502001, "初始化未完成，无法重连");
                return;
            }
        }
        // Forcing isStoped lets baseStart proceed even while a session is running, reusing the
        // stored callType.
        isStoped = true;
        RESTART_FLAG = true;
        this.accessKey = accessKey;
        this.accessSecretKey = accessSecretKey;
        baseStart(this.callType, accessKey, accessSecretKey);
    }

    /**
     * changeInstance 更换实例.
     *
     * @param accessKey  对应的请求凭证: AK
     * @param accessSign 对应的请求凭证: AS
     * @param instanceNo 实例唯一ID
     * @param customKey  第一个值作为新的uid
     */
    public void changeInstance(String accessKey, String accessSign, String instanceNo, String... customKey) {
        // Hides the keyboard, resets trace timing, stores the new identity, and then restarts from
        // cache or a new connect. customKey[0], when given, becomes the new uid.
        hideSoftKeyboard();
        startTime = System.currentTimeMillis();
        LogTrace.getInstance().reset();
        LogTrace.markChangeInstance(startTime);
        Log.i(TAG, "changeInstance " + ",instanceNo=" + instanceNo);
        RESTART_FLAG = true;
        this.instanceNo = instanceNo;
        this.accessKey = accessKey;
        this.accessSecretKey = accessSign;
        if (customKey != null && customKey.length > 0) {
            this.uid = customKey[0];
        }
        // The cache key is built after instanceNo is replaced, so the lookup targets the new
        // instance. Group control always makes a new connect.
        if (usePassinfoCache && !callType.equals(BaseSdk.CALL_TYPE_CLOUD_PHONE_CONTROL)) {
            //查询缓存
            String key = getPassCacheKey();
            Log.i(TAG, "开始获取链接缓存信息");
            Context context = this.context.get();
            //先从内存中获取
            String info = (String) PassInfoCache.cache.get(key);
            if (info == null || info.isEmpty()) {
                SharedPreferences sp = context.getSharedPreferences(SDK_LINK_CACHE, Context.MODE_PRIVATE);
                info = sp.getString(key, null);
            }

            // An entry that has not expired goes to stopForChangeByCache. An expired or missing
            // entry goes to stopForChange.
            if (info != null && !info.isEmpty()) {
                playInfo = info;
                this.paasInfo = new PaasInfo(info);
                long createTime = paasInfo.getSessionSignExpireTime();
                long current = System.currentTimeMillis();
                if (createTime > current) {
                    Log.i(TAG, "获取链接缓存信息未过期");
                    stopForChangeByCache();
                } else {
                    Log.i(TAG, "获取链接缓存信息已过期");
                    stopForChange();
                }
            } else {
                stopForChange();
            }
            return;
        }
        stopForChange();
    }


    /**
     * changeInstance 更换实例.
     *
     * @param accessKey  对应的请求凭证: AK
     * @param accessSign 对应的请求凭证: AS
     * @param instanceNo 中控实例唯一ID
     * @param mInstances 群控的实例列表
     */
    public void changeInstance(String accessKey, String accessSign, String instanceNo, List<String> mInstances) {
        // Group-control instance change. mInstances must not be null and is copied without the
        // deduplication and size checks baseInit applies.
        hideSoftKeyboard();
        startTime = System.currentTimeMillis();
        Log.i(TAG, "changeInstance " + ",mainInstanceNo=" + instanceNo);
        RESTART_FLAG = true;
        this.accessKey = accessKey;
        this.accessSecretKey = accessSign;
        this.instanceNo = instanceNo;
        instanceNos = mInstances.toArray(new String[0]);
        stopForChange();
    }

    /**
     * changeNetwork 切换网络线路.
     *
     * @param netLine 要切换到的线路
     */
    public void changeNetwork(NetLine netLine) {
        // Switches between the default stream and a named sub-stream line without a new connect
        // request. It works only while a session is started, and otherwise reports IS_STOP.
        Log.i(TAG, "当前线路=" + currentNetLine + ",切换线程=" + netLine);
        synchronized (lock) {
            if (!isStoped) {
                // A repeat of the current line is rejected only when a callback exists. Without
                // one the stream restarts on the same line.
                if (netLine == currentNetLine) {
                    if (sdkCallback != null) {
                        sdkCallback.onNetworkChangeError(NetLineErr.CONF_NOT_CHANGE.getCode());
                        return;
                    }
                }

                // currentNetLine is updated before the existence check, so a rejected line still
                // becomes the current one.
                currentNetLine = netLine;
                // A line is rejected only when paasInfo lists lines without it and also has
                // sub-streams.
                if (paasInfo != null && paasInfo.getNetLines() != null && !paasInfo.getNetLines().contains(netLine)
                        && paasInfo.getSubStreamInfoList() != null && !paasInfo.getSubStreamInfoList().isEmpty()) {
                    sdkCallback.onNetworkChangeError(NetLineErr.NOT_EXIST_ERR.getCode());
                    return;
                }

                startTime = System.currentTimeMillis();
                if (playSdkManager != null) {
                    playSdkManager.stopPlay();
                    ReportParams.put("exit", "changeNet");
                    StatReporter.reportStat("END_PLAY");
                    // Rebuilt from the raw playInfo, then given the main or sub-stream domain,
                    // port and session. If the line has no sub-stream, the parsed info plays
                    // unchanged.
                    com.smart.base.PlayInfo2 info = com.smart.base.PlayInfo2.parsePlayInfo(playInfo);
                    if (info == null) {
                        sdkCallback.onNetworkChangeError(NetLineErr.NOT_EXIST_ERR.getCode());
                        return;
                    }

                    if (netLine == NetLine.DEFAULT) {
                        info.setWebSocketDomain(paasInfo.getStreamInfo().getWebSocketDomain());
                        info.setSessionId(paasInfo.getSessionId());
                        info.setWebSocketPort(paasInfo.getStreamInfo().getWebSocketPort().intValue());
                    } else {
                        try {
                            SubStreamInfo subStreamInfo = paasInfo.getSubStreamInfo(netLine);
                            if (subStreamInfo != null) {
                                info.setWebSocketDomain(subStreamInfo.getWebSocketDomain());
                                info.setSessionId(paasInfo.getSessionId());
                                info.setWebSocketPort(subStreamInfo.getWebSocketPort().intValue());
                            }
                        } catch (Exception e){
                            Log.e(TAG, "获取信息失败：", e);
                            if (sdkCallback != null) sdkCallback.onNetworkChangeError(NetLineErr.CONF_ERR.getCode());
                            return;
                        }
                    }

                    // Restarts the existing player with the init protocol mode and current audio
                    // state.
                    playSdkManager.setPlayInfo(info);
                    playSdkManager.setSessionId(paasInfo.getSessionId());
                    playSdkManager.setProtocolMode(protocolMode);
                    playSdkManager.setAudioPlay(isAudioPlay);
                    playSdkManager.restartPlay();
                }
                return;
            }

            if (sdkCallback != null) sdkCallback.onNetworkChangeError(NetLineErr.IS_STOP.getCode());
            Log.e(TAG, "切换不成功，" + NetLineErr.IS_STOP.getMsg());
        }
    }

    /**
     * 设置画面的旋转角度
     *
     * @param autoRotation 云机当前页面的角度
     * @param userRotation 需要旋转的角度
     */
    public void setRotation(int autoRotation, int userRotation) {
        // Passed to the player as is and ignored without one.
        SmartLog.i(TAG, "setRotation,autoRotation=" + autoRotation + ",userRotation=" + userRotation);
        if (playSdkManager != null) {
            playSdkManager.setRotation(autoRotation, userRotation);
        }
    }

    /**
     * onKeyChange
     *
     * @param type
     * @param code
     */
    @Override
    public void onKeyChange(int type, int code) {
        // The arguments are passed in reversed order: (type, code) becomes sendKeyCode(code,
        // type).
        if (playSdkManager != null) {
            playSdkManager.sendKeyCode(code, type);
        }
    }

    /**
     * volumeOn 音量打开.
     */
    public void volumeOn() {
        // Audio on and off go straight to the player and have no effect without one.
        if (playSdkManager != null) {
            playSdkManager.setAudioPlay(true);
        }
    }

    /**
     * volumeOff 音量关闭.
     */
    public void volumeOff() {
        if (playSdkManager != null) {
            playSdkManager.setAudioPlay(false);
        }
    }

    /**
     * isVolumeOn 音量返回是否开启.
     *
     * @return true是开启的, false是关闭的.
     */
    public boolean isVolumeOn() {
        // Without a player, audio is reported as on.
        if (playSdkManager != null) {
            return playSdkManager.isVolumeOn();
        }
        return true;
    }

    /**
     * back 按键.
     */
    public void back() {
        // Sends one call with -1 as the first argument and the fixed value as the second. Menu and
        // home use the same form.
        if (playSdkManager != null) {
            playSdkManager.sendKeyCode(-1, 158);
        }
    }

    /**
     * menu 按键.
     */
    public void menu() {
        if (playSdkManager != null) {
            playSdkManager.sendKeyCode(-1, 139);
        }
    }

    /**
     * home 按键.
     */
    public void home() {
        if (playSdkManager != null) {
            playSdkManager.sendKeyCode(-1, 172);
        }
    }

    /**
     * volumeDown 音量减小.
     */
    public void volumeDown() {
        // Sends two calls with the same second value, first with 0 and then with 1. volumeUp does
        // the same.
        if (playSdkManager != null) {
            playSdkManager.sendKeyCode(0, 114);
            playSdkManager.sendKeyCode(1, 114);
        }
    }

    /**
     * volumeUp 音量增大.
     */
    public void volumeUp() {
        if (playSdkManager != null) {
            playSdkManager.sendKeyCode(0, 115);
            playSdkManager.sendKeyCode(1, 115);
        }
    }

    /**
     * While cloud GPS is off the coordinate is kept for handleSensor to resend, and it is still
     * sent now. Returns the player result, or -1 without a player.
     */
    public int sendGps(float gpsX, float gpsY) {
        if (playSdkManager != null) {
            if (!gpsFlag) {
                //云机GPS未打开时缓存坐标,打开后重新发送
                coordinate = new float[]{gpsX, gpsY};
                SmartLog.i(TAG, "sendGps 云机GPS开关未打开，坐标:" + gpsX + "," + gpsY + "等候发送");
            }
            return playSdkManager.sendGpsData(gpsX, gpsY, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, "");
        }
        return -1;
    }

    /**
     * Forwards an Android sensor reading; the type is mapped to the stream's sensor id and only
     * the first three values are sent.
     */
    public int sendSensorData(int androidType, float[] values) {
        int type = CloudPhoneSdk.toStreamSensor(androidType);
        if (type < 0 || values == null || values.length == 0) {
            return -1;
        }
        // Missing components are sent as 0. For example values {1.5} become (1.5, 0, 0), and any
        // values past the third are ignored.
        return sendSensor(type, values[0], values.length > 1 ? values[1] : 0f, values.length > 2 ? values[2] : 0f);
    }

    public int sendSensor(int type, float x, float y, float z) {
        if (playSdkManager != null) {
            return playSdkManager.sendSensor(type, x, y, z);
        }
        return -1;
    }

    /**
     * sendTransMsg传输字符
     *
     * @param className json_key
     * @param data      json_value
     */
    public int sendTransMsg(String className, String data) {
        // Sends message type 0 with data first and className second. Returns -1 without a player.
        Log.i(TAG, "sendTransMsg,service=" + className + ",msg=" + data);
        if (playSdkManager != null) {
            return playSdkManager.sendTransMessage(0, data, className);
        }
        return -1;
    }

    /**
     * Stored for the onInfo check and passed to the current player, if any.
     */
    public void setAutoControlQuality(boolean autoControlQuality) {
        this.autoControlQuality = autoControlQuality;
        if (playSdkManager != null) {
            playSdkManager.setAutoControlQuality(autoControlQuality);
        }
    }

    /**
     * pause and resume act only after a successful init and with a player. resume also resets
     * startTime.
     */
    public void pause(){
        SmartLog.i(TAG, "pause");
        if(intSuccess) {
            if (playSdkManager != null) {
                playSdkManager.pausePlay();
            }
        }
    }

    public void resume(){
        startTime = System.currentTimeMillis();
        SmartLog.i(TAG, "resume");
        if(intSuccess) {
            if (playSdkManager != null) {
                playSdkManager.resumePlay();
            }
        }
    }

    /**
     * Clipboard text and typed text are sent through different player calls. onTextChange uses
     * sendString.
     */
    public void sendCopy(String data) {
        SmartLog.i(TAG, "sendCopy,data=" + data);
        if (playSdkManager != null) {
            playSdkManager.sendClipboard(data);
        }
    }

    public void sendString(String data) {
        SmartLog.i(TAG, "sendString,data=" + data);
        if (playSdkManager != null) {
            playSdkManager.sendText(data);
        }
    }

    /**
     * The view returns its new size, and the stream is asked for that size with the current fps
     * and bitrate. It is cached when not connected.
     */
    public void setBottomBarVisibility(int visibility) {
        if (display != null && display.get() != null) {
            int[] sizes = display.get().setBottomBarVisibility(visibility);
            Log.d(TAG, "setBottomBarVisibility width=" + sizes[0] + ", height=" + sizes[1]);
            Log.d(TAG, "setBottomBarVisibility setStreamProfile width=" + sizes[0] + ", height=" + sizes[1] + ", fps=" + fps + ", bitrate=" + bitrate);
            setStreamProfile(sizes[0], sizes[1], fps, bitrate);
        }
    }

    /**
     * Reports GONE when no view is available.
     */
    public int getBottomBarVisibility() {
        if (display != null && display.get() != null) {
            return display.get().getBottomBarVisibility();
        }
        return View.GONE;
    }

    /**
     * 设置是否自动显示键盘
     *
     * @param autoShowKeyBoard 为true时,抬手时若编辑框获取焦点,即弹出键盘
     */
    public void setAutoShowKeyBoard(boolean autoShowKeyBoard) {
        // Read by onTouch on each ACTION_UP to decide whether to run the delayed keyboard check.
        this.autoShowKeyBoard = autoShowKeyBoard;
    }

    /**
     * Microphone and camera start go to the player only when one exists.
     */
    public void openMic() {
        if (playSdkManager != null) {
            playSdkManager.startMic();
        }
    }

    public void openCamera() {
        if (playSdkManager != null) {
            playSdkManager.startCamera();
        }
    }

    @Override
    public void onTextChange(String text) { //输入法输入的文字
        sendString(text);
    }

    /**
     * Static bridges that give code holding a BaseSdk reference, such as the progress poll lambda,
     * access to the private input and query methods.
     */
    public static void showInputViewOf(BaseSdk sdk, EditText editText) {
        sdk.showInputView(editText);
    }

    public static void hideInputViewOf(BaseSdk sdk, EditText editText){
        sdk.hideInputView(editText);
    }

    public static void queryProgressOf(BaseSdk sdk, String url, String param) {
        sdk.queryProgress(url, param);
    }

    /**
     * Hides the view and then the system keyboard. It needs a live context and display, because
     * imm and display are dereferenced without checks.
     */
    private void hideInputView(View v) {
        v.setVisibility(View.GONE);
        initInputMode();
        imm.get().hideSoftInputFromWindow(display.get().getWindowToken(), 0);
    }

    /**
     * The keyboard is shown forcibly only if the view took focus. Errors are logged and ignored.
     */
    private void showInputView(View v) {
        try {
            v.setVisibility(View.VISIBLE);
            boolean requestFocus = v.requestFocus();
            initInputMode();
            if (requestFocus && imm != null) {
                imm.get().showSoftInput(v, InputMethodManager.SHOW_FORCED);
            }
        } catch (Exception e) {
            android.util.Log.i(TAG, "showSoftKeyboard error =" + e.getMessage());
        }
    }

    /**
     * Highest progress reported so far. startQuestProgExecutor resets it to 0 and the first frame
     * raises it to 100.
     */
    private final AtomicInteger progCount = new AtomicInteger(0);
    /**
     * Progress only rises. After 30, a report of 40 is passed on, a later 35 is ignored, and 100
     * also stops the poll.
     */
    private final HttpClient.HttpCallback progProgressCall = new HttpClient.HttpCallback() {
        @Override
        public void onResult(int resultCode, String result) {
            if (resultCode != 0) return;

            try {
                JSONObject progressObj = new JSONObject(result);
                if (progressObj.getInt("code") == 0) {
                    JSONObject dataJson = progressObj.getJSONObject("data");
                    int progress = dataJson.getInt("progress");
                    if (progCount.get() < progress) {
                        progCount.set(progress);
                        if (progress == 100) {
                            stopQuestProgExecutor();
                        }
                        if (sdkCallback != null) {
                            sdkCallback.onProgress(progCount.get());
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Each poll is signed with the current keys and uses a 5000 ms timeout, with progProgressCall
     * handling every reply.
     */
    private void queryProgress(String url, String param) {
        HttpClient.post(url, accessKey, accessSecretKey, param, 5000, progProgressCall);
    }
}
