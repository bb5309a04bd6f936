/*
 * Runs one master cloud-device stream plus many slave devices controlled in parallel: the master
 * goes through a MainCtrller, and slaves are grouped by their multi-control list, with one
 * SWCoreSDKManage per group. Most public methods only post work to one handler. The private do*
 * methods run there and share plain maps and sets without locks, while the static bridges at the
 * end reach the same private members without posting. Start-up validates a parameter map, then
 * either registers device data given by the caller (MCI) or binds server tokens over HTTP in
 * batches (other modes). It then connects the master and adds each slave to its group, or queues
 * it until that group is marked connected. Later calls add, remove, reconfigure or promote slaves
 * and copy keys, text, clipboard, location and touches to the master and every group, while
 * stopControl clears all of it in a fixed order.
 */
package com.nortetec.commonplaysdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import callback.SdkViewCallback;

import com.baidu.armvm.api.SdkView;
import com.baidu.armvm.log.SWLog;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.uplog.AesUtils;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;
import com.nortetec.coresdk.CoreSdk;
import com.nortetec.coresdk.CoreSdkCallback;
import com.nortetec.play.PlaySdkManager;
import com.nortetec.play.coresdk.SWCoreControlInfo;
import com.nortetec.play.coresdk.SWCoreSDKManage;
import com.nortetec.play.coresdk.SWInitParams;
import com.nortetec.play.coresdk.SWManageListener;
import com.nortetec.play.coresdk.SWManageParams;
import com.nortetec.play.coresdk.SWVideoLevel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All session state lives on the instance; only constants and helpers are static, so two instances
 * run separate sessions. With the one-argument constructor, doStopControl quits the owned thread,
 * and Android drops messages posted to a handler whose looper has quit, so such an instance cannot
 * be started again after stopControl.
 */
public class MultiSdk {
    private static final String TAG = "MultiSdk";

    /**
     * 预加载播放 SDK。
     *
     * @param application Application 上下文
     */
    public static void preLoad(Application application, HashMap<String, Object> extra) {
        SWLog.f(TAG, "preLoad");

        // The mode is taken only when extra holds a String under "mode"; a null extra or another
        // type leaves it null, which skips the cloud branch below.
        String mode = null;
        if (extra != null && extra.get("mode") instanceof String) {
            mode = (String) extra.get("mode");
        }
        // Only the CloudPhone and CloudGame modes turn on reporting. isReport is filled with true
        // only when the key is absent, so an explicit false from the caller is kept; extra itself
        // is changed before it is passed on.
        if ("CloudPhone".equals(mode) || "CloudGame".equals(mode)) {
            if (extra != null && !extra.containsKey("isReport")) {
                extra.put("isReport", true);
            }
            // Statistics are pointed at the fixed collection endpoint from getStatUrl and the
            // scene type is cleared; validateStartParams sets it again to CLOUD_APP or CLOUD_PHONE
            // when a session starts in one of those modes.
            StatisticsHelper.setBgsUploadUrl(getStatUrl());
            StatisticsHelper.setSceneType(null);
        }

        // The core SDK is preloaded for every mode, including a null extra or an unknown mode.
        CoreSdk.preLoad(application, extra);
        SWLog.f(TAG, "CoreSdk preLoad, mode=" + mode);
    }

    /**
     * Default host for bind requests; the openApiHost field starts from the bgs.platform.host
     * system property and falls back to this value.
     */
    private static final String URL_DOMESTIC = "https://platform.armvm.com";
    /**
     * Path used by the forceV5 bind branch; the other branch uses the cloud-phone path below,
     * which params.server.connectPhoneUrl can replace.
     */
    private static final String API_CONNECT = "/sdk/instance/connect";
    private static final String API_CONNECT_CLOUD_PHONE = "/sdk/instance/cloud-phone-connect";

    // ========== Group key ==========
    private static final String DEFAULT_GROUP_KEY = "__default__";

    /**
     * Codes in this block go to MultiSdkCallback.onError through reportError: parameter problems,
     * token binding, instance preparation, runtime calls, the slave streams, and bind entries that
     * lack connection, single-control or multi-control data.
     */
    private static final int ERROR_PARAM_PREPARE        = 400101;
    private static final int ERROR_ADD_INSTANCE_TOKENS  = 400102;
    private static final int ERROR_INSTANCE_PREPARE     = 400103;
    private static final int ERROR_INSTANCE_RUNTIME     = 400104;
    private static final int ERROR_MULTI_STREAM         = 400105;
    private static final int ERROR_DEVICE_NOT_FOUND     = 400106;
    private static final int ERROR_DEVICE_NO_SINGLE_CFG = 400107;
    private static final int ERROR_DEVICE_NO_MULTI_CFG  = 400108;

    /**
     * Codes in this block come from the hard master checks in validateInitParams and from
     * encryption or bind failures; the connect-fail ones also reach the statistics log and
     * BgsSdkCallback.onConnectFail through reportConnectFail.
     */
    private static final int ERROR_INIT_VIDEO_INVALID = 330106;
    private static final int ERROR_INIT_AUDIO_INVALID = 330107;
    private static final int ERROR_INIT_UNKNOW_INVALID = 330108;
    private static final int ERROR_INIT_FPS_INVALID = 330109;
    private static final int ERROR_INIT_SUR_VIEW_INVALID = 330103;
    private static final int ERROR_INIT_ENCRPYT_INVALID = 330110;
    private static final int ERROR_INIT_BIND_CLOUD_FAIL = 330201;

    /**
     * Fail codes and message passed to reportConnectFail as its failCode/failMsg pair, which
     * reaches statistics and the bgs callback but not onError.
     */
    private static final int ERROR_PLAY_PARAM_FAIL = 330205;
    private static final int ERROR_PLAY_LOGIN_FAIL = 330204;
    private static final String ERROR_PLAY_FAIL_MSG = "connectFail";

    // ==========状态标记==========
    private volatile boolean stopped = false;   // 是否已调用 stopControl，防止回调穿透
    /**
     * Passed to every MainCtrller created for the master, both at start and on each switch.
     */
    private final Activity activity;
    /**
     * Owned worker thread; null when the instance was built on an external looper, in which case
     * doStopControl has nothing to quit.
     */
    private HandlerThread handlerThread;
    /**
     * Every do* method is reached through this handler, which runs them one at a time on one
     * thread; the plain HashMaps and HashSets below are read and written without locks and depend
     * on that.
     */
    private Handler handler;

    /**
     * Controller of the current master stream; replaced on each switchMainInstance and set to null
     * by doStopControl, so every send checks it for null first.
     */
    private MainCtrller mainCtrller;
    /**
     * Server tokens from serverTokenList with empty strings dropped; batchBindAllDevices splits
     * them into bind batches, and the first one is the master when mainServerToken is not given.
     */
    private List<String> serverTokens;
    /**
     * At most one of bgsCallback and playSdkCallback is set per start, chosen from
     * mainCtrlConfig.sdkCallback; bgsCallback receives init and connect results in the cloud
     * modes.
     */
    private BgsSdkCallback bgsCallback;
    /**
     * Receives init, bind results, instance lists, errors and the final onStoped; it comes from
     * params.callbacks and doStopControl does not clear it, so onStoped can still be delivered.
     */
    private MultiSdkCallback multiSdkCallback;
    private CoreSdkCallback playSdkCallback;

    /**
     * Sent as uuid in each HTTP bind body; cloud modes require 1 to 64 characters, and MCI
     * generates a random UUID when none is given.
     */
    private String uuid;
    /**
     * Slave settings: videoWidth, videoHeight, videoBitrate, videoFps, reconnectCnt,
     * remoteKeyboardActive and default commandEnabled/videoEnabled. It is an empty map when
     * startControl gives none, so every lookup then falls back to its default.
     */
    private HashMap multiCtrlConfig;
    /**
     * Master settings; this is the same map object found in params.mainCtrlConfig. startMaster
     * writes playInfo or deviceInfo into it in MCI, and a switch in the other modes replaces it
     * with a copy of initParamsSnapshot.
     */
    private HashMap mainCtrlConfig;
    /**
     * Copy of mainCtrlConfig taken when the first master starts; master switches begin from a
     * fresh copy of it, so edits made to mainCtrlConfig afterwards do not reach later masters.
     */
    private HashMap<String, Object> initParamsSnapshot;

    /**
     * Instance code of the current master. In MCI it comes from params, in cloud modes from the
     * bind result of mainServerToken, and switchMainInstance moves it to the promoted device.
     */
    private String mainInstanceCode;
    /**
     * MCI entries kept by validateMciParams; each has a non-empty instanceCode and a playInfo or
     * deviceInfo key.
     */
    private List<Map<String, Object>> instanceInfoList;
    /**
     * Master render view from mainCtrlConfig.sdkView; the keyboard and touch proxies hook into it
     * and do nothing while it is null.
     */
    private SdkView sdkView;
    /**
     * The view that currently holds the touch listener, kept so clearTouchListener can remove it.
     */
    private View renderView;
    /**
     * Token of the master. A bind batch containing it is fatal when it fails; in MCI it equals
     * mainInstanceCode.
     */
    private String mainServerToken;

    /**
     * Session mode: "MCI" takes device data from the caller, the other accepted modes bind server
     * tokens over HTTP. Most lookups branch on it, and it is null before start and after stop.
     */
    private String mode;
    private String appName;
    private String clientToken;
    /**
     * Last code given to reportError; doStartControl zeroes it and tests it after the MCI master
     * start to decide whether slaves are set up.
     */
    private int lastErrorCode;
    private String lastErrorMsg;
    /**
     * CloudGame values sent in the forceV5 bind body; appId also feeds the client token in that
     * mode.
     */
    private Integer appId;
    private Integer onlineTime;
    private String cloudInstanceCode;
    private String clientIP;
    // 小流控制器
    private final Map<String, SWCoreSDKManage> wssManagers = new HashMap<>();
    // workCode -> 待 WSS 连接后发送的设备列表
    private final Map<String, List<SWManageParams>> pendingDevices = new HashMap<>();
    // workCode -> 已添加到 SDK 的设备参数列表（重连后重新添加用）
    private final Map<String, List<SWManageParams>> addedDeviceParams = new HashMap<>();
    // 已连接 WSS 的 workCode
    private final Set<String> connectedWorkCodes = new HashSet<>();
    /**
     * Host prefix of every bind URL; params.server.openApiHost replaces it when present and
     * non-empty.
     */
    private String openApiHost = System.getProperty("bgs.platform.host", URL_DOMESTIC);


    private String connectPath = API_CONNECT;
    private String cloudPhoneConnectPath = API_CONNECT_CLOUD_PHONE;
    /**
     * Gate for addInstance, reduceInstance, switchMainInstance, getCurrInstanceList and the config
     * setters. Within this class it becomes true only through the static setStarted and returns to
     * false in doStopControl.
     */
    private boolean started = false;
    /**
     * playStarted is set by markPlayStarted and checked by endPlayStats, so stop statistics are
     * sent at most once per started play; playEnded becomes true only through setPlayEnded and
     * selects END_PLAY over the error log.
     */
    private boolean playStarted = false;
    private boolean playEnded = false;
    /**
     * Bind requests still in flight; cancelThread removes finished ones, so doStopControl only
     * cancels live ones.
     */
    private final List<SWHttp.RequestThread> requestThreads = new ArrayList<>();

    // ========== 远控设备管理 ==========
    // instanceCode -> workCode
    private final Map<String, String> groupByCode = new HashMap<>();
    /**
     * instanceCode to serverToken. In MCI both sides are the same code; in cloud modes
     * parseBindEntryWithDefault fills it on a successful bind.
     */
    private final Map<String, String> tokenByCode = new HashMap<>();
    /**
     * serverToken to instanceCode, the reverse of tokenByCode; onAllBindComplete uses it to find
     * the master's instance.
     */
    private final Map<String, String> instanceByToken = new HashMap<>();
    /**
     * instanceCode to connection JSON. Cloud modes store the bind entry wrapped as
     * {code:0,data:entry}, MCI stores the small JSON from playInfoToJson; switchMainInstance
     * refuses targets with no entry here.
     */
    private final Map<String, String> connDataByCode = new HashMap<>();
    /**
     * instanceCode to multi-control list JSON text. That text is the slave group key, so instances
     * whose lists serialize to the same string share one SWCoreSDKManage.
     */
    private final Map<String, String> multiControlJsonByCode = new HashMap<>();
    /**
     * Per-instance commandEnabled/videoEnabled flags, created with defaults on first use and read
     * again whenever manage params for the instance are built.
     */
    private final Map<String, HashMap<String, Object>> instanceConfigs = new HashMap<>();
    /**
     * Instances whose slave stream is up. This class only reads, removes from and clears it;
     * entries come from code holding the set returned by getConnectedCodes.
     */
    private final Set<String> connectedCodes = new HashSet<>();
    /**
     * Keys shaped as prefix#instance; like connectedCodes, it is filled through its static getter
     * and only pruned here.
     */
    private final Set<String> pendingKeys = new HashSet<>();
    /**
     * Device data exactly as given in MCI, an SWPlayInfo or a deviceInfo string; master starts and
     * switches hand it to MainCtrller.init under the matching key.
     */
    private final Map<String, Object> playInfoByCode = new HashMap<>();
    /**
     * Parsed form of the same data, read for the session id and pad code of slave manage params.
     */
    private final Map<String, SWPlayInfo> parsedPlayInfoByCode = new HashMap<>();
    // serverToken -> appPackageName，来自 connect 响应
    private final HashMap<String, String> appPackageNames = new HashMap<>();

    // ========== 构造函数 ==========
    public MultiSdk(Activity activity) {
        // Starts a dedicated looper thread so work never runs on the caller's thread;
        // doStopControl quits it.
        this.activity = activity;
        handlerThread = new HandlerThread("MultiSdk");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        SWLog.f(TAG, "MultiSdk created, thread=" + handlerThread.getName());
    }

    /**
     * Runs all work on the given looper; no thread is owned, so stopping leaves that looper
     * running.
     */
    public MultiSdk(Activity activity, Looper mainLooper) {
        this.activity = activity;
        handler = new Handler(mainLooper);
        SWLog.f(TAG, "MultiSdk created with external looper");
    }

    /**
     * Start work happens later on the handler thread; the map is read when the task runs, so edits
     * made to it before then are seen.
     */
    public void startControl(final HashMap<String, Object> initParams) {
        SWLog.f(TAG, "startControl enqueue");
        handler.post(new Runnable() {
            @Override
            public void run() {
                doStartControl(initParams);
            }
        });
    }

    /**
     * Queued like every other operation, so it runs after an earlier startControl has been
     * processed.
     */
    public void addInstance(final List<String> serverTokenList, final HashMap<String, Object> params) {
        SWLog.f(TAG, "addInstance enqueue, count=" + (serverTokenList != null ? serverTokenList.size() : 0));
        handler.post(new Runnable() {
            @Override
            public void run() {
                doAddInstance(serverTokenList, params);
            }
        });
    }

    /**
     * 删减设备实例。
     */
    public void reduceInstance(final List<String> instanceCodeList) {
        // Codes are resolved and filtered on the handler thread; the current master is never
        // removed by this call.
        SWLog.f(TAG, "reduceInstance enqueue, count=" + (instanceCodeList != null ? instanceCodeList.size() : 0));
        handler.post(new Runnable() {
            @Override
            public void run() {
                doReduceInstance(instanceCodeList);
            }
        });
    }


    /**
     * Public clipboard push; the copy flag is always true on this path.
     */
    public void copyToRemote(byte[] bytes) {
        postCopyToRemote(bytes, true);
    }

    /**
     * Runs on the caller's thread and stores the token, so a later start keeps it instead of
     * generating one; doStopControl clears it, so it has to be called again before each new
     * session.
     */
    public String getClientToken(int appId) {
        clientToken = CsdKeys.createClientToken(appId);
        LogBean.setClientToken(clientToken);
        LogBean.setAppId(appId);
        return clientToken;
    }

    /**
     * Results arrive through MultiSdkCallback: an empty list at once when no slave group exists,
     * otherwise later from each group's query.
     */
    public void getCurrInstanceList() {
        SWLog.f(TAG, "getCurrInstanceList enqueue");
        handler.post(new Runnable() {
            @Override
            public void run() {
                doGetCurrInstanceList();
            }
        });
    }

    /**
     * Unlike most public methods this reads instanceConfigs directly on the calling thread without
     * posting.
     */
    public HashMap<String, Object> getInstanceConfig(String instanceCode) {
        if (TextUtils.isEmpty(instanceCode)) {
            return null;
        }
        // In cloud modes a server token is turned into its instance code; MCI passes the value
        // through, and unknown values give null.
        String key = resolveInstanceCode(instanceCode);
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        HashMap<String, Object> config = instanceConfigs.get(key);
        // Returns a copy, so the caller cannot change stored flags; null when the instance has no
        // stored config yet.
        return copyMap(config);
    }

    /**
     * The result is keyed by the strings the caller passed, tokens or codes alike, and its values
     * may be null; empty strings are skipped.
     */
    public HashMap<String, HashMap<String, Object>> getInstanceConfigs(List<String> instanceCodeList) {
        HashMap<String, HashMap<String, Object>> result = new HashMap<String, HashMap<String, Object>>();
        if (instanceCodeList == null) {
            return result;
        }
        for (String instanceCode : instanceCodeList) {
            if (TextUtils.isEmpty(instanceCode)) {
                continue;
            }
            result.put(instanceCode, getInstanceConfig(instanceCode));
        }
        return result;
    }

    /**
     * Read directly, not posted; a switch or stop on the handler thread can replace the controller
     * or set it to null at any time.
     */
    public MainCtrller getMainCtrller() {
        return mainCtrller;
    }

    /**
     * 发送输入字符串。
     * @param inputStr 输入字符串的 UTF-8 字节数组
     */
    public void sendInputString(final byte[] inputStr) {
        // Bytes go to the master and every slave group after a trailing zero byte is ensured.
        handler.post(new Runnable() {
            @Override
            public void run() {
                doSendInputString(inputStr);
            }
        });
    }

    /**
     * 发送按键事件（主控及所有从控）。
     * @param type   按键类型：0 按下，1 松开，-1 点击（按下并松开）
     * @param mkCode 按键码（安卓键值）
     */
    public void sendKeyEvent(final int type, final int mkCode) {
        // Slaves get translated key codes, while the master gets the values exactly as passed.
        handler.post(new Runnable() {
            @Override
            public void run() {
                doSendKeyEvent(type, mkCode);
            }
        });
    }

    /**
     * 发送位置信息。
     */
    public int sendLocationData(float minAccuracy, float masterLat, float masterLon,
                                float masterHorizontalAcc, float masterAlt, float masterVerticalAcc,
                                float masterSpeed, float masterSpeedAcc,
                                String masterAddress) {
        // Returns -1 only when no handler exists; 0 means the update was queued, not that any
        // device accepted it.
        if (handler == null) {
            return -1;
        }
        handler.post(() -> sendLocationInternal(minAccuracy, masterLat, masterLon,
                masterHorizontalAcc, masterAlt, masterVerticalAcc,
                masterSpeed, masterSpeedAcc, masterAddress));
        return 0;
    }

    /**
     * One config is validated once and then merged into each listed instance.
     */
    public void setInstanceConfig(final List<String> codes, final HashMap<String, Object> config) {
        SWLog.f(TAG, "setInstanceConfig enqueue, count=" + (codes != null ? codes.size() : 0));
        handler.post(new Runnable() {
            @Override
            public void run() {
                doSetInstanceConfig(codes, config);
            }
        });
    }

    /**
     * 批量配置从控开关（按 instanceCode 关联）。
     * @param configByInstance instanceCode -> instanceConfig
     * instanceConfig 支持：videoEnabled（Boolean，控制从控画面是否播放）、
     * commandEnabled（Boolean，控制是否向从控下发指令）
     */
    public void setInstanceConfigs(HashMap<String, HashMap<String, Object>> configByInstance) {
        // Each instance's config is validated on its own; an invalid one is skipped while the
        // others still apply.
        SWLog.f(TAG, "setInstanceConfigs enqueue, count=" + (configByInstance != null ? configByInstance.size() : 0));
        handler.post(new Runnable() {
            @Override
            public void run() {
                doSetInstanceConfigs(configByInstance);
            }
        });
    }

    /**
     * Stop is queued behind any pending operations, which still run before it.
     */
    public void stopControl() {
        SWLog.f(TAG, "stopControl enqueue");
        handler.post(new Runnable() {
            @Override
            public void run() {
                doStopControl();
            }
        });
    }

    /**
     * Passing the current master is logged and ignored when the task runs.
     */
    public void switchMainInstance(final String newInstanceCode) {
        SWLog.f(TAG, "switchMainInstance enqueue, code=" + newInstanceCode);
        handler.post(new Runnable() {
            @Override
            public void run() {
                doSwitchMainInstance(newInstanceCode);
            }
        });
    }

    /**
     * Adds slaves to a running session. MCI takes device data from params and registers it
     * directly; other modes bind the tokens over HTTP and add only the successful ones once the
     * response is handled.
     */
    private void doAddInstance(List<String> serverTokens, HashMap params) {
        int inputCount = serverTokens != null ? serverTokens.size() : 0;
        SWLog.f(TAG, "doAddInstance begin, mode=" + mode + ", count=" + inputCount);
        if (!started) {
            reportError(ERROR_INSTANCE_RUNTIME, "Call startControl before addInstance");
            return;
        }
        // The slave config is captured now and handed to the asynchronous bind completion.
        final HashMap cfg = this.multiCtrlConfig;
        // In MCI the list holds instance codes, and each code also stands in as its own server
        // token.
        if ("MCI".equals(mode)) {
            List<Map<String, Object>> morePlayInfo = new ArrayList<Map<String, Object>>();
            Set<String> addCodes = toStringSet(serverTokens);
            if (addCodes.isEmpty()) {
                reportError(ERROR_INSTANCE_PREPARE, "MCI addInstance requires instanceCode list");
                return;
            }
            Object plList = params != null
                    ? params.get("instanceInfoList")
                    : null;
            // instanceInfoList must be a non-empty List; its entries supply the playInfo or
            // deviceInfo of the codes being added.
            if (!(plList instanceof List) || ((List<?>) plList).isEmpty()) {
                reportError(ERROR_INSTANCE_PREPARE, "MCI addInstance requires params.instanceInfoList");
                return;
            }
            // Only entries whose code was requested and whose data parses are used; the rest are
            // skipped without an error. Example: codes {A,B} with entries A, B and C, where B's
            // deviceInfo does not parse, add only A.
            for (Object o : (List<?>) plList) {
                if (!(o instanceof Map)) {
                    continue;
                }
                @SuppressWarnings("unchecked")
                Map<String, Object> puEntry = (Map<String, Object>) o;
                String code = getStringValue(puEntry, "instanceCode");
                if (TextUtils.isEmpty(code) || !addCodes.contains(code)) {
                    continue;
                }
                Object playInfoObj = getPlayInfoOrDevice(puEntry);
                SWPlayInfo playInfo = toPlayInfo(playInfoObj);
                if (playInfo == null) {
                    continue;
                }
                // Registers the same maps as setupToCDirect does at start, so later switches,
                // config changes and removals can find the instance.
                instanceByToken.put(code, code);
                tokenByCode.put(code, code);
                playInfoByCode.put(code, playInfoObj);
                parsedPlayInfoByCode.put(code, playInfo);
                connDataByCode.put(code, playInfoToJson(playInfo));
                storeMultiControlLists(code, playInfo.getMultiControlLists());
                // A synthetic success entry shaped like an HTTP bind result, so the shared slave
                // path can group and add it.
                Map<String, Object> bindResult = new HashMap<String, Object>();
                bindResult.put("serverToken", code);
                bindResult.put("instanceCode", code);
                bindResult.put("errorCode", 0);
                bindResult.put("errorMsg", "");
                morePlayInfo.add(bindResult);
            }
            // Nothing usable was found; no error is reported in this case.
            if (morePlayInfo.isEmpty()) {
                return;
            }
            // MCI adds need no HTTP and send no onBindResult.
            addSlaveDevices(morePlayInfo, cfg);
            return;
        }
        if (serverTokens == null || serverTokens.isEmpty()) {
            reportError(ERROR_PARAM_PREPARE, "serverTokens is empty");
            return;
        }
        // All tokens go out in one request here, unlike startup, which splits them into batches.
        final boolean isCloudGame = "CloudGame".equals(mode);
        final List<Map<String, Object>> results = new ArrayList<Map<String, Object>>();
        // Set only when a request containing the master token fails; handleBindResults then sends
        // no callback and adds no device.
        final boolean[] fatalError = {false};
        doHttpBind(serverTokens, isCloudGame, 0, results, new Runnable() {
            @Override
            public void run() {
                handleBindResults(fatalError, results, cfg);
            }
        }, fatalError);
    }

    /**
     * Builds a set without null or empty entries; a null list gives an empty set.
     */
    private static Set<String> toStringSet(List<String> list) {
        Set<String> set = new HashSet<String>();
        if (list != null) {
            for (String s : list) {
                if (!TextUtils.isEmpty(s)) {
                    set.add(s);
                }
            }
        }
        return set;
    }

    /**
     * Asks every slave group for its device list; this method only logs the return value of each
     * query.
     */
    private void doGetCurrInstanceList() {
        if (!started) {
            reportError(ERROR_INSTANCE_RUNTIME, "getCurrInstanceList before startControl");
            return;
        }
        // With no groups the callback gets an empty list at once, since no query is sent that
        // could answer.
        if (wssManagers.isEmpty()) {
            SWLog.g(TAG, "getCurrInstanceList skipped: no WSS manager");
            if (multiSdkCallback != null) {
                multiSdkCallback.onCurrInstanceList(new ArrayList<Map<String, Object>>());
            }
            return;
        }
        for (Map.Entry<String, SWCoreSDKManage> entry : wssManagers.entrySet()) {
            SWCoreSDKManage manager = entry.getValue();
            if (manager == null) {
                continue;
            }
            int ret = manager.queryDevices();
            SWLog.f(TAG, "getCurrInstanceList queryDevices: code=" + entry.getKey() + " ret=" + ret);
        }
    }

    /**
     * Resets per-session flags, validates params, then starts either the HTTP bind flow or the MCI
     * direct flow.
     */
    private void doStartControl(HashMap<String, Object> initParams) {
        SWLog.f(TAG, "doStartControl begin, tokens=".concat(serverTokens != null ? "pending" : "null"));
        // Cleared first so bind steps of the new run are not cut short by an earlier stop, and an
        // old error code cannot block slave setup below.
        stopped = false;
        playStarted = false;
        playEnded = false;
        lastErrorCode = 0;
        lastErrorMsg = null;

        if (!validateStartParams(initParams)) {
            return;
        }
        SWLog.f(TAG, "doStartControl validation passed, mode=" + mode + ", uuid=" + uuid
                + ", mainToken=" + mainServerToken);
        // onInit fires only after every parameter check has passed.
        if (multiSdkCallback != null) {
            multiSdkCallback.onInit();
        }
        // Cloud modes bind every token first; master and slaves start only after the last batch
        // completes in onAllBindComplete.
        if (!"MCI".equals(mode)) {
            batchBindAllDevices(initParams);
            return;
        }
        // MCI registers every instance from params, starts the master, and adds slaves only if the
        // master start reported no error, since every reportError sets lastErrorCode.
        List<Map<String, Object>> slaves = setupToCDirect();
        if (slaves != null) {
            initAndConnectMaster();
            if (lastErrorCode == 0) {
                initSlaves(slaves);
            }
        }
    }

    /**
     * Checks the common keys, stores them in fields as it goes, then runs the mode checks. Fields
     * set before a failing check stay set, and a cloud-mode failure also fires onInitFail with the
     * error just recorded.
     */
    private boolean validateStartParams(HashMap<String, Object> params) {
        if (params == null) {
            reportError(ERROR_PARAM_PREPARE, "params is null");
            return false;
        }
        Object modeValue = params.get("mode");
        if (!(modeValue instanceof String)) {
            reportError(ERROR_PARAM_PREPARE, "mode is required, use 'MCI'/'CloudPhone'/'CloudGame'");
            return false;
        }
        // mode is stored before it is checked, so a rejected mode still leaves its value in the
        // field.
        mode = (String) modeValue;
        if (!"MCI".equals(mode) && !"CloudPhone".equals(mode) && !"CloudGame".equals(mode)) {
            reportError(ERROR_PARAM_PREPARE, "mode '" + mode + "' not supported, use 'MCI'/'CloudPhone'");
            return false;
        }
        if ("CloudGame".equals(mode)) {
            reportError(ERROR_PARAM_PREPARE, "mode 'CloudGame' is temporarily not supported, use 'MCI'/'CloudPhone'");
            return false;
        }
        // A callback of another type is ignored rather than rejected, which leaves any previous
        // multiSdkCallback in place.
        Object callbacks = params.get("callbacks");
        if (callbacks instanceof MultiSdkCallback) {
            multiSdkCallback = (MultiSdkCallback) callbacks;
        }
        // Required in every mode; in MCI it becomes the init map of the master controller.
        Object mainCtrlValue = params.get("mainCtrlConfig");
        if (!(mainCtrlValue instanceof HashMap)) {
            reportError(ERROR_PARAM_PREPARE, "mainCtrlConfig is missing or invalid");
            return false;
        }
        mainCtrlConfig = (HashMap) mainCtrlValue;
        Object sdkCallback = mainCtrlConfig.get("sdkCallback");
        // Only one master callback type is used. A BgsSdkCallback wins, and a
        // CoreSdkCallback is taken only when that is absent.
        if (sdkCallback instanceof BgsSdkCallback) {
            bgsCallback = (BgsSdkCallback) sdkCallback;
        } else if (sdkCallback instanceof CoreSdkCallback) {
            playSdkCallback = (CoreSdkCallback) sdkCallback;
        }
        // Optional here; CloudPhone requires it later in validateInitParams, and without it the
        // touch and keyboard proxies do nothing.
        Object viewValue = mainCtrlConfig.get("sdkView");
        if (viewValue instanceof SdkView) {
            sdkView = (SdkView) viewValue;
        }
        Object multiValue = params.get("multiCtrlConfig");
        // A missing or non-HashMap value becomes an empty map, so slave settings use their
        // defaults.
        multiCtrlConfig = multiValue instanceof HashMap ? (HashMap) multiValue : new HashMap<String, Object>();
        Object appNameValue = params.get("appName");
        if (appNameValue instanceof String) {
            appName = (String) appNameValue;
        }
        // MCI has its own list check; cloud modes check tokens, then game values, then master
        // stream keys, stopping at the first failure.
        if ("MCI".equals(mode)) {
            if (!validateMciParams(params)) {
                return false;
            }
        } else if ("CloudPhone".equals(mode)) {
            if (!validateCloudParams(params)) {
                notifyInitFail();
                return false;
            }
            if (!validateInitParams(params)) {
                notifyInitFail();
                return false;
            }
        } else {
            if (!validateCloudParams(params)) {
                notifyInitFail();
                return false;
            }
            if (!validateCloudGameParams(params)) {
                notifyInitFail();
                return false;
            }
            if (!validateInitParams(params)) {
                notifyInitFail();
                return false;
            }
        }
        // A token set earlier through getClientToken is kept; otherwise one is created from appId
        // in CloudGame and from -1 in the other modes.
        if (clientToken == null) {
            int appIdValue;
            if ("CloudGame".equals(mode)) {
                appIdValue = this.appId;
            } else {
                appIdValue = -1;
            }
            clientToken = CsdKeys.createClientToken(appIdValue);
            LogBean.setClientToken(clientToken);
            LogBean.setAppId(appIdValue);
        }
        // Only cloud modes record the server token for logs, set the statistics scene and tell the
        // bgs callback that init succeeded.
        if (!"MCI".equals(mode)) {
            applyServerLogInfo();
            StatisticsHelper.setSceneType("CloudGame".equals(mode) ? "CLOUD_APP" : "CLOUD_PHONE");
            SWLog.g(TAG, "init success.");
            if (bgsCallback != null) {
                bgsCallback.onInitSuccess();
            }
        }
        return true;
    }

    /**
     * Requires a non-empty mainInstanceCode and a non-empty instanceInfoList whose items are maps
     * with an instanceCode and a playInfo or deviceInfo key, and the main code must appear among
     * them. The first bad item stops the check.
     */
    private boolean validateMciParams(HashMap<String, Object> params) {
        Object mainCode = params.get("mainInstanceCode");
        if (mainCode instanceof String && !TextUtils.isEmpty((String) mainCode)) {
            mainInstanceCode = (String) mainCode;
            Object infoList = params.get("instanceInfoList");
            if (infoList instanceof List && !((List<?>) infoList).isEmpty()) {
                List<Map<String, Object>> validList = new ArrayList<Map<String, Object>>();
                boolean containsMain = false;
                for (Object item : (List<?>) infoList) {
                    if (!(item instanceof Map)) {
                        reportError(ERROR_INSTANCE_PREPARE, "instanceInfoList item must be Map<String, Object>");
                        return false;
                    }
                    @SuppressWarnings("unchecked")
                    Map<String, Object> info = (Map<String, Object>) item;
                    String code = getStringValue(info, "instanceCode");
                    if (TextUtils.isEmpty(code)) {
                        reportError(ERROR_INSTANCE_PREPARE, "instanceInfoList item requires instanceCode");
                        return false;
                    }
                    // Only presence of the key is checked here; whether the value parses is
                    // checked later in setupToCDirect, which then aborts the start.
                    if (!info.containsKey("playInfo") && !info.containsKey("deviceInfo")) {
                        reportError(ERROR_INSTANCE_PREPARE, "instanceInfoList item requires playInfo or deviceInfo");
                        return false;
                    }
                    validList.add(info);
                    if (mainInstanceCode.equals(code)) {
                        containsMain = true;
                    }
                }
                // Stored before the master check, so a failed check still leaves the list in the
                // field.
                instanceInfoList = validList;
                if (!containsMain) {
                    reportError(ERROR_INSTANCE_PREPARE, "mainInstanceCode not in instanceInfoList");
                    return false;
                }
                // A given non-empty uuid is kept; otherwise a random UUID is generated.
                Object uuidValue = params.get("uuid");
                if (uuidValue instanceof String && !TextUtils.isEmpty((String) uuidValue)) {
                    uuid = (String) uuidValue;
                    return true;
                }
                uuid = UUID.randomUUID().toString();
                return true;
            }
            reportError(ERROR_INSTANCE_PREPARE, "MCI mode requires instanceInfoList");
            return false;
        }
        reportError(ERROR_INSTANCE_PREPARE, "MCI mode requires mainInstanceCode");
        return false;
    }

    /**
     * Checks uuid, the token list and the master token, then applies optional server overrides.
     */
    private boolean validateCloudParams(HashMap<String, Object> params) {
        Object uuidValue = params.get("uuid");
        if (uuidValue != null && !(uuidValue instanceof String)) {
            reportError(ERROR_PARAM_PREPARE, "uuid param type is not String.");
            return false;
        }
        uuid = uuidValue instanceof String ? (String) uuidValue : null;
        // Length is counted in chars: 64 passes, while 65, null and empty fail.
        if (TextUtils.isEmpty(uuid) || uuid.length() > 64) {
            reportError(ERROR_PARAM_PREPARE, "uuid param value is empty or length greater than 64.");
            return false;
        }
        Object tokenList = params.get("serverTokenList");
        if (!(tokenList instanceof List)) {
            reportError(ERROR_PARAM_PREPARE, "serverTokenList must be List<String>");
            return false;
        }
        // parseStringList returns null after reporting when any item is not a String, and drops
        // empty strings; either way an empty result fails here.
        serverTokens = parseStringList((List<?>) tokenList, "serverTokenList");
        if (serverTokens == null || serverTokens.isEmpty()) {
            reportError(ERROR_PARAM_PREPARE, "serverTokenList is empty or invalid");
            return false;
        }
        // Without an explicit master token the first listed one is the master, e.g. [T1,T2] gives
        // T1.
        Object mainToken = params.get("mainServerToken");
        mainServerToken = mainToken instanceof String ? (String) mainToken : null;
        if (TextUtils.isEmpty(mainServerToken)) {
            mainServerToken = serverTokens.get(0);
        }
        // The master must be among the tokens bound, because onAllBindComplete looks up its
        // instance by this token.
        if (!serverTokens.contains(mainServerToken)) {
            reportError(ERROR_INSTANCE_PREPARE, "mainServerToken not in serverTokenList");
            return false;
        }
        // Optional overrides for the bind host and the cloud-phone connect path; empty strings are
        // ignored.
        Object server = params.get("server");
        if (server instanceof HashMap) {
            HashMap serverConfig = (HashMap) server;
            Object host = serverConfig.get("openApiHost");
            if (host instanceof String && !TextUtils.isEmpty((String) host)) {
                openApiHost = (String) host;
            }
            Object phoneUrl = serverConfig.get("connectPhoneUrl");
            if (phoneUrl instanceof String && !TextUtils.isEmpty((String) phoneUrl)) {
                cloudPhoneConnectPath = (String) phoneUrl;
            }
        }
        return true;
    }

    /**
     * onlineTime must be an Integer of at least 1 and appId an Integer above 0; instanceCode and
     * clientIP are optional strings from mainCtrlConfig added to the bind body.
     */
    private boolean validateCloudGameParams(HashMap<String, Object> params) {
        Object appIdValue = params.get("appId");
        Object onlineTimeValue = params.get("onlineTime");
        if (!(onlineTimeValue instanceof Integer)) {
            reportError(ERROR_PARAM_PREPARE, "onlineTime param type is not int.");
            return false;
        }
        onlineTime = (Integer) onlineTimeValue;
        if (onlineTime.intValue() < 1) {
            reportError(ERROR_PARAM_PREPARE, "onlineTime param value is not greater than 0.");
            return false;
        }
        if (!(appIdValue instanceof Integer)) {
            reportError(ERROR_PARAM_PREPARE, "appId param type is not int.");
            return false;
        }
        appId = (Integer) appIdValue;
        if (appId.intValue() <= 0) {
            reportError(ERROR_PARAM_PREPARE, "appId param value is not greater than 0.");
            return false;
        }
        cloudInstanceCode = getStringParam(mainCtrlConfig, "instanceCode");
        clientIP = getStringParam(mainCtrlConfig, "clientIP");
        return true;
    }

    /**
     * Passes the code and message of the check that just failed, since each failing check calls
     * reportError first.
     */
    private void notifyInitFail() {
        if (bgsCallback != null) {
            bgsCallback.onInitFail(lastErrorCode, lastErrorMsg);
        }
    }

    /**
     * Registers each MCI entry under identity token mappings and returns the non-master entries as
     * bind-style results, or null when the master code is empty or any entry's data does not
     * parse.
     */
    private List<Map<String, Object>> setupToCDirect() {
        String master = mainInstanceCode;
        if (TextUtils.isEmpty(master)) {
            reportError(ERROR_INSTANCE_PREPARE, "mainInstanceCode is empty");
            return null;
        }
        SWLog.f(TAG, "setupToCDirect: mainInstanceCode=" + master);
        // In MCI the master's token is its instance code, which initSlaves relies on to leave it
        // out.
        mainServerToken = master;
        instanceByToken.put(master, master);
        tokenByCode.put(master, master);
        List<Map<String, Object>> slaves = new ArrayList<Map<String, Object>>();
        // The master is registered in the same loop so its play data and conn data are stored, but
        // it is not put in the slave list.
        for (Map<String, Object> info : instanceInfoList) {
            String code = getStringValue(info, "instanceCode");
            if (TextUtils.isEmpty(code)) {
                continue;
            }
            Object playInfoObj = getPlayInfoOrDevice(info);
            SWPlayInfo playInfo = toPlayInfo(playInfoObj);
            if (playInfo == null) {
                reportError(ERROR_INSTANCE_PREPARE, "invalid playInfo/deviceInfo for " + code);
                return null;
            }
            playInfoByCode.put(code, playInfoObj);
            parsedPlayInfoByCode.put(code, playInfo);
            connDataByCode.put(code, playInfoToJson(playInfo));
            // The multi-control list stored here becomes the group key used by groupByInstance.
            storeMultiControlLists(code, playInfo.getMultiControlLists());
            instanceByToken.put(code, code);
            tokenByCode.put(code, code);
            if (!code.equals(master)) {
                Map<String, Object> bindResult = new HashMap<String, Object>();
                bindResult.put("serverToken", code);
                bindResult.put("instanceCode", code);
                bindResult.put("errorCode", 0);
                bindResult.put("errorMsg", "");
                slaves.add(bindResult);
            }
        }
        SWLog.f(TAG, "setupToCDirect: " + slaves.size() + " slave(s)");
        return slaves;
    }

    /**
     * Creates the master controller in master mode and starts it: MCI passes the config with the
     * play data to init, other modes configure it from bound conn data.
     */
    private void initAndConnectMaster() {
        SWLog.f(TAG, "initAndConnectMaster begin, instance=" + mainInstanceCode + ", mode=" + mode);
        mainCtrller = new MainCtrller(activity);
        mainCtrller.setMasterMode(true);
        // Snapshot of the master settings before any start; MCI's startMaster takes it again after
        // adding the device data.
        initParamsSnapshot = new HashMap<String, Object>(mainCtrlConfig != null ? mainCtrlConfig : new HashMap<String, Object>());
        // Null arguments mark a first start; a switch passes the new and old master instead.
        SWDataSourceListener listener = createListener(null, null, null);
        if ("MCI".equals(mode)) {
            // MCI: startMaster 内部从 playInfoByCode 取 playInfo
            startMaster(listener);
            return;
        }
        // Cloud modes need the conn data stored for the master's instance by the bind step.
        String connData = connDataByCode.get(mainInstanceCode);
        if (TextUtils.isEmpty(connData)) {
            reportConnectFail(ERROR_INSTANCE_PREPARE, "Master connData is empty", ERROR_PLAY_PARAM_FAIL, "Master connData is empty");
            return;
        }
        connectMasterToB(connData, listener);
    }

    /**
     * The first connect and a switch share one configuration routine.
     */
    private void connectMasterToB(String connData, SWDataSourceListener listener) {
        configureMasterToB(connData, listener);
    }

    private void switchMasterToB(String connData, SWDataSourceListener listener) {
        configureMasterToB(connData, listener);
    }

    /**
     * Forwards the render view's local keyboard to every device. An earlier callback is removed
     * first so keys are not sent twice.
     */
    private void setupLocalKeyboardProxy() {
        detachLocalKeyboard();
        if (sdkView == null) {
            SWLog.g(TAG, "setupLocalKeyboardProxy: mSdkView is null, skip");
            return;
        }
        sdkView.setSdkViewCallback(new SdkViewCallback() {
            @Override
            public void onKeyDown(int keyCode) {
                // A key press from the view is sent as a click, type -1, which slaves receive as a
                // down and then an up.
                MultiSdk.this.sendKeyEvent(-1, keyCode);
            }

            @Override
            public void onTextChanged(String text) {
                // Text goes out as UTF-8 bytes through the same queued path as sendInputString.
                try {
                    MultiSdk.this.sendInputString(text.getBytes("UTF-8"));
                } catch (Exception e) {
                    SWLog.d("setupLocalKeyboardProxy onTextChanged", e);
                }
            }
        });
        SWLog.f(TAG, "setupLocalKeyboardProxy: local keyboard forwarding enabled");
    }

    /**
     * Removes the keyboard callback and turns local input off on the view's thread.
     */
    private void detachLocalKeyboard() {
        if (sdkView != null) {
            sdkView.setSdkViewCallback(null);
            setLocalInputActiveAsync(false);
        }
    }

    /**
     * Intercepts touches on the view from getSwDisplay so they can be copied to the slave groups;
     * a missing view only logs.
     */
    private void setupTouchProxy() {
        clearTouchListener();
        if (sdkView == null) {
            SWLog.g(TAG, "setupTouchProxy: mSdkView is null, skip");
            return;
        }
        View swDisplay = sdkView.getSwDisplay();
        if (swDisplay == null) {
            SWLog.g(TAG, "setupTouchProxy: renderView (getSwDisplay) is null, skip");
            return;
        }
        SWLog.f(TAG, "setupTouchProxy: touch interception enabled on render view");
        // The listener returns false, so the view still handles the touch for the master.
        swDisplay.setOnTouchListener((view, event) -> onRenderViewTouch(view, event));
        renderView = swDisplay;
    }

    private void clearTouchListener() {
        if (renderView != null) {
            renderView.setOnTouchListener(null);
            renderView = null;
        }
    }

    /**
     * Returns false in every case so the touch is never consumed; with no slave groups nothing
     * else happens.
     */
    private boolean onRenderViewTouch(View view, MotionEvent event) {
        if (wssManagers.isEmpty()) {
            return false;
        }
        dispatchTouchToSlaves(event, view);
        return false;
    }

    /**
     * Turns a MotionEvent into the slave touch format: action 0 for down, 1 for up or cancel, 2
     * for move, with per-pointer x, y and pressure; other actions are dropped.
     */
    private void dispatchTouchToSlaves(MotionEvent event, View view) {
        int actionMasked = event.getActionMasked();
        int action;
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                action = 0;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                action = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                action = 2;
                break;
            default:
                return;
        }
        // Values are copied out now on the view's thread, because MotionEvent objects are reused
        // after the listener returns, while the send runs later on the handler thread.
        int pointerCount = event.getPointerCount();
        int[] xs = new int[pointerCount];
        int[] ys = new int[pointerCount];
        float[] pressures = new float[pointerCount];
        for (int i = 0; i < pointerCount; i++) {
            xs[i] = (int) event.getX(i);
            ys[i] = (int) event.getY(i);
            pressures[i] = event.getPressure(i);
        }
        // When the last finger lifts or the gesture is cancelled, every pointer slot is set to -1
        // to signal release.
        if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            Arrays.fill(xs, 0, pointerCount, -1);
            Arrays.fill(ys, 0, pointerCount, -1);
            Arrays.fill(pressures, 0, pointerCount, -1.0F);
        } else if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
            // Only the lifted pointer is marked as -1. Its pointer index is used as the array slot,
            // and only when it falls inside the pointer count.
            int pointerIndex = event.getActionIndex();
            if (pointerIndex >= 0 && pointerIndex < pointerCount) {
                xs[pointerIndex] = -1;
                ys[pointerIndex] = -1;
                pressures[pointerIndex] = -1.0F;
            }
        }
        // View size is read on the view's thread and sent with the pixel coordinates.
        final int width = view.getWidth();
        final int height = view.getHeight();
        final int touchAction = action;
        // Every group gets the same arrays; the last argument is always 0 here.
        handler.post(() -> {
            for (SWCoreSDKManage manager : wssManagers.values()) {
                manager.sendTouchEventByPhysical(touchAction, pointerCount, xs, ys, pressures, width, height, 0);
            }
        });
    }

    /**
     * Applies multiCtrlConfig.remoteKeyboardActive, default true, to the master; exceptions are
     * logged so a failure here does not reach the caller.
     */
    private void applyMasterRemoteKeyboard() {
        try {
            if (mainCtrller != null) {
                boolean active = isRemoteKeyboardActive(multiCtrlConfig);
                SWLog.f(TAG, "applyMasterRemoteKeyboard active=" + active);
                mainCtrller.setRemoteKeyboardActive(active);
            }
        } catch (Exception e) {
            SWLog.d("applyMasterRemoteKeyboard", e);
        }
    }

    /**
     * Records the master token for logs; characters after the 32nd become the merchant id, so a
     * 40-character token gives its last 8 characters and a token of 32 or fewer sets none.
     */
    private void applyServerLogInfo() {
        if (!TextUtils.isEmpty(mainServerToken)) {
            LogBean.setServerToken(mainServerToken);
            if (mainServerToken.length() > 32) {
                LogBean.setMerchantId(mainServerToken.substring(32));
            }
        }
    }

    /**
     * Removes slave instances from their groups and forgets their state; items that cannot be
     * resolved are reported and skipped.
     */
    private void doReduceInstance(List<String> instanceCodeList) {
        int inputCount = instanceCodeList != null ? instanceCodeList.size() : 0;
        SWLog.f(TAG, "doReduceInstance count=" + inputCount);
        if (!started) {
            reportError(ERROR_INSTANCE_RUNTIME, "Call startControl before reduceInstance");
            return;
        }
        if (instanceCodeList == null || instanceCodeList.isEmpty()) {
            reportError(ERROR_INSTANCE_RUNTIME, "MCI".equals(mode)
                    ? "reduceInstance requires instanceCodeList" : "reduceInstance requires serverTokenList");
            return;
        }
        List<String> codes = resolveInstanceCodes(instanceCodeList, "reduceInstance");
        if (codes.isEmpty()) {
            return;
        }
        Map<String, List<String>> groupedRemove = new HashMap<String, List<String>>();
        for (String code : codes) {
            // The current master is skipped without an error.
            if (mainInstanceCode != null && mainInstanceCode.equals(code)) {
                continue;
            }
            // Instances never placed in a group fall into the default key; if no manager exists
            // for a key, only local state is cleared.
            String workCode = groupByCode.get(code);
            if (workCode == null) {
                workCode = DEFAULT_GROUP_KEY;
            }
            List<String> removeList = groupedRemove.get(workCode);
            if (removeList == null) {
                removeList = new ArrayList<String>();
                groupedRemove.put(workCode, removeList);
            }
            removeList.add(code);
        }
        for (Map.Entry<String, List<String>> entry : groupedRemove.entrySet()) {
            String workCode = entry.getKey();
            List<String> removeList = entry.getValue();
            SWCoreSDKManage manager = wssManagers.get(workCode);
            if (manager != null) {
                // Removes with connection type 2, which the switch log names ALL, rather than 0,
                // which drops only the command connection.
                manager.removeDevices(removeList.toArray(new String[0]), 2);
            }
            // Clears per-instance state and drops the device from the reconnect list, so a later
            // reconnect of the group does not add it back.
            for (String instanceCode : removeList) {
                groupByCode.remove(instanceCode);
                tokenByCode.remove(instanceCode);
                instanceConfigs.remove(instanceCode);
                connectedCodes.remove(instanceCode);
                removePendingKeysByPrefix(instanceCode);
                removePendingDevice(workCode, instanceCode);
            }
        }
    }

    /**
     * Edits addedDeviceParams, the list reAddDevices replays after a reconnect. It walks backwards
     * so removal by index skips nothing, and drops the group entry once it is empty.
     */
    private void removePendingDevice(String workCode, String instanceCode) {
        if (TextUtils.isEmpty(workCode) || TextUtils.isEmpty(instanceCode)) {
            return;
        }
        List<SWManageParams> list = addedDeviceParams.get(workCode);
        if (list == null) {
            return;
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            SWManageParams params = list.get(i);
            if (params != null && instanceCode.equals(params.padCode)) {
                list.remove(i);
            }
        }
        if (list.isEmpty()) {
            addedDeviceParams.remove(workCode);
        }
    }

    /**
     * Promotes a slave to master: the old controller is stopped, the target leaves its slave
     * group, and a new controller starts for it. The listener receives the old master's code and
     * conn data.
     */
    private void doSwitchMainInstance(String instanceCode) {
        if (!started) {
            reportError(ERROR_INSTANCE_RUNTIME, "Call startControl before switchMainInstance");
            return;
        }
        if (TextUtils.isEmpty(instanceCode)) {
            reportError(ERROR_INSTANCE_RUNTIME, "MCI".equals(mode)
                    ? "switchMainInstance requires instanceCode" : "switchMainInstance requires serverToken");
            return;
        }
        // Accepts a server token or instance code; input that cannot be resolved is reported and
        // ends the switch.
        String newInstance = resolveGroupInstance(instanceCode, "switchMainInstance");
        if (TextUtils.isEmpty(newInstance)) {
            return;
        }
        final String oldMasterInstance = mainInstanceCode;
        if (newInstance.equals(oldMasterInstance)) {
            SWLog.f(TAG, "switchMainInstance ignored: target is current master " + newInstance);
            return;
        }
        // Captured before any state changes, so the old master can later be queued as a slave by
        // queueOldMaster.
        final String oldMasterConnData = oldMasterInstance != null ? connDataByCode.get(oldMasterInstance) : null;
        String connDataForInstance = connDataByCode.get(newInstance);
        if (TextUtils.isEmpty(connDataForInstance)) {
            SWLog.c(TAG, "switchMainInstance: target not found " + newInstance);
            reportError(ERROR_INSTANCE_RUNTIME, "switchMainInstance target not found: " + newInstance);
            return;
        }
        // MCI needs the raw play data to init the new master, not only its conn data.
        if ("MCI".equals(mode) && playInfoByCode.get(newInstance) == null) {
            SWLog.c(TAG, "switchMainInstance: no playInfo/deviceInfo for " + newInstance);
            reportError(ERROR_INSTANCE_RUNTIME, "switchMainInstance missing playInfo/deviceInfo for " + newInstance);
            return;
        }

        // Cloud modes rebuild master settings from the snapshot made at the first start.
        if (!"MCI".equals(mode) && initParamsSnapshot == null) {
            reportConnectFail(ERROR_INSTANCE_RUNTIME, "switchMasterToB missing init params", ERROR_PLAY_PARAM_FAIL, ERROR_PLAY_FAIL_MSG);
            return;
        }

        SWLog.f(TAG, "Switch begin old=" + oldMasterInstance + " new=" + newInstance
                + " requested=" + instanceCode
                + " started=" + started
                + " wssManagers=" + wssManagers.keySet()
                + " connected=" + connectedCodes.contains(newInstance));
        SWLog.f(TAG, "switchMainInstance: " + oldMasterInstance + " -> " + newInstance);
        // Play statistics of the old master are closed before it is stopped.
        endPlayStats();

        // The old controller is stopped and released before the new one is created.
        if (mainCtrller != null) {
            SWLog.f(TAG, "Switch stopping old master old=" + oldMasterInstance);
            mainCtrller.internalStop();
            mainCtrller.release();
            mainCtrller = null;
        }
        // The promoted device leaves its slave group with connection type 2, and its group,
        // connection, pending-key and reconnect entries are cleared; its stored instance config is
        // kept.
        String newWorkCode = groupByCode.get(newInstance);
        if (newWorkCode != null) {
            SWCoreSDKManage wss = wssManagers.get(newWorkCode);
            if (wss != null) {
                int removeRet = wss.removeDevices(new String[]{newInstance}, 2);
                SWLog.f(TAG, "Switch remove promoted slave from WSS"
                        + " instance=" + newInstance
                        + " group=" + newWorkCode
                        + " connType=ALL ret=" + removeRet);
            } else {
                SWLog.g(TAG, "Switch cannot remove promoted slave, no WSS manager"
                        + " instance=" + newInstance + " group=" + newWorkCode);
            }
            groupByCode.remove(newInstance);
            connectedCodes.remove(newInstance);
            removePendingKeysByPrefix(newInstance);
            removePendingDevice(newWorkCode, newInstance);
        } else {
            SWLog.g(TAG, "Switch promoted slave has no WSS group instance=" + newInstance);
        }
        // From here on the target is the master; the token changes only when one is known.
        mainInstanceCode = newInstance;
        String newToken = tokenByCode.get(newInstance);
        if (newToken != null) mainServerToken = newToken;
        if (!"MCI".equals(mode)) {
            applyServerLogInfo();
        }

        // A new controller is always created, since the old one was released above.
        mainCtrller = new MainCtrller(activity);
        mainCtrller.setMasterMode(true);

        SWDataSourceListener listener = createListener(newInstance, oldMasterInstance, oldMasterConnData);
        SWLog.f(TAG, "Switch start new master instance=" + newInstance
                + " mode=" + mode + " token=" + mainServerToken
                + " hasOldConnData=" + !TextUtils.isEmpty(oldMasterConnData));
        if ("MCI".equals(mode)) {
            startMasterWithPlayInfo(connDataForInstance, listener);
            return;
        }
        // Cloud modes restore mainCtrlConfig from the snapshot before configuring, so the first
        // master's settings apply again.
        mainCtrlConfig = new HashMap<String, Object>(initParamsSnapshot);
        switchMasterToB(connDataForInstance, listener);
    }

    /**
     * MCI switch start: builds the init map from the snapshot with the new master's playInfo or
     * deviceInfo and removes the other key, so data of the previous master in the snapshot is not
     * picked up.
     */
    private void startMasterWithPlayInfo(String connData, SWDataSourceListener listener) {
        Object instanceData = playInfoByCode.get(mainInstanceCode);
        if (instanceData == null) {
            SWLog.c(TAG, "switchMasterToC: no playInfo/deviceInfo for " + mainInstanceCode);
            reportError(ERROR_INSTANCE_RUNTIME, "switchMasterToC missing playInfo/deviceInfo for " + mainInstanceCode);
            return;
        }
        HashMap<String, Object> params;
        if (initParamsSnapshot != null) {
            params = new HashMap<String, Object>(initParamsSnapshot);
        } else {
            params = new HashMap<String, Object>();
        }
        if (instanceData instanceof SWPlayInfo) {
            params.put("playInfo", instanceData);
            params.remove("deviceInfo");
        } else if (instanceData instanceof String) {
            params.put("deviceInfo", instanceData);
            params.remove("playInfo");
        } else {
            SWLog.c(TAG, "switchMasterToC: invalid playInfo/deviceInfo for " + mainInstanceCode);
            reportError(ERROR_INSTANCE_RUNTIME, "switchMasterToC invalid playInfo/deviceInfo for " + mainInstanceCode);
            return;
        }
        // The listener is attached before init so the new stream's events reach it.
        mainCtrller.setSWDataSourceListener(listener);
        int initRet = mainCtrller.init(params);
        if (initRet != 0) {
            SWLog.c(TAG, "switchMasterToC init error: " + initRet);
            reportError(ERROR_INSTANCE_RUNTIME, "switchMasterToC init failed: " + initRet);
            return;
        }
        // Start statistics are recorded only after a successful init and before startPlay.
        markPlayStarted();
        StatisticsHelper.upStatInfo("START_PLAY");
        StatisticsHelper.upLogH265Info();
        mainCtrller.startPlay();
    }

    /**
     * Sends the text to the master and every slave group after zero-terminating it.
     */
    private void doSendInputString(byte[] inputStr) {
        byte[] stringBytes = padNullTerminator(inputStr);
        if (mainCtrller != null) {
            mainCtrller.sendInputString(stringBytes);
        }
        for (SWCoreSDKManage manager : wssManagers.values()) {
            manager.sendInputstring(stringBytes);
        }
    }

    /**
     * Keeps clipboard work on the handler thread like the other sends.
     */
    private void postCopyToRemote(final byte[] bytes, final boolean copyFlag) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                doCopyToRemote(bytes, copyFlag);
            }
        });
    }

    /**
     * Same fan-out as text input, through the master's copyToRemote and each group's clipboard
     * event.
     */
    private void doCopyToRemote(byte[] bytes, boolean copyFlag) {
        byte[] data = padNullTerminator(bytes);
        if (mainCtrller != null) {
            mainCtrller.copyToRemote(data, copyFlag);
        }
        for (SWCoreSDKManage manager : wssManagers.values()) {
            manager.sendClipperevent(data, copyFlag);
        }
    }

    // 保证字节数组以 0 结尾
    private static byte[] padNullTerminator(byte[] bytes) {
        // Null or empty input yields a single zero byte, input already ending in 0 is returned as
        // is, and otherwise one zero is appended, e.g. {72,105} becomes {72,105,0}.
        if (bytes == null || bytes.length == 0) {
            return new byte[]{0};
        }
        if (bytes[bytes.length - 1] == 0) {
            return bytes;
        }
        byte[] padded = Arrays.copyOf(bytes, bytes.length + 1);
        padded[padded.length - 1] = 0;
        return padded;
    }

    /**
     * Translates a few Android key codes to the values sent to slaves; other codes pass through
     * unchanged. Only slave sends use it.
     */
    private static int mapKeyCode(int androidKeyCode) {
        switch (androidKeyCode) {
            case KeyEvent.KEYCODE_HOME: return 172;
            case KeyEvent.KEYCODE_BACK: return 158;
            case KeyEvent.KEYCODE_DPAD_UP: return 103;
            case KeyEvent.KEYCODE_DPAD_DOWN: return 108;
            case KeyEvent.KEYCODE_DPAD_LEFT: return 105;
            case KeyEvent.KEYCODE_DPAD_RIGHT: return 106;
            case KeyEvent.KEYCODE_DPAD_CENTER: return 28;
            case KeyEvent.KEYCODE_VOLUME_UP: return 115;
            case KeyEvent.KEYCODE_VOLUME_DOWN: return 114;
            case KeyEvent.KEYCODE_MENU: return 139;
            default: return androidKeyCode;
        }
    }

    /**
     * Maps the public key type to the slave action: ACTION_DOWN (0) becomes 1 and ACTION_UP (1)
     * becomes 2; any other value, -1 included, passes through.
     */
    private static int mapActionType(int androidType) {
        if (androidType == MotionEvent.ACTION_DOWN) {
            return 1;
        } else if (androidType == MotionEvent.ACTION_UP) {
            return 2;
        }
        return androidType;
    }

    /**
     * Inverse of mapActionType: 1 becomes 0, 2 becomes 1, others stay unchanged.
     */
    private static int unmapActionType(int type) {
        if (type == 1) {
            return 0;
        }
        if (type == 2) {
            return 1;
        }
        return type;
    }

    /**
     * Sends one key event to the master and every slave group.
     */
    private void doSendKeyEvent(int type, int mkCode) {
        SWLog.a(TAG, "sendKeyEvent action=" + type + " keyCode=" + mkCode
                + " slaves=" + wssManagers.size());
        if (mainCtrller != null) {
            mainCtrller.sendKeyEvent(type, mkCode);
        }
        int keyCode = mapKeyCode(mkCode);
        // A click has no single slave action, so each group gets a down (1) and then an up (2).
        if (type == -1) {
            for (SWCoreSDKManage manager : wssManagers.values()) {
                manager.sendKeyevent(1, keyCode);
                manager.sendKeyevent(2, keyCode);
            }
        } else {
            int action = mapActionType(type);
            for (SWCoreSDKManage manager : wssManagers.values()) {
                manager.sendKeyevent(action, keyCode);
            }
        }
    }

    private void sendLocationInternal(float minAccuracy, float masterLat, float masterLon,
                                      float masterHorizontalAcc, float masterAlt, float masterVerticalAcc,
                                      float masterSpeed, float masterSpeedAcc,
                                      String masterAddress) {
        if (mainCtrller != null) {
            mainCtrller.sendLocationData(minAccuracy, masterLat, masterLon,
                    masterHorizontalAcc, masterAlt, masterVerticalAcc,
                    masterSpeed, masterSpeedAcc, masterAddress);
        }
        for (SWCoreSDKManage manager : wssManagers.values()) {
            manager.sendInputlocation(minAccuracy, masterLat, masterLon,
                    masterHorizontalAcc, masterAlt, masterVerticalAcc,
                    masterSpeed, masterSpeedAcc, masterAddress);
        }
    }

    /**
     * Needs a started session and a non-empty code list. An invalid config rejects the whole call,
     * while an unknown code is reported and skipped.
     */
    private void doSetInstanceConfig(List<String> codes, HashMap<String, Object> config) {
        if (!started) {
            reportError(ERROR_INSTANCE_RUNTIME, "Call startControl before setInstanceConfig");
            return;
        }
        if (codes == null || codes.isEmpty()) {
            reportError(ERROR_INSTANCE_RUNTIME, "setInstanceConfig requires codes");
            return;
        }
        HashMap<String, Object> built = buildConfigMap(config, "setInstanceConfig");
        if (built != null) {
            for (String code : codes) {
                applyConfigToInstance(code, built, "setInstanceConfig");
            }
        }
    }

    /**
     * Each entry is validated separately, so one bad config is skipped while the others still
     * apply.
     */
    private void doSetInstanceConfigs(HashMap<String, HashMap<String, Object>> configByInstance) {
        if (!started) {
            reportError(ERROR_INSTANCE_RUNTIME, "Call startControl before setInstanceConfigs");
            return;
        }
        if (configByInstance == null || configByInstance.isEmpty()) {
            reportError(ERROR_INSTANCE_RUNTIME, "setInstanceConfigs requires configByCode");
            return;
        }
        for (Map.Entry<String, HashMap<String, Object>> entry : configByInstance.entrySet()) {
            HashMap<String, Object> config = buildConfigMap(entry.getValue(), "setInstanceConfigs");
            if (config == null) {
                continue;
            }
            applyConfigToInstance(entry.getKey(), config, "setInstanceConfigs");
        }
    }

    /**
     * Completion of addInstance binds. A fatal master failure ends it silently because the error
     * was already reported; otherwise all results, failures included, go to onBindResult and the
     * successes become slaves.
     */
    private void handleBindResults(boolean[] fatalFlag, List<Map<String, Object>> results, HashMap multiCtrlConfig) {
        if (fatalFlag[0]) {
            return;
        }
        if (multiSdkCallback != null) {
            multiSdkCallback.onBindResult(results);
        }
        List<Map<String, Object>> successDevices = filterSuccessResults(results);
        if (!successDevices.isEmpty()) {
            addSlaveDevices(successDevices, multiCtrlConfig);
        }
    }

    /**
     * A result counts as success only when errorCode is the Integer 0; a missing or non-Integer
     * code counts as -1.
     */
    private List<Map<String, Object>> filterSuccessResults(List<Map<String, Object>> results) {
        List<Map<String, Object>> successResults = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> r : results) {
            Object errorCodeOb = r.get("errorCode");
            int errorCode = errorCodeOb instanceof Integer ? (Integer) errorCodeOb : -1;
            if (errorCode == 0) {
                successResults.add(r);
            }
        }
        return successResults;
    }

    /**
     * Leaves out the master by its token, groups the rest by multi-control list and adds each
     * group.
     */
    private void initSlaves(List<Map<String, Object>> allResults) {
        List<Map<String, Object>> slaveResults = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> result : allResults) {
            String token = (String) result.get("serverToken");
            if (!mainServerToken.equals(token)) {
                slaveResults.add(result);
            }
        }
        SWLog.f(TAG, "initSlaves slaveCount=" + slaveResults.size());
        if (slaveResults.isEmpty()) {
            SWLog.f(TAG, "No slave devices to connect");
            return;
        }
        // 按 workCode 分组
        Map<String, List<Map<String, Object>>> byWorkCode = groupByInstance(slaveResults);
        SWLog.f(TAG, "initSlaves groups=" + byWorkCode.size() + ", devices=" + slaveResults.size());
        addSlaveGroups(byWorkCode, multiCtrlConfig);
    }

    /**
     * Re-adds a former master as a slave: restores its conn data if it is gone, ensures its group
     * manager, and adds or queues its manage params. Its stored instance config, if any, decides
     * its initial command and video state.
     */
    private void queueOldMaster(String oldMasterInstance, String oldMasterConnData) {
        if (!connDataByCode.containsKey(oldMasterInstance) && oldMasterConnData != null) {
            connDataByCode.put(oldMasterInstance, oldMasterConnData);
        }
        // The group comes from the stored multi-control JSON, falling back to the default key.
        String oldWorkCode = defaultKeyIfEmpty(multiControlJsonByCode.get(oldMasterInstance));
        getOrCreateManager(oldWorkCode, multiCtrlConfig);

        String oldToken = tokenByCode.get(oldMasterInstance);
        // A former master with no known token uses its instance code as token, as MCI does.
        if (oldToken == null) oldToken = oldMasterInstance;
        SWManageParams oldSlave = createManageParams(oldToken, oldMasterInstance);

        groupByCode.put(oldMasterInstance, oldWorkCode);
        List<SWManageParams> oldList = new ArrayList<SWManageParams>();
        oldList.add(oldSlave);
        addOrQueueDevices(oldWorkCode, oldList);
        SWLog.f(TAG, "Old master queued as slave instance=" + oldMasterInstance
                + " group=" + oldWorkCode + " token=" + oldToken
                + " hasConnData=" + !TextUtils.isEmpty(oldMasterConnData));
    }

    /**
     * Tears a session down in order: mark stopped, cancel binds, release slave groups, clear
     * shared state, detach view hooks, close statistics, stop the master, quit the owned thread,
     * reset fields, then call onStoped.
     */
    private void doStopControl() {
        SWLog.f(TAG, "doStopControl");

        // Set first so bind responses already queued see it and return before touching state.
        stopped = true;

        // 1. 取消所有进行中的 HTTP 请求
        for (SWHttp.RequestThread t : requestThreads) {
            // Each request is cancelled and its thread interrupted, then the list is emptied.
            t.cancel();
            t.interrupt();
        }
        requestThreads.clear();

        // 2. 释放从端 WSS
        for (SWCoreSDKManage manager : wssManagers.values()) {
            // Each group stops all devices before release; the managers are then dropped so no
            // later send reaches them.
            manager.stopAllDevices();
            manager.release();
        }
        wssManagers.clear();
        pendingDevices.clear();
        addedDeviceParams.clear();
        connectedWorkCodes.clear();
        groupByCode.clear();
        instanceConfigs.clear();
        connectedCodes.clear();
        pendingKeys.clear();
        appPackageNames.clear();
        clearTouchListener();
        detachLocalKeyboard();

        // Statistics are closed before the master is stopped, the same order a switch uses.
        endPlayStats();

        if (mainCtrller != null) {
            mainCtrller.internalStop();
            // Protocol mode is reset to 0 before release.
            mainCtrller.setProtocolMode(0);
            mainCtrller.release();
            mainCtrller = null;
        }
        if (handlerThread != null) {
            // quitSafely lets messages already due finish, this one included, and drops delayed
            // ones such as a pending bind retry. With an external looper nothing is quit, and
            // doStartControl can run again on this instance.
            handlerThread.quitSafely();
            handlerThread = null;
        }
        // started returns to false, so runtime calls report an error until it is set again.
        started = false;

        // 3. 复位状态变量
        clientToken           = null;
        // Caller-supplied values of the session are dropped; a new start must provide them again,
        // and getClientToken must be called again to keep a fixed token.
        cloudInstanceCode     = null;
        clientIP              = null;
        mainInstanceCode = null;

        mode = null;
        instanceInfoList = null;
        initParamsSnapshot = null;

        // Token and device maps are cleared last, after every user of them above has stopped.
        instanceByToken.clear();
        tokenByCode.clear();
        connDataByCode.clear();
        playInfoByCode.clear();
        parsedPlayInfoByCode.clear();
        multiControlJsonByCode.clear();

        SWLog.f(TAG, "doStopControl done, triggering onStoped");

        // onStoped fires after all cleanup; multiSdkCallback itself is kept.
        if (multiSdkCallback != null) {
            multiSdkCallback.onStoped();
        }
    }

    // 目标帧率换算为协议帧率
    private int toProtocolFps(int targetFps) {
        // Converts target fps to the protocol value by multiplying by 10 after raising values
        // below 1 to 1: 3 gives 30, while 0 or -5 give 10.
        return Math.max(1, targetFps) * 10;
    }

    /**
     * Groups bind results by the multi-control JSON stored for their instance: A and B sharing one
     * list go to one group, while C with none goes to the default key.
     */
    private Map<String, List<Map<String, Object>>> groupByInstance(List<Map<String, Object>> devices) {
        Map<String, List<Map<String, Object>>> groups = new HashMap<String, List<Map<String, Object>>>();
        for (Map<String, Object> device : devices) {
            String instanceCode = (String) device.get("instanceCode");
            String workCode = multiControlJsonByCode.get(instanceCode);
            if (TextUtils.isEmpty(workCode)) {
                workCode = DEFAULT_GROUP_KEY;
            }
            List<Map<String, Object>> group = groups.get(workCode);
            if (group == null) {
                group = new ArrayList<Map<String, Object>>();
                groups.put(workCode, group);
            }
            group.add(device);
        }
        return groups;
    }

    /**
     * Splits the tokens into batches and sends them all at once; a shared counter runs
     * onAllBindComplete when the last batch finishes, unless a master failure was flagged.
     */
    private void batchBindAllDevices(HashMap<String, Object> initParams) {
        applyServerLogInfo();
        boolean isCloudGame = "CloudGame".equals(mode);
        SWLog.f(TAG, "batchBindAllDevices begin, mode=" + mode
                + ", isCloudGame=" + isCloudGame
                + ", totalTokens=" + serverTokens.size());
        // Batch size is 1 for CloudGame and 200 otherwise, so 450 tokens give batches of 200, 200
        // and 50.
        int batchSize = isCloudGame ? 1 : 200;
        List<List<String>> batches = new ArrayList<List<String>>();
        for (int i = 0; i < serverTokens.size(); i += batchSize) {
            int end = Math.min(i + batchSize, serverTokens.size());
            // Each batch is copied because subList is only a view of serverTokens.
            batches.add(new ArrayList<String>(serverTokens.subList(i, end)));
        }
        SWLog.f(TAG, "batchBindAllDevices split into " + batches.size() + " batch(es)");
        final List<Map<String, Object>> results = new ArrayList<Map<String, Object>>();
        // Single-element arrays let the anonymous Runnables update shared state; a retry passes
        // null to cancelThread, so a retried batch is still counted once.
        final int[] finishedBatches = {0};
        final int totalBatches = batches.size();
        final boolean[] fatalError = {false};
        for (final List<String> batch : batches) {
            doHttpBind(batch, isCloudGame, 0, results, new Runnable() {
                @Override
                public void run() {
                    finishedBatches[0]++;
                    // A fatal flag blocks completion, so no master or slave starts after a master
                    // batch failed.
                    if (finishedBatches[0] >= totalBatches && !fatalError[0]) {
                        onAllBindComplete(results);
                    }
                }
            }, fatalError);
        }
    }

    /**
     * Runs after all batches: needs at least one success and a bound master, then reports results
     * and starts master and slaves.
     */
    private void onAllBindComplete(List<Map<String, Object>> allResults) {
        SWLog.f(TAG, "onAllBindComplete total=" + allResults.size() + " results");
        List<Map<String, Object>> successDevices = filterSuccessResults(allResults);
        if (successDevices.isEmpty()) {
            reportConnectFail(ERROR_ADD_INSTANCE_TOKENS, "All HTTP bindings failed", ERROR_PLAY_PARAM_FAIL, ERROR_PLAY_FAIL_MSG);
            return;
        }
        // instanceByToken holds only successful binds, so no entry means the master's own bind
        // failed even if others succeeded.
        String masterInstance = instanceByToken.get(mainServerToken);
        if (TextUtils.isEmpty(masterInstance)) {
            reportConnectFail(ERROR_INSTANCE_PREPARE, "Master device HTTP binding failed", ERROR_PLAY_PARAM_FAIL, ERROR_PLAY_FAIL_MSG);
            return;
        }
        // 主设备绑定成功后更新 mainInstanceCode
        mainInstanceCode = masterInstance;
        SWLog.f(TAG, "onAllBindComplete success=" + successDevices.size() + "/" + allResults.size()
                + ", masterInstance=" + masterInstance);
        // onBindResult receives every result here, failed ones included.
        if (multiSdkCallback != null) {
            multiSdkCallback.onBindResult(allResults);
        }

        initAndConnectMaster();
        initSlaves(successDevices);
    }

    // ========== HTTP 绑定核心流程 ==========

    private void doHttpBind(final List<String> pageTokens,
                            final boolean forceV5,
                            final int retryCount,
                            final List<Map<String, Object>> allResults,
                            final Runnable onDone,
                            final boolean[] fatalError) {
        // Sends one encoded bind request for a batch, retries a transport failure once after 2000
        // ms, and records results in allResults: one per token on failure, one per entry on
        // success. A failure of a batch holding the master token sets fatalError and reports a
        // connect failure.
        final boolean[] cancelled = {false};
        final SWHttp.RequestThread[] currentThread = {null};
        // A stopped session or a master failure in another batch skips the request but still calls
        // onDone, so batch counting completes.
        if (stopped || fatalError[0]) {
            SWLog.f(TAG, "doHttpBind skip, cancelled=" + stopped + " fatalError=" + fatalError[0]);
            onDone.run();
            return;
        }
        SWLog.f(TAG, "doHttpBind start, tokens=" + pageTokens.size()
                + " retry=" + retryCount + " cloudGame=" + forceV5);
        try {
            JSONObject body = new JSONObject();
            // Every body carries uuid; the forceV5 branch adds game values, the other sends
            // clientToken and the token array.
            body.put("uuid", uuid);

            StringBuilder urlBuilder = new StringBuilder(openApiHost);
            String apiPath;
            if (forceV5) {
                body.put("appId", appId);
                body.put("onlineTime", onlineTime);
                if (!TextUtils.isEmpty(cloudInstanceCode)) {
                    body.put("instanceCode", cloudInstanceCode);
                }
                if (!TextUtils.isEmpty(clientIP)) {
                    body.put("clientIP", clientIP);
                }
                apiPath = connectPath;
            } else {
                body.put("clientToken", clientToken);
                JSONArray arr = new JSONArray();
                for (String st : pageTokens) {
                    arr.put(st);
                }
                body.put("serverTokens", arr);
                apiPath = cloudPhoneConnectPath;
            }

            // The batch's first token goes in the query, with auth_ver=3 and the current time in
            // milliseconds as nonce.
            urlBuilder.append(apiPath)
                    .append("?serverToken=").append(pageTokens.get(0))
                    .append("&auth_ver=3")
                    .append("&nonce=").append(System.currentTimeMillis());

            // The body is encoded with the batch's first token; an empty result fails the whole
            // batch without a retry.
            String encrypted = AesUtils.encodeParamInfo(pageTokens.get(0), body.toString());
            if (TextUtils.isEmpty(encrypted)) {
                SWLog.c(TAG, "doHttpBind encodeParamInfo failed");
                // Only a batch holding the master is fatal; other batches just record one failure
                // per token.
                if (listContainsValue(pageTokens, mainServerToken)) {
                    fatalError[0] = true;
                    reportConnectFail(ERROR_INSTANCE_PREPARE, "Encryption failed for master batch", ERROR_INIT_ENCRPYT_INVALID, "connectEncodeFail");
                }
                for (String st : pageTokens) {
                    Map<String, Object> fail = new HashMap<String, Object>();
                    fail.put("serverToken", st);
                    fail.put("instanceCode", "");
                    fail.put("errorCode", ERROR_INIT_ENCRPYT_INVALID);
                    fail.put("errorMsg", "encodeParamInfo failed");
                    allResults.add(fail);
                }
                cancelThread(currentThread[0], cancelled, onDone);
                return;
            }
            JSONObject outerJson = new JSONObject();
            // The encoded text travels as field p of the outer JSON.
            outerJson.put("p", encrypted);
            SWLog.f(TAG, "doHttpBind url: " + urlBuilder + ", tokens count: " + pageTokens.size());
            final String reqUrl = urlBuilder.toString();
            final String reqBody = outerJson.toString();

            SWHttp.RequestThread t = SWHttp.saasConnectRequest(reqUrl, reqBody, 15000,
                    new SWHttp.OnResponseListener() {
                        @Override
                        public void onResponse(final int code, final String json) {
                            // Response handling is moved onto the handler thread so every map
                            // change stays on that thread.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    handleResponse(code, json);
                                }
                            });
                        }

                        private void handleResponse(int code, String json) {
                            // Checked again because a stop or another batch's master failure may
                            // have happened while this request was in flight.
                            if (stopped || fatalError[0]) {
                                cancelThread(currentThread[0], cancelled, onDone);
                                return;
                            }

                            if (code != 0) {
                                // retryCount starts at 0, so a first transport failure is retried
                                // once after 2000 ms and a second one is final. The retry passes
                                // null to cancelThread so onDone is not run for the failed
                                // attempt.
                                if (retryCount < 1) {
                                    SWLog.g(TAG, "HTTP bind failed, retrying... retry=" + (retryCount + 1));
                                    cancelThread(currentThread[0], cancelled, null);
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            doHttpBind(pageTokens, forceV5, retryCount + 1, allResults, onDone, fatalError);
                                        }
                                    }, 2000);
                                    return;
                                }
                                // After the retry a master batch failure is fatal; other batches
                                // record the transport code for each token.
                                if (listContains(pageTokens, mainServerToken)) {
                                    fatalError[0] = true;
                                    reportConnectFail(ERROR_INSTANCE_PREPARE, "Master HTTP bind failed after retries", ERROR_INIT_BIND_CLOUD_FAIL, ERROR_PLAY_FAIL_MSG);
                                    cancelThread(currentThread[0], cancelled, onDone);
                                    return;
                                }
                                for (String st : pageTokens) {
                                    Map<String, Object> fail = new HashMap<String, Object>();
                                    fail.put("serverToken", st);
                                    fail.put("instanceCode", "");
                                    fail.put("errorCode", code);
                                    fail.put("errorMsg", "HTTP error");
                                    allResults.add(fail);
                                }
                                cancelThread(currentThread[0], cancelled, onDone);
                                return;
                            }

                            try {
                                JSONObject resp = new JSONObject(json);
                                // A missing code counts as -1 and fails; a non-zero business code
                                // is not retried.
                                int bizCode = resp.optInt("code", -1);
                                if (bizCode != 0) {
                                    if (listContains(pageTokens, mainServerToken)) {
                                        fatalError[0] = true;
                                        reportConnectFail(ERROR_INSTANCE_PREPARE, "Master HTTP bind server error: " + bizCode, ERROR_PLAY_LOGIN_FAIL, resp.optString("msg", ""));
                                        cancelThread(currentThread[0], cancelled, onDone);
                                        return;
                                    }
                                    for (String st : pageTokens) {
                                        Map<String, Object> fail = new HashMap<String, Object>();
                                        fail.put("serverToken", st);
                                        fail.put("instanceCode", "");
                                        fail.put("errorCode", bizCode);
                                        fail.put("errorMsg", resp.optString("msg", ""));
                                        allResults.add(fail);
                                    }
                                    cancelThread(currentThread[0], cancelled, onDone);
                                    return;
                                }
                                // The cloud-phone response holds successList entries, each checked
                                // by parseBindEntry, and errorList entries, each recorded with the
                                // server's error code and message.
                                if (!forceV5) {
                                    JSONObject data = resp.optJSONObject("data");
                                    if (data == null) {
                                        if (listContains(pageTokens, mainServerToken)) {
                                            fatalError[0] = true;
                                            reportConnectFail(ERROR_INSTANCE_PREPARE, "Response data is null", ERROR_PLAY_PARAM_FAIL, "Response data is null");
                                        }
                                        for (String st : pageTokens) {
                                            Map<String, Object> fail = new HashMap<String, Object>();
                                            fail.put("serverToken", st);
                                            fail.put("instanceCode", "");
                                            fail.put("errorCode", -1);
                                            fail.put("errorMsg", "Response data is null");
                                            allResults.add(fail);
                                        }
                                        cancelThread(currentThread[0], cancelled, onDone);
                                        return;
                                    }
                                    JSONArray successList = data.optJSONArray("successList");
                                    if (successList != null) {
                                        for (int i = 0; i < successList.length(); i++) {
                                            JSONObject entry = successList.getJSONObject(i);
                                            parseBindEntry(entry, allResults);
                                        }
                                    }
                                    JSONArray errorList = data.optJSONArray("errorList");
                                    if (errorList != null) {
                                        for (int i = 0; i < errorList.length(); i++) {
                                            JSONObject err = errorList.getJSONObject(i);
                                            String st = err.optString("serverToken", "");
                                            int errCode = err.optInt("errorCode", -1);
                                            Map<String, Object> fail = new HashMap<String, Object>();
                                            fail.put("serverToken", st);
                                            fail.put("instanceCode", "");
                                            fail.put("errorCode", errCode);
                                            fail.put("errorMsg", err.optString("errorMsg", ""));
                                            allResults.add(fail);
                                        }
                                    }
                                } else {
                                    // The forceV5 response is one entry for the batch's only
                                    // token, which is used when the entry has no serverToken.
                                    JSONObject data = resp.optJSONObject("data");
                                    if (data == null) {
                                        Map<String, Object> fail = new HashMap<String, Object>();
                                        fail.put("serverToken", pageTokens.get(0));
                                        fail.put("instanceCode", "");
                                        fail.put("errorCode", -1);
                                        fail.put("errorMsg", "Response data is null");
                                        allResults.add(fail);
                                        cancelThread(currentThread[0], cancelled, onDone);
                                        return;
                                    }
                                    parseBindEntryWithDefault(data, allResults, pageTokens.get(0));
                                }
                            } catch (JSONException e) {
                                // A malformed response fails every token of the batch; execution
                                // then falls through to the final cancelThread, which runs onDone.
                                SWLog.c(TAG, "doHttpBind parse error: " + e.getMessage());
                                if (listContains(pageTokens, mainServerToken)) {
                                    fatalError[0] = true;
                                    reportConnectFail(ERROR_INSTANCE_PREPARE, "Response parse error: " + e.getMessage(), ERROR_PLAY_PARAM_FAIL, "connectFail");
                                }
                                for (String st : pageTokens) {
                                    Map<String, Object> fail = new HashMap<String, Object>();
                                    fail.put("serverToken", st);
                                    fail.put("instanceCode", "");
                                    fail.put("errorCode", -1);
                                    fail.put("errorMsg", "Parse error: " + e.getMessage());
                                    allResults.add(fail);
                                }
                            }
                            // Single exit of a handled response: untracks the thread and runs
                            // onDone.
                            cancelThread(currentThread[0], cancelled, onDone);
                        }
                    });
            // If cancelThread already ran for this request, the thread is not tracked; otherwise
            // it is kept so doStopControl can cancel it.
            if (t != null) {
                currentThread[0] = t;
                if (cancelled[0]) {
                    requestThreads.remove(t);
                } else {
                    requestThreads.add(t);
                }
            }
        } catch (JSONException e) {
            // A body that cannot be built fails the batch at once; onDone runs directly since no
            // request thread exists.
            SWLog.c(TAG, "doHttpBind JSON build error: " + e.getMessage());
            if (listContainsValue(pageTokens, mainServerToken)) {
                fatalError[0] = true;
                reportConnectFail(ERROR_INSTANCE_PREPARE, "JSON build error: " + e.getMessage(), ERROR_PLAY_PARAM_FAIL, "connectFail");
            }
            for (String st : pageTokens) {
                Map<String, Object> fail = new HashMap<String, Object>();
                fail.put("serverToken", st);
                fail.put("instanceCode", "");
                fail.put("errorCode", -1);
                fail.put("errorMsg", "JSON error: " + e.getMessage());
                allResults.add(fail);
            }
            onDone.run();
        }
    }

    /**
     * Marks the request done, untracks its thread if known and runs onDone when given; passing
     * null lets a retry close an attempt without completing the batch.
     */
    private void cancelThread(SWHttp.RequestThread thread, boolean[] cancelled, Runnable onDone) {
        cancelled[0] = true;
        if (thread != null) {
            requestThreads.remove(thread);
        }
        if (onDone != null) {
            onDone.run();
        }
    }

    /**
     * Returns the non-empty strings, an empty list for a null list, and null after an error when
     * any item is not a String.
     */
    private List<String> parseStringList(List<?> list, String pp) {
        List<String> result = new ArrayList<String>();
        if (list == null) {
            return result;
        }
        for (Object o : list) {
            if (!(o instanceof String)) {
                reportError(ERROR_PARAM_PREPARE, pp + " item must be String");
                return null;
            }
            String s = (String) o;
            if (!TextUtils.isEmpty(s)) {
                result.add(s);
            }
        }
        return result;
    }

    /**
     * Resolves each item to an instance code and drops those that fail; resolveGroupInstance
     * reports the failures.
     */
    private List<String> resolveInstanceCodes(List<String> list, String pp) {
        List<String> result = new ArrayList<String>();
        if (list == null) {
            return result;
        }
        for (String item : list) {
            String code = resolveGroupInstance(item, pp);
            if (!TextUtils.isEmpty(code)) {
                result.add(code);
            }
        }
        return result;
    }

    private void logInitWarning(String message) {
        SWLog.g(TAG, "init " + message);
    }

    /**
     * Optional string key: absent passes silently, and a wrong type or, when asked, an empty value
     * only logs a warning. It always returns true, so init never fails on these keys.
     */
    private boolean checkStringParam(Map map, String key, boolean warnOnEmpty) {
        if (map == null || !map.containsKey(key)) {
            return true;
        }
        Object value = map.get(key);
        if (!(value instanceof String)) {
            logInitWarning(key + " param type is not String.");
            return true;
        }
        if (warnOnEmpty && TextUtils.isEmpty((String) value)) {
            logInitWarning(key + " param value is empty.");
        }
        return true;
    }

    /**
     * Logs when the key exists with a non-Boolean value; never fails.
     */
    private boolean checkBooleanParam(Map map, String key) {
        if (map != null && map.containsKey(key) && !(map.get(key) instanceof Boolean)) {
            logInitWarning(key + " param type is not Boolean.");
        }
        return true;
    }

    /**
     * Checks only that a present value is an Integer; the full int range is allowed.
     */
    private boolean checkIntPresence(Map map, String key) {
        return checkIntParam(map, key, Integer.MIN_VALUE, Integer.MAX_VALUE, null);
    }

    /**
     * Soft check: an absent key passes, a wrong type or out-of-range value only logs, and the
     * result is always true.
     */
    private boolean checkIntParam(Map map, String key, int min, int max, String rangeMsg) {
        if (map != null && map.containsKey(key)) {
            Object value = map.get(key);
            if (!(value instanceof Integer)) {
                logInitWarning(key + " param type is not int.");
                return true;
            }
            int intValue = (Integer) value;
            if (intValue < min || intValue > max) {
                logInitWarning(formatIntParam(rangeMsg, intValue));
            }
        }
        return true;
    }

    /**
     * Hard check: an absent key, a non-Integer, or a value outside [min,max] reports errorCode and
     * returns false. Example: fps 150 with range 0..120 reports "fps param value 150 is less than
     * 0 or greater than 120."
     */
    private boolean checkIntParamWithError(Map map, String key, int min, int max, int errorCode,
                                           String nullMsg, String typeMsg, String rangeMsg) {
        if (map != null && map.containsKey(key)) {
            Object value = map.get(key);
            if (!(value instanceof Integer)) {
                reportError(errorCode, typeMsg);
                return false;
            }
            int intValue = (Integer) value;
            if (intValue >= min && intValue <= max) {
                return true;
            }
            reportError(errorCode, formatIntParam(rangeMsg, intValue));
            return false;
        }
        reportError(errorCode, nullMsg);
        return false;
    }

    /**
     * Fills %d with the value when present; messages without it are returned unchanged, and a null
     * message stays null.
     */
    private String formatIntParam(String msg, int value) {
        if (msg != null && msg.contains("%d")) {
            return String.format(msg, value);
        }
        return msg;
    }

    /**
     * Posts to the view so setLocalInputActive runs on its UI thread; exceptions are logged, not
     * thrown.
     */
    private void setLocalInputActiveAsync(final boolean value) {
        try {
            if (sdkView == null) {
                return;
            }
            sdkView.post(new Runnable() {
                @Override
                public void run() {
                    setLocalInputActive(value);
                }
            });
        } catch (Exception e) {
            SWLog.d("setLocalInputActive", e);
        }
    }

    /**
     * Direct call; exceptions from the view are logged and swallowed.
     */
    private void setLocalInputActive(boolean value) {
        try {
            if (sdkView != null) {
                sdkView.setLocalInputActive(value);
            }
        } catch (Exception e) {
            SWLog.d("setLocalInputActive inner", e);
        }
    }

    /**
     * Picks commandEnabled and videoEnabled from multiCtrlConfig as defaults for new slaves.
     * Returns null when neither key exists, or after reporting an error when one is not a Boolean.
     */
    private HashMap<String, Object> mergeConfigSource(Map<String, Object> source) {
        if (source == null) {
            return null;
        }
        boolean hasCommand = source.containsKey("commandEnabled");
        boolean hasVideo = source.containsKey("videoEnabled");
        if (!hasCommand && !hasVideo) {
            return null;
        }
        HashMap<String, Object> result = new HashMap<String, Object>();
        if (hasCommand) {
            Object value = source.get("commandEnabled");
            if (!(value instanceof Boolean)) {
                reportError(ERROR_INSTANCE_RUNTIME, "multiCtrlConfig.commandEnabled must be Boolean");
                return null;
            }
            result.put("commandEnabled", value);
        }
        if (hasVideo) {
            Object value = source.get("videoEnabled");
            if (!(value instanceof Boolean)) {
                reportError(ERROR_INSTANCE_RUNTIME, "multiCtrlConfig.videoEnabled must be Boolean");
                return null;
            }
            result.put("videoEnabled", value);
        }
        return result;
    }

    /**
     * Checks the master stream settings in cloud modes. width, height, bitrate, fps and sdkView
     * are required and fail init, while the other keys only log warnings; e.g. width -1 fails with
     * ERROR_INIT_VIDEO_INVALID.
     */
    private boolean validateInitParams(HashMap<String, Object> initParams) {
        HashMap cfg = this.mainCtrlConfig;
        if (!checkIntParamWithError(cfg, "width", 0, Integer.MAX_VALUE, ERROR_INIT_VIDEO_INVALID, "width param is null.", "width param type is not int.", "width param value %d is less than 0.")) return false;
        if (!checkIntParamWithError(cfg, "height", 0, Integer.MAX_VALUE, ERROR_INIT_AUDIO_INVALID, "height param is null.", "height param type is not int.", "height param value %d is less than 0.")) return false;
        if (!checkIntParamWithError(cfg, "bitrate", 0, Integer.MAX_VALUE, ERROR_INIT_UNKNOW_INVALID, "bitrate param is null.", "bitrate param type is not int.", "bitrate param value %d is less than 0.")) return false;
        if (!checkIntParamWithError(cfg, "fps", 0, 120, ERROR_INIT_FPS_INVALID, "fps param is null.", "fps param type is not int.", "fps param value %d is less than 0 or greater than 120.")) return false;
        Object surViewValue = cfg.get("sdkView");
        if (!(surViewValue instanceof SdkView)) {
            reportError(ERROR_INIT_SUR_VIEW_INVALID, surViewValue == null ? "sdkView param value is null." : "sdkView param type is not SdkView.");
            return false;
        }
        if (!checkStringParam(cfg, "instanceCode", true)) return false;
        if (!checkIntParam(cfg, "apiLevel", 1, Integer.MAX_VALUE, "setParams apiLevel param value %d is not greater 0.")) return false;
        if (!checkIntParam(cfg, "businessType", 0, Integer.MAX_VALUE, "businessType param value %d is less than 0.")) return false;
        if (!checkBooleanParam(cfg, "useSSL")) return false;
        if (!checkBooleanParam(cfg, "useSWDecode")) return false;
        if (!checkIntParam(cfg, "noVideoDataTimeout", 0, Integer.MAX_VALUE, "noVideoDataTimeout param value is less than 0.")) return false;
        if (!checkBooleanParam(cfg, "gameScreenRotate")) return false;
        if (!checkBooleanParam(cfg, "autoSwitchDecodeMode")) return false;
        if (!checkBooleanParam(cfg, "forcePortrait")) return false;
        if (!checkBooleanParam(cfg, "defaultRotation")) return false;
        if (!checkBooleanParam(cfg, "useSdkCollectVideo")) return false;
        if (!checkBooleanParam(cfg, "useSdkCollectAudio")) return false;
        if (!checkBooleanParam(cfg, "autoControlQuality")) return false;
        if (!checkIntParam(cfg, "foregroundTimeOut", 0, Integer.MAX_VALUE, "foregroundTimeOut param value %d is less than 0.")) return false;
        if (!checkIntParam(cfg, "backgroundTimeOut", 0, Integer.MAX_VALUE, "backgroundTimeOut param value %d is less than 0.")) return false;
        if (!checkIntPresence(cfg, "forceEncodeType")) return false;
        if (!checkIntPresence(cfg, "h265StreamMode")) return false;
        if (!checkIntPresence(cfg, "protocolMode")) return false;
        if (!checkBooleanParam(cfg, "checkYuvCut")) return false;
        if (!checkStringParam(cfg, "packageName", true)) return false;
        if (!checkBooleanParam(cfg, "sdkHandleNotSupportVideo")) return false;
        if (!checkStringParam(cfg, "clientIP", false)) return false;
        if (!checkBooleanParam(cfg, "isAudioPlay")) return false;
        if (!checkBooleanParam(cfg, "autoTcp")) return false;
        if (!checkBooleanParam(cfg, "evaData")) return false;
        if (!checkBooleanParam(cfg, "evaDataInstant")) return false;
        if (!checkBooleanParam(cfg, "keyBoardSwitch")) return false;
        if (!checkBooleanParam(cfg, "notScreenRotation")) return false;
        if (!checkStringParam(cfg, "backupServer", false)) return false;
        // Video levels are parsed only when autoControlQuality is on; a parse failure only logs,
        // using the parser's message when it returns a String.
        if (getBoolParam(cfg, "autoControlQuality", false)) {
            Object levels = VideoLevelParser.parse(cfg);
            if (!(levels instanceof SWPlayInfo.VideoLevel[])) {
                logInitWarning(levels instanceof String ? (String) levels : "parse videoLevels failed!");
            }
        }
        return true;
    }

    /**
     * Replays every device recorded for a group after its connection returns, then applies video
     * levels and the stored command and video flags to them again.
     */
    private void reAddDevices(String workCode) {
        List<SWManageParams> cached = addedDeviceParams.get(workCode);
        if (cached == null || cached.isEmpty()) {
            SWLog.f(TAG, "reAddDevices skipped: no added devices for code=" + workCode);
            return;
        }
        SWCoreSDKManage manager = wssManagers.get(workCode);
        if (manager == null) {
            SWLog.g(TAG, "reAddDevices skipped: no WSS manager for code=" + workCode);
            return;
        }
        int ret = manager.addDevices(cached.toArray(new SWManageParams[0]));
        SWLog.f(TAG, "reAddDevices after WSS reconnected: code=" + workCode + " count=" + cached.size() + " ret=" + ret);
        applyDevicesVideoLevel(manager, workCode, cached);
        applyInitialEnableState(manager, cached);
    }

    /**
     * Sends the devices queued for a group while it was not connected; the entry is removed first,
     * so a second call does nothing.
     */
    private void flushPendingDevices(String workCode) {
        List<SWManageParams> pending = pendingDevices.remove(workCode);
        if (pending != null && !pending.isEmpty()) {
            addDevicesToWss(workCode, pending);
        }
    }

    /**
     * Null arguments mean a first start; a switch passes the new master plus the old master and
     * its conn data.
     */
    private SWDataSourceListener createListener(String newMaster, String oldMaster, String oldMasterConnData) {
        return new MultiSdkDataSourceListener(this, newMaster, oldMaster, oldMasterConnData);
    }

    private SWManageListener createManageListener() {
        return new MultiSdkManageListener(this);
    }

    /**
     * Groups results by multi-control list and adds each group.
     */
    private void addSlaveDevices(List<Map<String, Object>> results, HashMap<String, Object> multiCtrlConfig) {
        Map<String, List<Map<String, Object>>> byWorkCode = groupByInstance(results);
        addSlaveGroups(byWorkCode, multiCtrlConfig);
    }

    /**
     * For each group: ensure its manager, build manage params per device, record each device's
     * group, then add now or queue until connected.
     */
    private void addSlaveGroups(Map<String, List<Map<String, Object>>> byWorkCode, HashMap<String, Object> multiCtrlConfig) {
        for (Map.Entry<String, List<Map<String, Object>>> entry : byWorkCode.entrySet()) {
            String workCode = defaultKeyIfEmpty(entry.getKey());
            List<Map<String, Object>> groupResults = entry.getValue();
            getOrCreateManager(workCode, multiCtrlConfig);
            List<SWManageParams> paramList = new ArrayList<SWManageParams>();
            for (Map<String, Object> result : groupResults) {
                String instanceCode = (String) result.get("instanceCode");
                paramList.add(buildManageParams((String) result.get("serverToken"), instanceCode, multiCtrlConfig));
                // The group is recorded even while the device is only queued, so config changes
                // can find its manager.
                groupByCode.put(instanceCode, workCode);
            }
            addOrQueueDevices(workCode, paramList);
        }
    }

    // WSS 已连接则直接添加，否则缓存到连接完成
    private void addOrQueueDevices(String workCode, List<SWManageParams> paramList) {
        // Devices go to the manager at once only when the group is in connectedWorkCodes;
        // otherwise they wait in pendingDevices for flushPendingDevices.
        if (paramList == null || paramList.isEmpty()) {
            return;
        }
        if (connectedWorkCodes.contains(workCode)) {
            addDevicesToWss(workCode, paramList);
            return;
        }
        List<SWManageParams> pending = pendingDevices.get(workCode);
        if (pending == null) {
            pending = new ArrayList<SWManageParams>();
            pendingDevices.put(workCode, pending);
        }
        pending.addAll(paramList);
        SWLog.f(TAG, "addDevices pending until WSS connected: code=" + workCode + " count=" + paramList.size());
    }

    /**
     * Adds devices to a group's manager. Only a return of 0 records them for reconnect replay,
     * while video levels and enable flags are applied either way.
     */
    private void addDevicesToWss(String groupKey, List<SWManageParams> paramList) {
        SWCoreSDKManage manager = wssManagers.get(groupKey);
        if (manager == null) {
            SWLog.g(TAG, "addDevices skipped: no WSS manager for code=" + groupKey);
            return;
        }
        int ret = manager.addDevices(paramList.toArray(new SWManageParams[0]));
        SWLog.f(TAG, "addDevices after WSS connected: code=" + groupKey + " count=" + paramList.size() + " ret=" + ret);
        if (ret == 0) {
            addDevicesPending(groupKey, paramList);
        }
        applyDevicesVideoLevel(manager, groupKey, paramList);
        applyInitialEnableState(manager, paramList);
    }

    // 记录已添加的设备（按 padCode 去重）
    private void addDevicesPending(String workCode, List<SWManageParams> paramList) {
        // Keeps one entry per pad code per group: existing codes are collected first, then only
        // new codes are appended, so stored [A] plus [A,B] gives [A,B].
        List<SWManageParams> added = addedDeviceParams.get(workCode);
        if (added == null) {
            added = new ArrayList<SWManageParams>();
            addedDeviceParams.put(workCode, added);
        }
        Set<String> padCodes = new HashSet<String>();
        for (SWManageParams params : added) {
            if (params != null && !TextUtils.isEmpty(params.padCode)) {
                padCodes.add(params.padCode);
            }
        }
        for (SWManageParams params : paramList) {
            if (params != null && !TextUtils.isEmpty(params.padCode) && !padCodes.contains(params.padCode)) {
                added.add(params);
                padCodes.add(params.padCode);
            }
        }
    }

    /**
     * Uses the session's slave config, as queueOldMaster and command restore need.
     */
    private SWManageParams createManageParams(String token, String instanceCode) {
        return buildManageParams(token, instanceCode, multiCtrlConfig);
    }

    /**
     * Applies stored false flags after adding: videoEnabled false pauses the stream with
     * controlPlay 0, and commandEnabled false removes the command connection (type 0). Missing
     * flags count as true.
     */
    private void applyInitialEnableState(SWCoreSDKManage manager, List<SWManageParams> paramList) {
        for (SWManageParams params : paramList) {
            if (params == null || TextUtils.isEmpty(params.padCode)) {
                continue;
            }
            HashMap<String, Object> config = getInstanceConfigMap(params.padCode);
            if (!getBooleanOrTrue(config, "videoEnabled")) {
                int ret = manager.controlPlay(new String[]{params.padCode}, 0);
                SWLog.f(TAG, "apply initial video disabled: instance=" + params.padCode + " ret=" + ret);
            }
            if (!getBooleanOrTrue(config, "commandEnabled")) {
                int ret = manager.removeDevices(new String[]{params.padCode}, 0);
                SWLog.f(TAG, "apply initial command disabled: instance=" + params.padCode + " ret=" + ret);
            }
        }
    }

    /**
     * Groups devices by codeLevel + 1 and sets one level per group. applyVideoLevels sets
     * codeLevel 0, so devices built here all get level 1.
     */
    private void applyDevicesVideoLevel(SWCoreSDKManage manager, String groupKey, List<SWManageParams> paramList) {
        Map<Integer, List<String>> groups = new HashMap<Integer, List<String>>();
        for (SWManageParams params : paramList) {
            if (params == null || TextUtils.isEmpty(params.padCode) || params.initParams == null) {
                continue;
            }
            int sdkCodeLevel = params.initParams.codeLevel + 1;
            List<String> group = groups.get(sdkCodeLevel);
            if (group == null) {
                group = new ArrayList<String>();
                groups.put(sdkCodeLevel, group);
            }
            group.add(params.padCode);
        }
        for (Map.Entry<Integer, List<String>> entry : groups.entrySet()) {
            String[] padCodes = entry.getValue().toArray(new String[0]);
            int ret = manager.setDevicesVideoLevel(padCodes, entry.getKey());
            SWLog.f(TAG, "setDevicesVideoLevel after addDevices: code=" + groupKey
                    + " level=" + entry.getKey() + " count=" + padCodes.length + " ret=" + ret);
        }
    }

    /**
     * Returns a copy of the stored flags. For a new instance it stores defaults overlaid with
     * multiCtrlConfig's values, so {videoEnabled:false} there gives {commandEnabled:true,
     * videoEnabled:false}.
     */
    private HashMap<String, Object> getOrCreateInitConfig(String instanceCode, HashMap<String, Object> multiCtrlConfig) {
        HashMap<String, Object> config = !TextUtils.isEmpty(instanceCode) ? instanceConfigs.get(instanceCode) : null;
        if (config != null) {
            return copyMap(config);
        }
        config = defaultInstanceConfig();
        HashMap<String, Object> fromSource = mergeConfigSource(multiCtrlConfig);
        if (fromSource != null) {
            config = mergeConfig(config, fromSource);
        }
        if (!TextUtils.isEmpty(instanceCode)) {
            instanceConfigs.put(instanceCode, copyMap(config));
        }
        return config;
    }

    /**
     * Absent or non-Boolean values count as true.
     */
    private boolean getBooleanOrTrue(HashMap<String, Object> config, String key) {
        Boolean value = getBooleanConfig(config, key);
        return value == null || value.booleanValue();
    }

    private HashMap<String, Object> defaultInstanceConfig() {
        HashMap<String, Object> config = new HashMap<String, Object>();
        config.put("commandEnabled", true);
        config.put("videoEnabled", true);
        return config;
    }

    /**
     * Stores the defaults when nothing is stored yet, then returns a copy.
     */
    private HashMap<String, Object> getInstanceConfigMap(String instanceCode) {
        HashMap<String, Object> config = instanceConfigs.get(instanceCode);
        if (config == null) {
            config = defaultInstanceConfig();
            instanceConfigs.put(instanceCode, config);
        }
        return copyMap(config);
    }

    /**
     * Strict check of a caller config: only commandEnabled and videoEnabled with Boolean values
     * are allowed. Any other key or type rejects the whole map, so {videoEnabled:false, foo:1}
     * returns null.
     */
    private HashMap<String, Object> buildConfigMap(Map<String, Object> instanceConfig, String pp) {
        if (instanceConfig == null) {
            reportError(ERROR_INSTANCE_RUNTIME, pp + " config is null");
            return null;
        }
        HashMap<String, Object> result = new HashMap<String, Object>();
        for (Map.Entry<String, Object> entry : instanceConfig.entrySet()) {
            String key = entry.getKey();
            if (!"commandEnabled".equals(key) && !"videoEnabled".equals(key)) {
                reportError(ERROR_INSTANCE_RUNTIME, pp + " unsupported config key: " + key);
                return null;
            }
            if (!(entry.getValue() instanceof Boolean)) {
                reportError(ERROR_INSTANCE_RUNTIME, pp + " config." + key + " must be Boolean");
                return null;
            }
            result.put(key, entry.getValue());
        }
        return result;
    }

    /**
     * Returns a new map of old values overwritten by new ones; neither input is changed.
     */
    private HashMap<String, Object> mergeConfig(HashMap<String, Object> oldConfig, HashMap<String, Object> newConfig) {
        HashMap<String, Object> result = copyMap(oldConfig);
        if (newConfig == null) {
            return result;
        }
        result.putAll(newConfig);
        return result;
    }

    private Boolean getBooleanConfig(HashMap<String, Object> config, String key) {
        Object value = config != null ? config.get(key) : null;
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return null;
    }

    /**
     * Stores the merged flags, then acts only on flags whose value changed.
     */
    private void applyConfigToInstance(String instanceCode, HashMap<String, Object> config, String pp) {
        String key = resolveGroupInstance(instanceCode, pp);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // With nothing stored, the old state is the defaults, so setting a flag to true on a fresh
        // instance changes nothing.
        HashMap<String, Object> oldConfig = getInstanceConfigMap(key);
        HashMap<String, Object> mergedConfig = mergeConfig(oldConfig, config);
        instanceConfigs.put(key, mergedConfig);
        notifyConfigChange(key, oldConfig, mergedConfig);
    }

    /**
     * A flag is applied only when the new value is set and differs from the old: videoEnabled true
     * to false calls controlPlay with 0, while false to false does nothing.
     */
    private void notifyConfigChange(String instanceCode, HashMap<String, Object> oldConfig, HashMap<String, Object> newConfig) {
        Boolean oldVideoEnabled = getBooleanConfig(oldConfig, "videoEnabled");
        Boolean newVideoEnabled = getBooleanConfig(newConfig, "videoEnabled");
        if (newVideoEnabled != null && !newVideoEnabled.equals(oldVideoEnabled)) {
            applyVideoEnabled(instanceCode, newVideoEnabled.booleanValue());
        }
        Boolean oldCommandEnabled = getBooleanConfig(oldConfig, "commandEnabled");
        Boolean newCommandEnabled = getBooleanConfig(newConfig, "commandEnabled");
        if (newCommandEnabled != null && !newCommandEnabled.equals(oldCommandEnabled)) {
            applyCommandEnabled(instanceCode, newCommandEnabled.booleanValue());
        }
    }

    /**
     * Instances without a group, such as the master, only log; the stored flag takes effect once
     * the device is added as a slave.
     */
    private void applyVideoEnabled(String instanceCode, boolean enabled) {
        String groupKey = groupByCode.get(instanceCode);
        if (TextUtils.isEmpty(groupKey)) {
            SWLog.f(TAG, "controlPlay deferred: instance=" + instanceCode + " enabled=" + enabled);
            return;
        }
        SWCoreSDKManage manager = wssManagers.get(groupKey);
        if (manager == null) {
            SWLog.g(TAG, "controlPlay skipped: no WSS manager for instance=" + instanceCode + " code=" + groupKey);
            return;
        }
        SWLog.f(TAG, "controlPlay: instance=" + instanceCode + " enabled=" + enabled + " ret="
                + manager.controlPlay(new String[]{instanceCode}, enabled ? 1 : 0));
    }

    /**
     * Disabling removes only the command connection (type 0). Enabling builds fresh manage params
     * and adds the device again, and a return of 0 records it for reconnect replay.
     */
    private void applyCommandEnabled(String instanceCode, boolean enabled) {
        String groupKey = groupByCode.get(instanceCode);
        if (TextUtils.isEmpty(groupKey)) {
            SWLog.f(TAG, "command config deferred: instance=" + instanceCode + " enabled=" + enabled);
            return;
        }
        SWCoreSDKManage manager = wssManagers.get(groupKey);
        if (manager == null) {
            SWLog.g(TAG, "command config skipped: no WSS manager for instance=" + instanceCode + " code=" + groupKey);
            return;
        }
        if (!enabled) {
            int ret = manager.removeDevices(new String[]{instanceCode}, 0);
            SWLog.f(TAG, "remove command ability: instance=" + instanceCode + " ret=" + ret);
            return;
        }
        // An instance without a known token uses its code as token.
        String token = tokenByCode.get(instanceCode);
        if (TextUtils.isEmpty(token)) {
            token = instanceCode;
        }
        SWManageParams params = createManageParams(token, instanceCode);
        int ret = manager.addDevices(new SWManageParams[]{params});
        SWLog.f(TAG, "restore command ability: instance=" + instanceCode + " ret=" + ret);
        if (ret == 0) {
            addDevicesPending(groupKey, Arrays.asList(params));
        }
        applyDevicesVideoLevel(manager, groupKey, Arrays.asList(params));
    }

    /**
     * Builds a status map; cloud modes add the serverToken when known, and a null code or message
     * becomes an empty string.
     */
    private Map<String, Object> createStatusMap(String instanceCode, int errorCode, String errorMsg) {
        if (TextUtils.isEmpty(instanceCode)) {
            instanceCode = "";
        }
        Map<String, Object> item = new HashMap<String, Object>();
        if (!"MCI".equals(mode)) {
            String token = resolveServerToken(instanceCode);
            if (!TextUtils.isEmpty(token)) {
                item.put("serverToken", token);
            }
        }
        item.put("instanceCode", instanceCode);
        item.put("errorCode", errorCode);
        item.put("errorMsg", errorMsg == null ? "" : errorMsg);
        return item;
    }

    private List<Map<String, Object>> singletonStatusList(String instanceCode, int errorCode, String errorMsg) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        list.add(createStatusMap(instanceCode, errorCode, errorMsg));
        return list;
    }

    // WSS 回退失败：上报挂起设备并在无可用连接时报错
    private void handleWssFallback(String code, int errorCode) {
        // Handles a group whose servers all failed: the given code plus every group whose list
        // contains it as a multiControlCode is collected, and their queued devices are reported
        // through onConnectFail and forgotten.
        Set<String> groupKeys = new HashSet<String>();
        groupKeys.add(code);
        // Key sets are copied before looping over them.
        for (String key : new ArrayList<String>(wssManagers.keySet())) {
            if (groupContainsControlCode(key, code)) {
                groupKeys.add(key);
            }
        }
        for (String key : new ArrayList<String>(pendingDevices.keySet())) {
            if (groupContainsControlCode(key, code)) {
                groupKeys.add(key);
            }
        }
        ArrayList<Map<String, Object>> failed = new ArrayList<Map<String, Object>>();
        boolean hadPending = false;
        for (String key : groupKeys) {
            List<SWManageParams> pending = pendingDevices.remove(key);
            if (pending != null && !pending.isEmpty()) {
                for (SWManageParams params : pending) {
                    if (params != null && !TextUtils.isEmpty(params.padCode)) {
                        groupByCode.remove(params.padCode);
                        instanceConfigs.remove(params.padCode);
                        failed.add(createStatusMap(params.padCode, errorCode, ""));
                        hadPending = true;
                    }
                }
            }
        }
        if (multiSdkCallback != null && !failed.isEmpty()) {
            multiSdkCallback.onConnectFail(failed);
        }
        // ERROR_MULTI_STREAM is reported when queued devices were dropped, or when a started
        // session has at most one group and no connected instance; otherwise only the callback
        // above is sent.
        if (!hadPending && (wssManagers.size() > 1 || !connectedCodes.isEmpty() || !started)) {
            return;
        }
        reportError(ERROR_MULTI_STREAM, "All WSS servers fallback: code=" + code + " err=" + errorCode);
    }

    /**
     * Entries from successList carry their own serverToken; a missing one becomes an empty string.
     */
    private void parseBindEntry(JSONObject entry, List<Map<String, Object>> allResults) {
        parseBindEntryWithDefault(entry, allResults, "");
    }

    /**
     * Turns one bind entry into a result. instanceCode and connData must exist, connData must hold
     * valid single-control data and at least one usable multi-control endpoint. Only a full
     * success registers token, instance, conn data, package name and group key.
     */
    private void parseBindEntryWithDefault(JSONObject entry, List<Map<String, Object>> allResults, String defaultToken) {
        String serverToken = entry.optString("serverToken", defaultToken);
        String instanceCode = entry.optString("instanceCode", "");
        // connData may arrive as an object or a string; both become text here.
        String connData = optStringOrEmpty(entry, "connData");
        String appPkgName = entry.optString("appPackageName", "");
        logConnDataShape(entry, instanceCode, connData);
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("serverToken", serverToken);
        result.put("instanceCode", instanceCode);
        result.put("appPackageName", appPkgName);
        if (TextUtils.isEmpty(instanceCode) || TextUtils.isEmpty(connData)) {
            addErrorEntry(allResults, result, ERROR_DEVICE_NOT_FOUND, "device connection info is empty");
            return;
        }
        if (!isPlayInfoValid(connData)) {
            addErrorEntry(allResults, result, ERROR_DEVICE_NO_SINGLE_CFG, "single control info is empty");
            return;
        }
        if (!hasValidMultiControl(connData)) {
            addErrorEntry(allResults, result, ERROR_DEVICE_NO_MULTI_CFG, "multi control info is empty");
            return;
        }
        result.put("errorCode", 0);
        result.put("errorMsg", "");
        allResults.add(result);
        if (!TextUtils.isEmpty(appPkgName)) {
            appPackageNames.put(serverToken, appPkgName);
        }
        instanceByToken.put(serverToken, instanceCode);
        tokenByCode.put(instanceCode, serverToken);
        // Stores the whole entry wrapped as {code:0,data:entry}, which extractSessionId later
        // reads through data.connData.
        connDataByCode.put(instanceCode, buildConnDataJson(entry));
        storeMultiControlFromConnData(instanceCode, connData);
    }

    /**
     * Completes an already filled result with an error and adds it.
     */
    private static void addErrorEntry(List<Map<String, Object>> allResults, Map<String, Object> result,
                                      int errorCode, String errorMsg) {
        result.put("errorCode", errorCode);
        result.put("errorMsg", errorMsg);
        allResults.add(result);
    }

    /**
     * Wraps a copy of the entry; if that fails, the bare entry text is used.
     */
    private static String buildConnDataJson(JSONObject entry) {
        try {
            JSONObject wrapper = new JSONObject();
            wrapper.put("code", 0);
            wrapper.put("data", new JSONObject(entry.toString()));
            return wrapper.toString();
        } catch (JSONException e) {
            return entry.toString();
        }
    }

    /**
     * Returns the value as text, JSON objects included, or an empty string when the key is absent
     * or null.
     */
    private static String optStringOrEmpty(JSONObject obj, String key) {
        if (obj == null || TextUtils.isEmpty(key) || !obj.has(key)) {
            return "";
        }
        Object value = obj.opt(key);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Logs only the shape of connData: its raw type, whether it has sessionId, and its
     * multi-control list.
     */
    private void logConnDataShape(JSONObject entry, String instanceCode, String connData) {
        try {
            Object raw = entry != null ? entry.opt("connData") : null;
            String rawType = raw == null ? "null" : raw.getClass().getSimpleName();
            JSONObject connObj = TextUtils.isEmpty(connData) ? null : new JSONObject(connData);
            JSONArray multiControlList = connObj != null ? connObj.optJSONArray("multiControlList") : null;
            String multiControlListText = multiControlList != null ? multiControlList.toString() : "null";
            SWLog.f(TAG, "bind connData shape: instance=" + instanceCode
                    + ", rawType=" + rawType
                    + ", hasSessionId=" + (connObj != null && connObj.has("sessionId"))
                    + ", multiControlList=" + multiControlListText);
        } catch (JSONException e) {
            SWLog.g(TAG, "bind connData shape parse failed: instance=" + instanceCode
                    + ", raw=" + connData + ", error=" + e.getMessage());
        }
    }

    /**
     * True when at least one multi-control item has a non-empty multiControlCode and an endpoint
     * with an IP and a positive port; parse errors give false.
     */
    private static boolean hasValidMultiControl(String connData) {
        if (TextUtils.isEmpty(connData)) {
            return false;
        }
        try {
            JSONObject obj = new JSONObject(connData);
            JSONArray multiControlList = obj.optJSONArray("multiControlList");
            if (multiControlList == null || multiControlList.length() <= 0) {
                return false;
            }
            for (int i = 0; i < multiControlList.length(); i++) {
                JSONObject item = multiControlList.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                if (TextUtils.isEmpty(item.optString("multiControlCode", ""))) {
                    continue;
                }
                if (hasMultiControlEndpoint(item.optJSONArray("multiControlInfoList"))) {
                    return true;
                }
            }
            return false;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Parse errors are ignored, which leaves the instance in the default group.
     */
    private void storeMultiControlFromConnData(String instanceCode, String connData) {
        if (TextUtils.isEmpty(connData)) {
            return;
        }
        try {
            storeMultiControlJson(instanceCode, new JSONObject(connData).optJSONArray("multiControlList"));
        } catch (JSONException e) {
        }
    }

    /**
     * Stores {multiControlList:[...]} as text; nothing is stored for an empty code or an empty
     * list.
     */
    private void storeMultiControlJson(String instanceCode, JSONArray multiControlList) throws JSONException {
        if (!TextUtils.isEmpty(instanceCode) && multiControlList != null && multiControlList.length() > 0) {
            JSONObject multiJson = new JSONObject();
            multiJson.put("multiControlList", multiControlList);
            multiControlJsonByCode.put(instanceCode, multiJson.toString());
        }
    }

    // 判断 groupKey（multiControlList JSON）中是否含有指定的 multiControlCode
    private boolean groupContainsControlCode(String groupKey, String controlCode) {
        // groupKey is a multi-control JSON string; true when any of its items has this
        // multiControlCode. A key equal to the code itself, empty input or invalid JSON gives
        // false.
        if (TextUtils.isEmpty(groupKey) || TextUtils.isEmpty(controlCode) || groupKey.equals(controlCode)) {
            return false;
        }
        try {
            JSONArray multiControlList = new JSONObject(groupKey).optJSONArray("multiControlList");
            if (multiControlList == null) {
                return false;
            }
            for (int i = 0; i < multiControlList.length(); i++) {
                JSONObject item = multiControlList.optJSONObject(i);
                if (item != null && controlCode.equals(item.optString("multiControlCode"))) {
                    return true;
                }
            }
        } catch (JSONException e) {
        }
        return false;
    }

    /**
     * Valid single-control data needs pad code, session id and one endpoint: control IP and port,
     * WebRTC gateway IP and port, or a usable remote list entry.
     */
    private static boolean isPlayInfoValid(String connData) {
        if (TextUtils.isEmpty(connData)) {
            return false;
        }
        SWPlayInfo playInfo = SWPlayInfo.parse(connData);
        if (playInfo == null || TextUtils.isEmpty(playInfo.getPadCode()) || TextUtils.isEmpty(playInfo.getSessionId())) {
            return false;
        }
        if (!TextUtils.isEmpty(playInfo.getControlIp()) && playInfo.getControlPort() > 0) {
            return true;
        }
        if (!TextUtils.isEmpty(playInfo.getWebRtcGatewayIp()) && playInfo.getWebRtcGatewayPort() > 0) {
            return true;
        }
        return hasRemoteEndpoint(playInfo.getWebrtcRemoteLists());
    }

    /**
     * Any remote entry with a non-empty IP and positive port in its TCP, Ws, UDP or QUIC pair
     * counts.
     */
    private static boolean hasRemoteEndpoint(SWPlayInfo.WebrtcRemoteList[] remoteList) {
        if (remoteList == null || remoteList.length <= 0) {
            return false;
        }
        for (SWPlayInfo.WebrtcRemoteList remote : remoteList) {
            if (remote == null) {
                continue;
            }
            if (!TextUtils.isEmpty(remote.remoteTcpIp) && remote.remoteTcpPort > 0) {
                return true;
            }
            if (!TextUtils.isEmpty(remote.remoteWsIp) && remote.remoteWsPort > 0) {
                return true;
            }
            if (!TextUtils.isEmpty(remote.remoteUdpIp) && remote.remoteUdpPort > 0) {
                return true;
            }
            if (!TextUtils.isEmpty(remote.remoteQuicIp) && remote.remoteQuicPort > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * True at the first item with a non-empty multiControlIp and a positive multiControlPort.
     */
    private static boolean hasMultiControlEndpoint(JSONArray multiControlInfoList) {
        if (multiControlInfoList == null || multiControlInfoList.length() <= 0) {
            return false;
        }
        for (int i = 0; i < multiControlInfoList.length(); i++) {
            JSONObject item = multiControlInfoList.optJSONObject(i);
            if (item == null) {
                continue;
            }
            if (!TextUtils.isEmpty(item.optString("multiControlIp", ""))
                    && item.optInt("multiControlPort", 0) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * MCI counterpart of storeMultiControlFromConnData, starting from parsed objects.
     */
    private void storeMultiControlLists(String instanceCode, SWPlayInfo.MultiControlList[] multiControlLists) {
        if (multiControlLists == null || multiControlLists.length <= 0) {
            return;
        }
        try {
            storeMultiControlJson(instanceCode, toMultiControlJson(multiControlLists));
        } catch (JSONException e) {
        }
    }

    /**
     * Rebuilds the multiControlList shape used in conn data, skipping null entries.
     */
    private static JSONArray toMultiControlJson(SWPlayInfo.MultiControlList[] multiControlLists) throws JSONException {
        JSONArray multiControlListJson = new JSONArray();
        for (SWPlayInfo.MultiControlList multiControlList : multiControlLists) {
            if (multiControlList == null) {
                continue;
            }
            JSONObject listJson = new JSONObject();
            listJson.put("multiControlCode", multiControlList.multiControlCode);
            JSONArray infoListJson = new JSONArray();
            SWPlayInfo.MultiControlInfo[] infoList = multiControlList.multiControlInfoList;
            if (infoList != null) {
                for (SWPlayInfo.MultiControlInfo info : infoList) {
                    if (info == null) {
                        continue;
                    }
                    JSONObject infoJson = new JSONObject();
                    infoJson.put("multiControlIp", info.multiControlIp);
                    infoJson.put("traceServer", info.traceServer);
                    infoJson.put("multiControlPort", info.multiControlPort);
                    infoJson.put("retryCount", info.retryCount);
                    infoListJson.put(infoJson);
                }
            }
            listJson.put("multiControlInfoList", infoListJson);
            multiControlListJson.put(listJson);
        }
        return multiControlListJson;
    }

    /**
     * A playInfo object wins over a deviceInfo string; an empty string or other types give null.
     */
    private static Object getPlayInfoOrDevice(Map map) {
        Object playInfo = map.get("playInfo");
        if (playInfo instanceof SWPlayInfo) {
            return playInfo;
        }
        Object deviceInfo = map.get("deviceInfo");
        if (deviceInfo instanceof String && !TextUtils.isEmpty((String) deviceInfo)) {
            return deviceInfo;
        }
        return null;
    }

    /**
     * Strings are parsed by SWPlayInfo.parse; other types give null.
     */
    private static SWPlayInfo toPlayInfo(Object deviceInfo) {
        if (deviceInfo instanceof SWPlayInfo) {
            return (SWPlayInfo) deviceInfo;
        }
        if (deviceInfo instanceof String) {
            return SWPlayInfo.parse((String) deviceInfo);
        }
        return null;
    }

    /**
     * Minimal conn data for MCI instances: pad code, session id and the multi-control list when
     * present; a JSON failure gives {}.
     */
    private static String playInfoToJson(SWPlayInfo playInfo) {
        try {
            JSONObject json = new JSONObject();
            json.put("padCode", playInfo.getPadCode());
            json.put("sessionId", playInfo.getSessionId());
            SWPlayInfo.MultiControlList[] multiControlLists = playInfo.getMultiControlLists();
            if (multiControlLists != null && multiControlLists.length > 0) {
                json.put("multiControlList", toMultiControlJson(multiControlLists));
            }
            return json.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /**
     * MCI master start: puts the stored play data into mainCtrlConfig under its key and removes
     * the other key, takes the snapshot again, then runs init and startPlay.
     */
    private void startMaster(SWDataSourceListener listener) {
        Object instanceData = playInfoByCode.get(mainInstanceCode);
        if (instanceData != null) {
            if (instanceData instanceof SWPlayInfo) {
                mainCtrlConfig.put("playInfo", instanceData);
                mainCtrlConfig.remove("deviceInfo");
            } else if (instanceData instanceof String) {
                mainCtrlConfig.put("deviceInfo", instanceData);
                mainCtrlConfig.remove("playInfo");
            }
        }
        // Taken again so the snapshot includes this master's play data.
        initParamsSnapshot = new HashMap<String, Object>(mainCtrlConfig != null ? mainCtrlConfig : new HashMap<String, Object>());
        mainCtrller.setSWDataSourceListener(listener);
        int initRet = mainCtrller.init(mainCtrlConfig);
        if (initRet != 0) {
            SWLog.c(TAG, "init error: " + initRet);
            reportConnectFail(ERROR_INSTANCE_PREPARE, "Master init failed: " + initRet, ERROR_PLAY_PARAM_FAIL, ERROR_PLAY_FAIL_MSG);
            return;
        }
        markPlayStarted();
        StatisticsHelper.upStatInfo("START_PLAY");
        StatisticsHelper.upLogH265Info();
        mainCtrller.startPlay();
    }

    /**
     * ToB master setup: applies settings from mainCtrlConfig with fixed defaults, calls setParams
     * with the conn data, then applies the rest and starts play. Defaults include 720x1280,
     * bitrate 4096 and 30 fps.
     */
    private void configureMasterToB(String connData, SWDataSourceListener listener) {
        mainCtrller.setNoVideoDataTimeout(getIntParam(mainCtrlConfig, "noVideoDataTimeout", 30));
        mainCtrller.setGameScreenRotate(getBoolParam(mainCtrlConfig, "gameScreenRotate", false));
        mainCtrller.autoSwitchDecodeMode(getBoolParam(mainCtrlConfig, "autoSwitchDecodeMode", true));
        mainCtrller.setForcePortrait(getBoolParam(mainCtrlConfig, "forcePortrait", false));
        mainCtrller.setDefaultRotation(getBoolParam(mainCtrlConfig, "defaultRotation", false) ? 1 : 0);
        mainCtrller.setUseSdkCollectAudio(getBoolParam(mainCtrlConfig, "useSdkCollectAudio", false));
        mainCtrller.setUseSdkCollectVideo(getBoolParam(mainCtrlConfig, "useSdkCollectVideo", false));
        // The listener is attached before setParams, which also receives it.
        mainCtrller.setSWDataSourceListener(listener);
        mainCtrller.setStreamConfig(
                getIntParam(mainCtrlConfig, "width", 720),
                getIntParam(mainCtrlConfig, "height", 1280),
                getIntParam(mainCtrlConfig, "bitrate", 4096),
                getIntParam(mainCtrlConfig, "fps", 30)
        );
        mainCtrller.setForceUseEncodeType(getIntParam(mainCtrlConfig, "forceEncodeType", -1));
        mainCtrller.setH265StreamMode(getIntParam(mainCtrlConfig, "h265StreamMode", -1));
        mainCtrller.setProtocolMode(getIntParam(mainCtrlConfig, "protocolMode", -1));
        mainCtrller.setEvaData(getBoolParam(mainCtrlConfig, "evaData", false));
        mainCtrller.setEvaDataInstant(getBoolParam(mainCtrlConfig, "evaDataInstant", false));
        int initRet = mainCtrller.setParams(
                connData,
                getBoolParam(mainCtrlConfig, "useSWDecode", false),
                getStringParam(mainCtrlConfig, "packageName"),
                getIntParam(mainCtrlConfig, "apiLevel", 2),
                getBoolParam(mainCtrlConfig, "useSSL", false) ? 1 : 0,
                sdkView,
                listener
        );
        // A setParams failure only notifies the bgs callback; onError is not called.
        if (initRet != 0) {
            SWLog.c(TAG, "configureMasterToB setParams error: " + initRet);
            if (bgsCallback != null) {
                bgsCallback.onConnectFail(initRet, ERROR_PLAY_FAIL_MSG);
            }
            return;
        }
        mainCtrller.setBusinessType(getIntParam(mainCtrlConfig, "businessType", 0));
        boolean autoControlQuality = getBoolParam(mainCtrlConfig, "autoControlQuality", false);
        mainCtrller.setAutoControlVideoQuality(autoControlQuality);
        mainCtrller.setNoOpsTimeOut(
                getIntParam(mainCtrlConfig, "foregroundTimeOut", 0),
                getIntParam(mainCtrlConfig, "backgroundTimeOut", 0)
        );
        // Levels are applied only when parsing returns an array; other results are ignored here.
        if (autoControlQuality) {
            Object levels = VideoLevelParser.parse(mainCtrlConfig);
            if (levels instanceof SWPlayInfo.VideoLevel[]) {
                mainCtrller.setVideoLevels((SWPlayInfo.VideoLevel[]) levels);
            }
        }
        mainCtrller.setCheckYuvCut(getBoolParam(mainCtrlConfig, "checkYuvCut", true));
        mainCtrller.audioPauseOrResume(getBoolParam(mainCtrlConfig, "isAudioPlay", true));
        mainCtrller.setAutoTcp(getBoolParam(mainCtrlConfig, "autoTcp", true));
        // These two are applied only when the key is present, so the controller keeps its own
        // setting otherwise.
        if (mainCtrlConfig.containsKey("keyBoardSwitch")) {
            mainCtrller.enableKeyBoardSwitch(getBoolParam(mainCtrlConfig, "keyBoardSwitch", false));
        }
        if (mainCtrlConfig.containsKey("notScreenRotation")) {
            mainCtrller.setNotScreenRotation(getBoolParam(mainCtrlConfig, "notScreenRotation", false));
        }
        String backupServer = getStringParam(mainCtrlConfig, "backupServer");
        if (!TextUtils.isEmpty(backupServer)) {
            mainCtrller.setSelectLine(backupServer);
        }
        // Start statistics are recorded before startPlay, so a failed start still counts as
        // started for endPlayStats.
        markPlayStarted();
        StatisticsHelper.upStatInfo("START_PLAY");
        StatisticsHelper.upLogH265Info();
        PlaySdkManager.setSdkHandleNotSupportVideo(
                getBoolParam(mainCtrlConfig, "sdkHandleNotSupportVideo", false)
        );
        int ret = mainCtrller.startPlay();
        if (ret != 0) {
            // A positive return is passed on as the fail code, while a negative one becomes
            // ERROR_PLAY_PARAM_FAIL, e.g. -3 gives 330205.
            int errorCode = ret > 0 ? ret : ERROR_PLAY_PARAM_FAIL;
            reportConnectFail(ERROR_INSTANCE_RUNTIME, "Master ToB play failed: " + ret, errorCode, ERROR_PLAY_FAIL_MSG);
            return;
        }
        SWLog.f(TAG, "Master ToB connecting: " + mainInstanceCode);
    }

    /**
     * Builds slave manage params: fixed init values, playType from the stored videoEnabled flag,
     * one video level from multiCtrlConfig, control info with session id and pad code, and the
     * master size.
     */
    private SWManageParams buildManageParams(String token, String instanceCode, HashMap<String, Object> multiCtrlConfig) {
        HashMap<String, Object> bindConfig = getOrCreateInitConfig(instanceCode, multiCtrlConfig);
        SWInitParams ip = new SWInitParams();
        ip.businessType = 1;
        ip.apiLevel = 0;
        // A slave whose stored videoEnabled is false is added with playType 0.
        ip.playType = getBooleanOrTrue(bindConfig, "videoEnabled") ? 1 : 0;
        ip.reconnect = false;
        ip.activeKeyboard = isRemoteKeyboardActive(multiCtrlConfig) ? 1 : 0;
        ip.platform = 1;
        ip.evData = false;
        ip.report = false;
        ip.pureControl = false;
        ip.callback = null;
        String appPackageName = null;
        // Package names exist only for cloud binds; in MCI it stays null.
        if (!"MCI".equals(mode)) {
            appPackageName = appPackageNames.get(token);
        }
        applyVideoLevels(ip);
        SWCoreControlInfo ci = new SWCoreControlInfo();
        ci.type = 1;
        ci.ruleList = null;
        ci.streamModeList = null;
        ci.carrierType = 0;
        ci.userId = 0;
        ci.uiWindowType = 3;
        ci.multiPlay = 1;

        // MCI takes session id and pad code from parsed play data; cloud modes read the session id
        // from stored conn data.
        if ("MCI".equals(mode)) {
            SWPlayInfo playInfo = parsedPlayInfoByCode.get(instanceCode);
            if (playInfo != null) {
                ci.customInfo.sessionId = playInfo.getSessionId();
                if (!TextUtils.isEmpty(playInfo.getPadCode())) {
                    ci.customInfo.padCode = playInfo.getPadCode();
                }
            }
        } else {
            String connData = connDataByCode.get(instanceCode);
            ci.customInfo.sessionId = extractSessionId(connData);
        }
        // Without a pad code the instance code is used.
        if (TextUtils.isEmpty(ci.customInfo.padCode)) {
            ci.customInfo.padCode = instanceCode;
        }
        ip.controlInfo = ci;
        SWManageParams p = new SWManageParams();
        p.padCode = instanceCode;
        p.initParams = ip;
        // Master width and height go with each slave, defaulting to 720 and 1280.
        p.masterWidth = getIntParam(mainCtrlConfig, "width", 720);
        p.masterHeight = getIntParam(mainCtrlConfig, "height", 1280);
        p.connCtrlType = 2;
        return p;
    }

    /**
     * Looks for sessionId in data.connData, then data, then top-level connData, then the top
     * level, returning the first match. A data.connData object ends the search even when its
     * sessionId is empty.
     */
    private static String extractSessionId(String connData) {
        if (TextUtils.isEmpty(connData)) {
            return "";
        }
        try {
            JSONObject obj = new JSONObject(connData);
            JSONObject data = obj.optJSONObject("data");
            if (data != null) {
                JSONObject connDataVal = data.optJSONObject("connData");
                if (connDataVal != null) {
                    return connDataVal.optString("sessionId", "");
                }
                String sessionId = data.optString("sessionId", "");
                if (!TextUtils.isEmpty(sessionId)) {
                    return sessionId;
                }
            }
            JSONObject topLevelConn = obj.optJSONObject("connData");
            if (topLevelConn != null) {
                return topLevelConn.optString("sessionId", "");
            }
            return obj.optString("sessionId", "");
        } catch (JSONException e) {
            return "";
        }
    }

    private void applyVideoLevels(SWInitParams initParams) {
        // Slave stream defaults: 288x512, bitrate 512, and 3 fps, which becomes 30 in protocol
        // units.
        int width = getIntParam(multiCtrlConfig, "videoWidth", 288);
        int height = getIntParam(multiCtrlConfig, "videoHeight", 512);
        int bitrate = getIntParam(multiCtrlConfig, "videoBitrate", 512);
        int targetFps = getIntParam(multiCtrlConfig, "videoFps", 3);
        int fps = toProtocolFps(targetFps);
        SWLog.f(TAG, "slave video fps adapt: targetFps=" + targetFps + " protocolFps=" + fps);

        // A single level with equal min and max fps; codeLevel 0 selects it.
        SWVideoLevel[] videoLevels = new SWVideoLevel[1];
        SWVideoLevel vl = new SWVideoLevel();
        vl.encodeType = 2;
        vl.width = width;
        vl.height = height;
        vl.maxFps = fps;
        vl.minFps = fps;
        vl.bitrate = bitrate;
        vl.gop = 45;
        vl.resolutionLevel = 3;
        vl.videoQuality = 3;
        vl.maxDelay = 0;
        vl.minDelay = 0;
        videoLevels[0] = vl;
        initParams.videoLevels = videoLevels;
        initParams.codeLevel = 0;
        initParams.videoLevel = vl;
    }

    /**
     * Returns the group's manager, creating it on first use. Non-default groups pass the
     * multi-control JSON key as server address, with reconnectCnt defaulting to 8.
     */
    private SWCoreSDKManage getOrCreateManager(String groupKey, HashMap<String, Object> multiCtrlConfig) {
        SWCoreSDKManage manager = wssManagers.get(groupKey);
        if (manager != null) {
            return manager;
        }
        manager = new SWCoreSDKManage(createManageListener());
        wssManagers.put(groupKey, manager);
        if (!DEFAULT_GROUP_KEY.equals(groupKey)) {
            int reconnectCount = getIntParam(multiCtrlConfig, "reconnectCnt", 8);
            manager.setMultiServerAddr(groupKey, reconnectCount);
        }
        return manager;
    }

    /**
     * Reads {instanceList:[...]}, whose entries may be objects with instanceCode and state or
     * plain code strings. Invalid JSON logs and returns what was parsed so far.
     */
    private List<Map<String, Object>> parseInstanceList(int connType, String json) {
        List<Map<String, Object>> parsed = new ArrayList<Map<String, Object>>();
        String connTypeName = connTypeName(connType);
        if (TextUtils.isEmpty(json)) {
            return parsed;
        }
        try {
            JSONObject data = new JSONObject(json);
            JSONArray list = data.optJSONArray("instanceList");
            if (list == null) {
                return parsed;
            }
            for (int i = 0; i < list.length(); i++) {
                Object entry = list.opt(i);
                Map<String, Object> item = parseInstanceInfo(entry, connTypeName);
                if (item != null) {
                    parsed.add(item);
                }
            }
        } catch (JSONException e) {
            SWLog.c(TAG, "parseQueryResults error: " + e.getMessage());
        }
        return parsed;
    }

    /**
     * Entries without a code are dropped; string entries get state 0.
     */
    private Map<String, Object> parseInstanceInfo(Object entry, String connTypeName) {
        String instanceCode = null;
        int state = 0;
        if (entry instanceof JSONObject) {
            JSONObject obj = (JSONObject) entry;
            instanceCode = obj.optString("instanceCode", "");
            state = obj.optInt("state", 0);
        } else if (entry instanceof String) {
            instanceCode = (String) entry;
        }
        if (TextUtils.isEmpty(instanceCode)) {
            return null;
        }
        Map<String, Object> item = new HashMap<String, Object>();
        if (!"MCI".equals(mode)) {
            String token = tokenByCode.get(instanceCode);
            if (!TextUtils.isEmpty(token)) {
                item.put("serverToken", token);
            }
        }
        item.put("instanceCode", instanceCode);
        item.put("connType", connTypeName);
        item.put("state", state);
        return item;
    }

    /**
     * Shallow copy; null stays null.
     */
    private HashMap<String, Object> copyMap(HashMap<String, Object> source) {
        if (source == null) {
            return null;
        }
        return new HashMap<String, Object>(source);
    }

    /**
     * Cloud modes only; an unknown code or MCI gives an empty string.
     */
    private String resolveServerToken(String instanceCode) {
        if (!"MCI".equals(mode) && !TextUtils.isEmpty(instanceCode)) {
            String token = tokenByCode.get(instanceCode);
            if (TextUtils.isEmpty(token)) {
                return "";
            }
            return token;
        }
        return "";
    }

    /**
     * A token becomes its instance code and a known code passes through; MCI passes anything
     * through. Unknown input gives null without an error.
     */
    private String resolveInstanceCode(String instanceCodeOrToken) {
        if (TextUtils.isEmpty(instanceCodeOrToken)) {
            return null;
        }
        if ("MCI".equals(mode)) {
            return instanceCodeOrToken;
        }
        String instanceCode = instanceByToken.get(instanceCodeOrToken);
        if (!TextUtils.isEmpty(instanceCode)) {
            return instanceCode;
        }
        return isKnownInstance(instanceCodeOrToken) ? instanceCodeOrToken : null;
    }

    /**
     * Same lookup as resolveInstanceCode, but reports ERROR_INSTANCE_RUNTIME when nothing matches.
     */
    private String resolveGroupInstance(String instanceCodeOrToken, String pp) {
        if (TextUtils.isEmpty(instanceCodeOrToken)) {
            return null;
        }
        if ("MCI".equals(mode)) {
            return instanceCodeOrToken;
        }
        String instanceCode = instanceByToken.get(instanceCodeOrToken);
        if (!TextUtils.isEmpty(instanceCode)) {
            return instanceCode;
        }
        if (isKnownInstance(instanceCodeOrToken)) {
            return instanceCodeOrToken;
        }
        reportError(ERROR_INSTANCE_RUNTIME, pp + " missing instanceCode for code " + instanceCodeOrToken);
        return null;
    }

    /**
     * Known when it is the master or appears in any of the token, conn data, config or group maps.
     */
    private boolean isKnownInstance(String instanceCode) {
        return !TextUtils.isEmpty(instanceCode)
                && (instanceCode.equals(mainInstanceCode)
                || tokenByCode.containsKey(instanceCode)
                || connDataByCode.containsKey(instanceCode)
                || instanceConfigs.containsKey(instanceCode)
                || groupByCode.containsKey(instanceCode));
    }

    private String defaultKeyIfEmpty(String value) {
        return TextUtils.isEmpty(value) ? DEFAULT_GROUP_KEY : value;
    }

    /**
     * Builds workCode#instanceCode, e.g. g1 and p7 give g1#p7; an empty work code gives #p7 and an
     * empty instance gives g1#unknown.
     */
    private String buildPadKey(String workCode, String instanceCode) {
        String wc = TextUtils.isEmpty(workCode) ? "" : workCode;
        String padCode = TextUtils.isEmpty(instanceCode) ? "unknown" : instanceCode;
        return wc + "#" + padCode;
    }

    /**
     * True when any pending key starts with instanceCode#.
     */
    private boolean hasPendingKeyPrefix(String instanceCode) {
        if (TextUtils.isEmpty(instanceCode)) {
            return false;
        }
        String prefix = instanceCode + "#";
        for (String key : pendingKeys) {
            if (key != null && key.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matching keys are collected first and removed afterwards, so the set is not changed while
     * iterating.
     */
    private void removePendingKeysByPrefix(String instanceCode) {
        if (TextUtils.isEmpty(instanceCode)) {
            return;
        }
        String prefix = instanceCode + "#";
        Set<String> toRemove = new HashSet<String>();
        for (String key : pendingKeys) {
            if (key != null && key.startsWith(prefix)) {
                toRemove.add(key);
            }
        }
        pendingKeys.removeAll(toRemove);
    }

    /**
     * Returns an empty string, never null, for a missing or non-String value.
     */
    private static String getStringValue(Map map, String key) {
        Object value = map != null ? map.get(key) : null;
        return value instanceof String ? (String) value : "";
    }

    /**
     * 0 means command; any other value is reported as video.
     */
    private static String connTypeName(int connType) {
        return connType == 0 ? "command" : "video";
    }

    private static String getStringParam(Map params, String key) {
        if (params == null) return null;
        Object value = params.get(key);
        if (value instanceof String) return (String) value;
        return null;
    }

    /**
     * Accepts Integer or any other Number, truncating the latter, so 30.7 gives 30; anything else
     * gives the default.
     */
    private static int getIntParam(Map params, String key, int defVal) {
        if (params == null) return defVal;
        Object value = params.get(key);
        if (value instanceof Integer) return (Integer) value;
        if (value instanceof Number) return ((Number) value).intValue();
        return defVal;
    }

    /**
     * Only a Boolean counts; a string such as "true" falls back to the default.
     */
    private static boolean getBoolParam(Map params, String key, boolean defVal) {
        if (params == null) return defVal;
        Object value = params.get(key);
        if (value instanceof Boolean) return (Boolean) value;
        return defVal;
    }

    /**
     * Stores the error, logs it and calls onError; it stops no flow, so each caller returns on its
     * own.
     */
    private void reportError(int errCode, String errMsg) {
        lastErrorCode = errCode;
        lastErrorMsg = errMsg;

        SWLog.c(TAG, "Error " + errCode + ": " + errMsg);

        if (multiSdkCallback != null) {
            multiSdkCallback.onError(errCode, errMsg);
        }
    }

    /**
     * Also logs the fail code to statistics and tells the bgs callback.
     */
    private void reportConnectFail(int errCode, String errMsg, int failCode, String failMsg) {
        reportError(errCode, errMsg);
        StatisticsHelper.upErrLog(failCode, failMsg);
        if (bgsCallback != null) {
            bgsCallback.onConnectFail(failCode, failMsg);
        }
    }

    /**
     * Remote keyboard is on unless the config sets remoteKeyboardActive to false.
     */
    private static boolean isRemoteKeyboardActive(Map config) {
        return getBoolParam(config, "remoteKeyboardActive", true);
    }

    public static boolean listContains(List<String> list, String value) {
        return listContainsValue(list, value);
    }

    private static boolean listContainsValue(List<String> list, String value) {
        return list != null && list.contains(value);
    }

    /**
     * Records the start time and clears playEnded so the next end is judged fresh.
     */
    private void markPlayStarted() {
        LogBean.setStartPlayTime(System.currentTimeMillis());
        playStarted = true;
        playEnded = false;
    }

    /**
     * Runs at most once per marked start: sends END_PLAY when playEnded was set; otherwise, unless
     * LogBean already holds a positive error code, an error log with code 10012 and 1 for WebRTC
     * or 2 otherwise.
     */
    private void endPlayStats() {
        if (!playStarted) {
            return;
        }
        LogBean.setEndPlayTime(System.currentTimeMillis());
        if (playEnded) {
            StatisticsHelper.upStatInfo("END_PLAY");
        } else if (LogBean.getErrCode() <= 0) {
            StatisticsHelper.upErrLog(10012,
                    PlaySdkManager.isUseWebRtc() ? 1 : 2);
        }
        playStarted = false;
        playEnded = false;
    }

    /**
     * Fixed statistics endpoint used by preLoad.
     */
    private static String getStatUrl() {
        return "https://stat.armvm.com/stat/info/collection";
    }

    // ========== 静态访问方法 ==========

    public static void doStopControl(MultiSdk sdk) {
        // Static bridges forward to the private member of the given instance. They do not post to
        // the handler, so callers must already be on the handler thread to keep the single-thread
        // access the do* methods rely on.
        sdk.doStopControl();
    }

    public static boolean onRenderViewTouch(MultiSdk sdk, View view, MotionEvent event) {
        // Same result as the listener installed by setupTouchProxy, for a caller that receives the
        // touch itself.
        return sdk.onRenderViewTouch(view, event);
    }

    public static void doAddInstance(MultiSdk sdk, List list, HashMap map) {
        sdk.doAddInstance(list, map);
    }

    public static void handleBindResults(MultiSdk sdk, boolean[] fatalFlag, ArrayList list, HashMap map) {
        sdk.handleBindResults(fatalFlag, list, map);
    }

    public static void doSetInstanceConfig(MultiSdk sdk, List list, HashMap map) {
        sdk.doSetInstanceConfig(list, map);
    }

    public static void doCopyToRemote(MultiSdk sdk, byte[] bytes, boolean copyFlag) {
        sdk.doCopyToRemote(bytes, copyFlag);
    }

    public static CoreSdkCallback getPlaySdkCallback(MultiSdk sdk) {
        return sdk.playSdkCallback;
    }

    public static void setupTouchProxy(MultiSdk sdk) {
        sdk.setupTouchProxy();
    }

    public static void setupLocalKeyboardProxy(MultiSdk sdk) {
        sdk.setupLocalKeyboardProxy();
    }

    public static void applyMasterRemoteKeyboard(MultiSdk sdk) {
        sdk.applyMasterRemoteKeyboard();
    }

    public static MultiSdkCallback getMultiSdkCallback(MultiSdk sdk) {
        return sdk.multiSdkCallback;
    }

    public static Set getConnectedCodes(MultiSdk sdk) {
        // Returns the live set, not a copy; adding to it marks an instance as connected for
        // handleWssFallback.
        return sdk.connectedCodes;
    }

    public static Map getGroupByCode(MultiSdk sdk) {
        return sdk.groupByCode;
    }

    public static Set getPendingKeys(MultiSdk sdk) {
        return sdk.pendingKeys;
    }

    public static String getMainServerToken(MultiSdk sdk) {
        return sdk.mainServerToken;
    }

    public static Map getWssManagers(MultiSdk sdk) {
        return sdk.wssManagers;
    }

    public static Set getConnectedWorkCodes(MultiSdk sdk) {
        // Returns the live set; adding a work code here makes addOrQueueDevices send devices at
        // once instead of queueing them.
        return sdk.connectedWorkCodes;
    }

    public static String getMainInstanceCode(MultiSdk sdk) {
        return sdk.mainInstanceCode;
    }

    public static void doGetCurrInstanceList(MultiSdk sdk) {
        sdk.doGetCurrInstanceList();
    }

    public static void setLocalInputActive(MultiSdk sdk, boolean value) {
        sdk.setLocalInputActive(value);
    }

    public static void doStartControl(MultiSdk sdk, HashMap map) {
        sdk.doStartControl(map);
    }

    public static void doSendKeyEvent(MultiSdk sdk, int type, int mkCode) {
        sdk.doSendKeyEvent(type, mkCode);
    }

    public static void doSwitchMainInstance(MultiSdk sdk, String instanceCode) {
        sdk.doSwitchMainInstance(instanceCode);
    }

    public static void doReduceInstance(MultiSdk sdk, List list) {
        sdk.doReduceInstance(list);
    }

    public static void doSendInputString(MultiSdk sdk, byte[] bytes) {
        sdk.doSendInputString(bytes);
    }

    public static void doSetInstanceConfigs(MultiSdk sdk, HashMap map) {
        sdk.doSetInstanceConfigs(map);
    }

    public static Handler getHandler(MultiSdk sdk) {
        // Exposes the handler so outside code can post work onto the same thread as the do*
        // methods.
        return sdk.handler;
    }

    public static boolean isStopped(MultiSdk sdk) {
        return sdk.stopped;
    }

    public static BgsSdkCallback getBgsCallback(MultiSdk sdk) {
        return sdk.bgsCallback;
    }

    public static void removePendingKeysByPrefix(MultiSdk sdk, String instanceCode) {
        sdk.removePendingKeysByPrefix(instanceCode);
    }

    public static MainCtrller getMainCtrller(MultiSdk sdk) {
        return sdk.mainCtrller;
    }

    public static boolean isStarted(MultiSdk sdk) {
        return sdk.started;
    }

    public static void setLocalInputActiveAsync(MultiSdk sdk, boolean value) {
        sdk.setLocalInputActiveAsync(value);
    }

    public static boolean setPlayEnded(MultiSdk sdk, boolean value) {
        // The only place that sets playEnded to true, which makes endPlayStats send END_PLAY.
        sdk.playEnded = value;
        return value;
    }

    public static boolean setStarted(MultiSdk sdk, boolean value) {
        // The only place that sets started to true; runtime operations are refused until it is
        // called.
        sdk.started = value;
        return value;
    }

    public static void reAddDevices(MultiSdk sdk, String workCode) {
        sdk.reAddDevices(workCode);
    }

    public static void flushPendingDevices(MultiSdk sdk, String workCode) {
        sdk.flushPendingDevices(workCode);
    }

    public static void queueOldMaster(MultiSdk sdk, String oldMasterInstance, String oldMasterConnData) {
        sdk.queueOldMaster(oldMasterInstance, oldMasterConnData);
    }

    public static String defaultKeyIfEmpty(MultiSdk sdk, String value) {
        return sdk.defaultKeyIfEmpty(value);
    }

    public static boolean hasPendingKeyPrefix(MultiSdk sdk, String instanceCode) {
        return sdk.hasPendingKeyPrefix(instanceCode);
    }

    public static void cancelThread(MultiSdk sdk, SWHttp.RequestThread thread, boolean[] cancelled, Runnable onDone) {
        sdk.cancelThread(thread, cancelled, onDone);
    }

    public static String buildPadKey(MultiSdk sdk, String workCode, String instanceCode) {
        return sdk.buildPadKey(workCode, instanceCode);
    }

    public static boolean groupContainsControlCode(MultiSdk sdk, String groupKey, String controlCode) {
        return sdk.groupContainsControlCode(groupKey, controlCode);
    }

    public static String resolveServerToken(MultiSdk sdk, String instanceCode) {
        return sdk.resolveServerToken(instanceCode);
    }

    public static void reportError(MultiSdk sdk, int errCode, String errMsg) {
        sdk.reportError(errCode, errMsg);
    }

    public static List parseInstanceList(MultiSdk sdk, int connType, String json) {
        return sdk.parseInstanceList(connType, json);
    }

    public static List singletonStatusList(MultiSdk sdk, String instanceCode, int errorCode, String errorMsg) {
        return sdk.singletonStatusList(instanceCode, errorCode, errorMsg);
    }

    public static String getConnTypeName(int connType) {
        return connTypeName(connType);
    }

    public static void handleWssFallback(MultiSdk sdk, String code, int errorCode) {
        sdk.handleWssFallback(code, errorCode);
    }

    public static Map createStatusMap(MultiSdk sdk, String instanceCode, int errorCode, String errorMsg) {
        return sdk.createStatusMap(instanceCode, errorCode, errorMsg);
    }

    public static void reportConnectFail(MultiSdk sdk, int errCode, String errMsg, int failCode, String failMsg) {
        sdk.reportConnectFail(errCode, errMsg, failCode, failMsg);
    }

    public static void parseBindEntryWithDefault(MultiSdk sdk, JSONObject entry, List list, String defaultToken) {
        sdk.parseBindEntryWithDefault(entry, list, defaultToken);
    }

    public static void parseBindEntry(MultiSdk sdk, JSONObject entry, List list) {
        sdk.parseBindEntry(entry, list);
    }

    public static void doHttpBind(MultiSdk sdk, List list, boolean forceV5, int retryCount, List results,
                                  Runnable onDone, boolean[] fatalError) {
        // Entry point for running a bind with the caller's own result list, completion and fatal
        // flag.
        sdk.doHttpBind(list, forceV5, retryCount, results, onDone, fatalError);
    }
}
