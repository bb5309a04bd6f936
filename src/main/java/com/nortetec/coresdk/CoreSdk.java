/*
 * Wraps PlaySdkManager behind map-based entry points for streaming a cloud phone. The static
 * preLoad reads a HashMap of loosely typed options and configures logging, statistics upload and
 * native library loading. It then calls PlaySdkManager.init, whose result reaches the caller's
 * PreLoadListener through initListener. Each instance is set up by init, which type-checks a
 * second HashMap, applies stream, decode and session settings to the superclass and reports
 * through the CoreSdkCallback taken from that map. Minor option problems are kept as the first
 * message in preLoadError or initError, while missing required options end init early with a code;
 * player events return through dataSourceListener and are forwarded to sdkCallback.
 */
package com.nortetec.coresdk;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.baidu.armvm.api.SdkView;
import com.baidu.armvm.log.SWLog;
import com.nortetec.base.PlayInitListener;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.SWPlayer;
import com.nortetec.base.http.SSRFCheckUtil;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.commonplaysdk.PreLoadListener;
import com.nortetec.commonplaysdk.VideoLevelParser;
import com.nortetec.play.PlaySdkManager;
import com.nortetec.play.log.ErrorInfo;

import tracking.TrackingUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSdk extends PlaySdkManager {

    private static final String TAG = "CoreSdk";

    /**
     * Static, so one PreLoadListener serves every instance; it is set by preLoad and cleared by
     * any instance's stop().
     */
    private static PreLoadListener preLoadListener = null;
    /**
     * Receives every init result and every forwarded player event; it is replaced only when init
     * finds a CoreSdkCallback under "sdkCallback", and stop() sets it to null so later events are
     * dropped.
     */
    private CoreSdkCallback sdkCallback = null;
    /**
     * Guards play() and stop(): true from the first play() until stop() finishes its statistics
     * upload.
     */
    private final AtomicBoolean playing = new AtomicBoolean(false);

    /**
     * Holds only the first preload option problem of the current preLoad run; preLoad resets it to
     * null before parsing, and initListener reports it in place of the SDK message when init
     * succeeds.
     */
    private static String preLoadError = null;

    /**
     * Same first-message-wins rule as preLoadError, but per instance and per init call; on a
     * successful init it becomes the text passed to onInit with code 0.
     */
    private String initError;

    // On success, the first recorded preload parameter warning is reported instead of the SDK message
    private static PlayInitListener initListener = new PlayInitListener() {
        @Override
        public void initCallBack(int code, String msg) {
            Log.d(TAG, "preLoad result code : " + code + ", msg : " + msg);
            // The listener is read when the result arrives, not when preLoad ran, so if stop() has
            // nulled it in the meantime the result is dropped; it is only logged.
            if (preLoadListener != null) {
                String result = code == 0 && !TextUtils.isEmpty(preLoadError) ? preLoadError : msg;
                preLoadListener.onLoad(code, result);
            }
        }
    };

    /**
     * Keeps the first message and only logs later ones, so the caller sees the earliest problem:
     * with a non-String "upLogUrl" and a non-Boolean "isReport", preLoadError holds only the
     * upLogUrl message.
     */
    private static void recordPreLoadError(String error) {
        if (TextUtils.isEmpty(preLoadError)) {
            preLoadError = error;
        }
        Log.w("CoreSdk", "preLoad " + error);
    }

    /**
     * Per-instance counterpart of recordPreLoadError; init resets initError first, so messages
     * from an earlier init call never leak into a new one.
     */
    private void recordInitError(String error) {
        if (TextUtils.isEmpty(this.initError)) {
            this.initError = error;
        }
        Log.w("CoreSdk", "init " + error);
    }
    /**
     * 设置是否支持软键盘切换。true:支持输入，云机会弹出软键盘；false:不支持输入，云机不会弹出软键盘。
     *
     * @param enableKeyBoardSwitch 是否支持软键盘切换
     */
    public void enableKeyBoardSwitch(boolean enableKeyBoardSwitch) {
        // Writes a static field of CommonUtils, so the choice applies to the whole process rather
        // than to this instance alone.
        CommonUtils.enableKeyBoardSwitch = enableKeyBoardSwitch;
    }

    public CoreSdk(Activity activity) {
        super(activity);
        // Default video levels are switched off here, so video levels reach the player only
        // through setVideoLevels in init when VideoLevelParser succeeds.
        CommonUtils.setAllowDefaultVideoLevels(false);
        // Records the SDK version name and code in LogBean just as preLoad does, so statistics
        // carry them whichever of the two runs first.
        LogBean.setSdkVersion1("2.43.3");
        Integer integer = Integer.valueOf(108);
        if (integer != null) {
            LogBean.setSdkVersionCode1(integer);
        }
    }

    /**
     * Must run before init: it stores the Application in CommonUtils.sApplication and passes it to
     * PlaySdkManager.init. Every option is optional; a missing key keeps the default, a present
     * key of the wrong type records a preload error and keeps the default, and a key mapped to
     * null fails the instanceof check and counts as a wrong type.
     */
    public static void preLoad(Application application, HashMap<String, Object> params) {
        // When the debug key is present, only a Boolean true sets SWLog.isDebug true; any other value,
        // non-Boolean included, sets it false. An absent key leaves it unchanged.
        if (params != null && params.containsKey("debug")) {
            if (params.get("debug") instanceof Boolean && (boolean) params.get("debug")) {
                SWLog.isDebug = true;
            } else {
                SWLog.isDebug = false;
            }
        }

        // Repeats the constructor's version setup so statistics sent during preload already carry
        // the version.
        LogBean.setSdkVersion1("2.43.3");
        Integer integer = Integer.valueOf(108);
        if (integer != null) {
            LogBean.setSdkVersionCode1(integer);
        }

        // Stored before the null check below, so a null application also clears sApplication
        // before preLoad gives up.
        CommonUtils.sApplication = application;
        // The default upload address is set on every call and replaced just below only when
        // "upLogUrl" parses as a URL.
        StatisticsHelper.setUploadUrl("https://upload.example/collector/collect.html");
        // Cleared before any option is checked, so initListener never reports a problem left over
        // from an earlier preLoad.
        preLoadError = null;

        SWLog.g(TAG, "----------- preload, params start ------------");
        if (params != null) {
            // Logs every key and value as given, before validation, so the log shows the raw input
            // even for values that are later rejected.
            Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> next = iterator.next();
                SWLog.g(TAG, next.getKey() + ":" + next.getValue() + "; ");
            }
        }
        SWLog.g(TAG, "----------- preload, params end ------------");

        if (params != null && params.containsKey("upLogUrl")) {
            if (params.get("upLogUrl") instanceof String) {
                try {
                    String upLogUrl = (String) params.get("upLogUrl");
                    // Parsing happens before setUploadUrl, so a MalformedURLException leaves the
                    // default upload address and the host list unchanged.
                    String host = new URL(upLogUrl).getHost();
                    StatisticsHelper.setUploadUrl(upLogUrl);
                    // The host of the custom upload URL is registered with SSRFCheckUtil, and its
                    // port as well when one is given.
                    SSRFCheckUtil.addCustomHost(host);
                    int port = new URL(upLogUrl).getPort();
                    // URL.getPort returns -1 when the URL has no explicit port, so only an
                    // explicit port such as 8443 is registered; the scheme's default port is not
                    // added.
                    if (port != -1) {
                        SSRFCheckUtil.addCustomPort(port);
                    }
                } catch (MalformedURLException e) {
                    recordPreLoadError("upLogUrl param value is not a valid URL.");
                }
            } else {
                recordPreLoadError("upLogUrl param type is not String.");
            }
        }

        // 设置日志来源
        if (params != null && params.containsKey("logSource")) {
            if (params.get("logSource") instanceof String) {
                StatisticsHelper.setSrc((String) params.get("logSource"));
            } else {
                recordPreLoadError("logSource param type is not String.");
            }
        } else if (application != null) {
            StatisticsHelper.setSrc(application.getPackageName());
        }
        // The default log path comes from StatisticsHelper and is replaced only by a String
        // "logFilePath"; it is passed on to PlaySdkManager.init.
        String logFilePath = StatisticsHelper.getFilePath();
        if (params != null && params.containsKey("logFilePath")) {
            if (params.get("logFilePath") instanceof String) {
                logFilePath = (String) params.get("logFilePath");
            } else {
                recordPreLoadError("logFilepath param type is not String.");
            }
        }

        boolean isReport = true;
        if (params != null && params.containsKey("isReport")) {
            if (params.get("isReport") instanceof Boolean) {
                isReport = (boolean) params.get("isReport");
            } else {
                recordPreLoadError("isReport param type is not boolean.");
            }
        }
        // Applied on every call, so omitting "isReport" turns upload back on even if an earlier
        // preLoad turned it off.
        StatisticsHelper.setAllowLogUpload(isReport);

        // The listener is read before the application null check so that the failure below can
        // still be reported to it.
        if (params != null && params.containsKey("preLoadListener")) {
            if (params.get("preLoadListener") instanceof PreLoadListener) {
                CoreSdk.preLoadListener = (PreLoadListener) params.get("preLoadListener");
            } else {
                recordPreLoadError("preLoadListener param type is not PreLoadListener.");
            }
        }

        // This early return happens after the upload, source and report settings are applied, so
        // those stay in effect; code 10005 goes straight to the listener without passing through
        // initListener, so preLoadError is not substituted.
        if (application == null) {
            if (CoreSdk.preLoadListener != null) {
                CoreSdk.preLoadListener.onLoad(10005, "application param value is null");
            }
            Log.e("CoreSdk", "preLoad failed application param value is null");
            return;
        }

        boolean cloudLoadSo = false;
        if (params != null && params.containsKey("cloudLoadSo")) {
            if (params.get("cloudLoadSo") instanceof Boolean) {
                cloudLoadSo = (boolean) params.get("cloudLoadSo");
            } else {
                recordPreLoadError("cloudLoadSo param type is not Boolean.");
            }
        }
        // The option is inverted: "cloudLoadSo" true means setUseLocalSo(false), and the default
        // false keeps local library loading.
        PlaySdkManager.setUseLocalSo(!cloudLoadSo);

        String soFile = null;
        if (params != null && params.containsKey("soFile")) {
            if (params.get("soFile") instanceof String) {
                String soFilePath = (String) params.get("soFile");
                // An empty path is treated as an error rather than as "no file", and in either
                // case null is passed to init.
                if (!TextUtils.isEmpty(soFilePath)) {
                    soFile = soFilePath;
                } else {
                    recordPreLoadError("soFile param value is empty.");
                }
            } else {
                recordPreLoadError("soFile param type is not String.");
            }
        }

        int logLevel = 1;
        if (params != null && params.containsKey("logLevel")) {
            if (params.get("logLevel") instanceof Integer) {
                logLevel = (int) params.get("logLevel");
                // Accepted range is 1 to 6 inclusive; for example 9 records "logLevel param value
                // 9 is out of range." and falls back to 1, the same level used when the key is
                // absent or not an Integer.
                if (logLevel < 1 || logLevel > 6) {
                    recordPreLoadError("logLevel param value " + logLevel + " is out of range.");
                    logLevel = 1;
                }
            } else {
                recordPreLoadError("logLevel param type is not int.");
            }
        }

        boolean writeLogToFile = true;
        if (params != null && params.containsKey("writeLogToFile")) {
            if (params.get("writeLogToFile") instanceof Boolean) {
                writeLogToFile = (boolean) params.get("writeLogToFile");
            } else {
                recordPreLoadError("writeLogToFile param type is not Boolean.");
            }
        }

        if (params != null && params.containsKey("logSaveMaxDay")) {
            if (params.get("logSaveMaxDay") instanceof Integer) {
                // Passed on without a range check, and only when present; without the key
                // StatisticsHelper keeps its own setting.
                StatisticsHelper.setLogSaveMaxDay((int) params.get("logSaveMaxDay"));
            } else {
                recordPreLoadError("logSaveMaxDay param type is not int.");
            }
        }

        boolean autoCheckH265 = false;
        if (params != null && params.containsKey("autoCheckH265")) {
            if (params.get("autoCheckH265") instanceof Boolean) {
                autoCheckH265 = (boolean) params.get("autoCheckH265");
            } else {
                recordPreLoadError("autoCheckH265 param type is not Boolean.");
            }
        }
        // Always applied, so a preLoad without the key resets H.265 auto-checking to false.
        PlaySdkManager.setAutoCheckH265(autoCheckH265);

        // Reaches this call only with a non-null Application; the result arrives through
        // initListener, which decides whether the listener sees the SDK message or the first
        // recorded preload problem.
        PlaySdkManager.init(CommonUtils.sApplication,
                soFile,
                logLevel,
                writeLogToFile,
                CoreSdk.initListener,
                "https://libcheck.example",
                "123",
                "789",
                true,
                logFilePath);

        SWLog.e("CoreSdk version:2.43.3");
    }

    /**
     * 设置云手机参数
     *
     * @return 错误码
     * @deviceInfo 云手机密钥或者Ip地址
     * @useSwDecode 是否使用软件解码
     * @packageName 业务包名
     * @apiLevel 等级
     * @sdkView SdkView对象
     */
    public int init(HashMap<String, Object> params) {
        // Reset first so the success message reflects only this call's problems.
        this.initError = null;
        SWLog.g(TAG, "----------- init, params start ------------");
        if (params != null) {
            Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> next = iterator.next();
                SWLog.g(TAG, next.getKey() + ":" + next.getValue() + "; ");
            }
        }
        SWLog.g(TAG, "----------- init, params end ------------");

        // Parsed before any fatal check so that failures below can be reported through onInit; if
        // the key is missing, the callback from an earlier init on this instance remains in use.
        if (params != null && params.containsKey("sdkCallback")) {
            if (params.get("sdkCallback") instanceof CoreSdkCallback) {
                this.sdkCallback = (CoreSdkCallback) params.get("sdkCallback");
            } else {
                recordInitError("sdkCallback param type is not PlaySdkCallbackInterfaceV2.");
            }
        }

        if (params != null && params.containsKey("cloudEncodeType")) {
            if (params.get("cloudEncodeType") instanceof Integer) {
                int cloudEncodeType = (int) params.get("cloudEncodeType");
                // Only positive values are saved; zero and negative values are ignored without
                // recording an error.
                if (cloudEncodeType > 0) {
                    CommonUtils.saveEncodeType("keyEncodeType", cloudEncodeType);
                }
            } else {
                recordInitError("cloudEncodeType param type is not Integer.");
            }
        }

        String key = null;
        if (params != null && params.containsKey("deviceInfo")) {
            // A wrong type is fatal at once, but a missing or empty value is fatal only later, and
            // only when no playInfo is given, because playInfo can replace the device key.
            if (params.get("deviceInfo") instanceof String) {
                key = (String) params.get("deviceInfo");
            } else {
                recordInitError("deviceInfo param type is not String.");
                if (this.sdkCallback != null) {
                    this.sdkCallback.onInit(20101, "deviceInfo param type is not String.");
                }
                return 20101;
            }
        }

        String uuid = null;
        if (params != null && params.containsKey("uuid")) {
            if (params.get("uuid") instanceof String) {
                uuid = (String) params.get("uuid");
            } else {
                recordInitError("uuid param type is not String.");
                if (this.sdkCallback != null) {
                    this.sdkCallback.onInit(20102, "uuid param type is not String.");
                }
                return 20102;
            }
        }
        // The uuid is required: a null params map, a missing key or an empty string all end here
        // with 20102, as does a 65-character value. Because of this return, params is known to be
        // non-null in the later checks that call containsKey without a null test.
        if (TextUtils.isEmpty(uuid) || uuid.length() > 64) {
            recordInitError("uuid param value is empty or length greater than 64.");
            if (this.sdkCallback != null) {
                this.sdkCallback.onInit(20102, "uuid param value is empty or length greater than 64.");
            }
            return 20102;
        } else {
            CommonUtils.setUUID(uuid, true);
        }

        SdkView sdkView = null;
        if (params != null && params.containsKey("sdkView")) {
            if (params.get("sdkView") instanceof SdkView) {
                sdkView = (SdkView) params.get("sdkView");
            } else {
                recordInitError("sdkView param type is not SdkView.");
                if (this.sdkCallback != null) {
                    this.sdkCallback.onInit(20103, "sdkView param type is not SdkView.");
                }
                return 20103;
            }
        }

        // Covers both a missing key and a key mapped to null, since null fails the instanceof
        // check above; no view means no session can be set up.
        if (sdkView == null) {
            recordInitError("sdkView param value is null.");
            if (this.sdkCallback != null) {
                this.sdkCallback.onInit(20103, "sdkView param value is null.");
            }
            return 20103;
        }

        String packageName = null;
        if (params != null && params.containsKey("packageName")) {
            if (params.get("packageName") instanceof String) {
                packageName = (String) params.get("packageName");
            } else {
                recordInitError("packageName param type is not String.");
            }
        }

        // Defaults to 2; a value of 0 or below is recorded and replaced by 2, so -1 becomes 2.
        int apiLevel = 2;
        if (params != null && params.containsKey("apiLevel")) {
            if (params.get("apiLevel") instanceof Integer) {
                apiLevel = (int) params.get("apiLevel");
                if (apiLevel <= 0) {
                    recordInitError("setParams apiLevel param value " + apiLevel + " is not greater 0.");
                    apiLevel = 2;
                }
            } else {
                recordInitError("apiLevel param type is not int.");
            }
        }

        int useSSL = 0;
        if (params != null && params.containsKey("useSSL")) {
            if (params.get("useSSL") instanceof Boolean) {
                // The Boolean is turned into the int flag that setParams expects: true gives 1 and
                // false or absent gives 0.
                useSSL = ((Boolean) params.get("useSSL")) ? 1 : 0;
            } else {
                recordInitError("useSSL param type is not Boolean.");
            }
        }

        boolean useSWDecode = false;
        if (params != null && params.containsKey("useSWDecode")) {
            if (params.get("useSWDecode") instanceof Boolean) {
                useSWDecode = (boolean) params.get("useSWDecode");
            } else {
                recordInitError("useSWDecode param type is not Boolean.");
            }
        }

        if (params != null && params.containsKey("noVideoDataTimeout")) {
            if (params.get("noVideoDataTimeout") instanceof Integer) {
                // A negative timeout is recorded and not applied, so whatever timeout the
                // superclass already holds stays in place; a valid int is widened to long by the
                // override below.
                if ((int) params.get("noVideoDataTimeout") < 0) {
                    recordInitError("noVideoDataTimeout param value is less than 0.");
                } else {
                    setNoVideoDataTimeout((int) params.get("noVideoDataTimeout"));
                }
            } else {
                recordInitError("noVideoDataTimeout param type is not int.");
            }
        }

        // This option and the five after it are applied only when their key is present; an absent
        // key makes no setter call.
        if (params != null && params.containsKey("gameScreenRotate")) {
            if (params.get("gameScreenRotate") instanceof Boolean) {
                setGameScreenRotate((boolean) params.get("gameScreenRotate"));
            } else {
                recordInitError("gameScreenRotate param type is not Boolean.");
            }
        }

        if (params != null && params.containsKey("autoSwitchDecodeMode")) {
            if (params.get("autoSwitchDecodeMode") instanceof Boolean) {
                autoSwitchDecodeMode((boolean) params.get("autoSwitchDecodeMode"));
            } else {
                recordInitError("autoSwitchDecodeMode param type is not Boolean.");
            }
        }

        if (params != null && params.containsKey("forcePortrait")) {
            if (params.get("forcePortrait") instanceof Boolean) {
                setForcePortrait((boolean) params.get("forcePortrait"));
            } else {
                recordInitError("forcePortrait param type is not Boolean.");
            }
        }

        if (params != null && params.containsKey("defaultRotation")) {
            if (params.get("defaultRotation") instanceof Boolean) {
                // The Boolean picks between two Surface constants: true gives ROTATION_90 and
                // false gives ROTATION_0.
                int defaultRotation = ((boolean) params.get("defaultRotation")) ? Surface.ROTATION_90 : Surface.ROTATION_0;
                setDefaultRotation(defaultRotation);
            } else {
                recordInitError("defaultRotation param type is not Boolean.");
            }
        }

        if (params != null && params.containsKey("useSdkCollectVideo")) {
            if (params.get("useSdkCollectVideo") instanceof Boolean) {
                setUseSdkCollectVideo((boolean) params.get("useSdkCollectVideo"));
            } else {
                recordInitError("useSdkCollectVideo param type is not Boolean.");
            }
        }

        if (params != null && params.containsKey("useSdkCollectAudio")) {
            if (params.get("useSdkCollectAudio") instanceof Boolean) {
                setUseSdkCollectAudio((boolean) params.get("useSdkCollectAudio"));
            } else {
                recordInitError("useSdkCollectAudio param type is not Boolean.");
            }
        }

        boolean evaData = false;
        if (params != null && params.containsKey("evaData")) {
            if (params.get("evaData") instanceof Boolean) {
                evaData = (boolean) params.get("evaData");
            } else {
                recordInitError("evaData param type is not Boolean.");
            }
        }
        // Unlike the options just above, the evaluation flags are always applied, so a missing key
        // turns them off.
        setEvaData(evaData);

        boolean evaDataInstant = false;
        if (params != null && params.containsKey("evaDataInstant")) {
            if (params.get("evaDataInstant") instanceof Boolean) {
                evaDataInstant = (boolean) params.get("evaDataInstant");
            } else {
                recordInitError("evaDataInstant param type is not Boolean.");
            }
        }
        setEvaDataInstant(evaDataInstant);

        String ip = null;
        if (params != null && params.containsKey("ip")) {
            if (params.get("ip") instanceof String) {
                ip = (String) params.get("ip");
            } else {
                recordInitError("ip param type is not String.");
            }
        }

        int port = 0;
        if (params != null && params.containsKey("port")) {
            if (params.get("port") instanceof Integer) {
                port = (int) params.get("port");
            } else {
                recordInitError("port param type is not int.");
            }
        }

        String padCode = null;
        if (params != null && params.containsKey("padCode")) {
            if (params.get("padCode") instanceof String) {
                padCode = (String) params.get("padCode");
            } else {
                recordInitError("padCode param type is not String.");
            }
        }

        String userId = null;
        if (params != null && params.containsKey("userId")) {
            if (params.get("userId") instanceof String) {
                userId = (String) params.get("userId");
            } else {
                recordInitError("userId param type is not String.");
            }
        }

        String token = null;
        if (params != null && params.containsKey("token")) {
            if (params.get("token") instanceof String) {
                token = (String) params.get("token");
            } else {
                recordInitError("token param type is not String.");
            }
        }

        // Width, height, bitrate and fps are all required and share errorMsg. Each check is
        // reached with errorMsg still null, because any non-empty message returns at once. These
        // returns record the error but do not call onInit, unlike the deviceInfo, uuid and sdkView
        // failures.
        String errorMsg = null;
        int width = 720;
        if (params != null && params.containsKey("width")) {
            if (params.get("width") instanceof Integer) {
                width = (int) params.get("width");
                // Only negative widths are rejected, so 0 passes; for example -5 gives "width
                // param value -5 is less than 0." and the return code 20104.
                if (width < 0) {
                    errorMsg = "width param value " + width + " is less than 0.";
                    width = 720;
                }
            } else {
                errorMsg = "width param type is not int.";
            }
        } else {
            errorMsg = "width param is null.";
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            recordInitError(errorMsg);
            return 20104;
        }

        int height = 1280;
        if (params != null && params.containsKey("height")) {
            if (params.get("height") instanceof Integer) {
                height = (int) params.get("height");
                if (height < 0) {
                    errorMsg = "height param value " + height + " is less than 0.";
                    height = 1280;
                }
            } else {
                errorMsg = "height param type is not int.";
            }
        } else {
            errorMsg = "height param is null.";
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            recordInitError(errorMsg);
            return 20105;
        }

        int bitrate = 4096;
        if (params != null && params.containsKey("bitrate")) {
            if (params.get("bitrate") instanceof Integer) {
                bitrate = (int) params.get("bitrate");
                if (bitrate < 0) {
                    errorMsg = "bitrate param value " + bitrate + " is less than 0.";
                    bitrate = 4096;
                }
            } else {
                errorMsg = "bitrate param type is not int.";
            }
        } else {
            errorMsg = "bitrate param is null.";
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            recordInitError(errorMsg);
            return 20106;
        }

        int fps = 30;
        if (params != null && params.containsKey("fps")) {
            if (params.get("fps") instanceof Integer) {
                fps = (int) params.get("fps");
                // fps must lie between 0 and 120 inclusive; 121 gives "fps param value 121 is less
                // than 0 or greater than 120." and the return code 20107.
                if (fps < 0 || fps > 120) {
                    errorMsg = "fps param value " + fps + " is less than 0 or greater than 120.";
                    fps = 30;
                }
            } else {
                errorMsg = "fps param type is not int.";
            }
        } else {
            errorMsg = "fps param is null.";
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            recordInitError(errorMsg);
            return 20107;
        }
        // Reached only when all four values came from Integer entries within range.
        setStreamConfig(width, height, bitrate, fps);

        SWPlayInfo playInfo = null;
        if (params != null && params.containsKey("playInfo")) {
            if (params.get("playInfo") instanceof SWPlayInfo) {
                playInfo = (SWPlayInfo) params.get("playInfo");
            } else {
                recordInitError("playInfo param type is not SWPlayInfo.");
            }
        }

        boolean autoControlQuality = false;
        if (params != null && params.containsKey("autoControlQuality")) {
            if (params.get("autoControlQuality") instanceof Boolean) {
                autoControlQuality = ((boolean) params.get("autoControlQuality"));
            } else {
                recordInitError("autoControlQuality param type is not Boolean.");
            }
        }
        setAutoControlVideoQuality(autoControlQuality);
        // Video levels are parsed from the whole params map when automatic quality control is on
        // or a playInfo is given. The parser returns either an error String or a VideoLevel array,
        // and any failure here only records an init error.
        if (autoControlQuality || playInfo != null) {
            Object result = VideoLevelParser.parse(params);
            if (result instanceof String) {
                errorMsg = (String) result;
            } else if (result instanceof SWPlayInfo.VideoLevel[]) {
                setVideoLevels((SWPlayInfo.VideoLevel[]) result);
                errorMsg = null;
            } else {
                errorMsg = "parse videoLevels failed!";
            }
            if (!TextUtils.isEmpty(errorMsg)) {
                recordInitError(errorMsg);
            }
        }

        int onlineType = 0;
        if (params != null && params.containsKey("onlineType")) {
            if (params.get("onlineType") instanceof Integer) {
                onlineType = (int) params.get("onlineType");
            } else {
                recordInitError("onlineType param type is not int.");
            }
        }
        setOnlineType(onlineType);
        int businessType = 0;
        if (params != null && params.containsKey("businessType")) {
            if (params.get("businessType") instanceof Integer) {
                businessType = (int) params.get("businessType");
                // Negative values are recorded and replaced by 0, the same value used when the key
                // is absent.
                if (businessType < 0) {
                    recordInitError("businessType param value " + businessType + " is less than 0.");
                    businessType = 0;
                }
            } else {
                recordInitError("businessType param type is not int.");
            }
        }
        setBusinessType(businessType);

        // Safe to call without a null test only because the uuid check above has already returned
        // whenever params was null.
        if (params.containsKey("backupServer")) {
            if (params.get("backupServer") instanceof String) {
                String backupServer = (String) params.get("backupServer");
                setSelectLine(backupServer);
            } else {
                recordInitError("backupServer param type is not String.");
            }
        }

        int result;
        // A playInfo takes precedence over the deviceInfo key, and both paths hand over the
        // current dataSourceListener field, so a listener set through setSWDataSourceListener
        // before init replaces the forwarding to sdkCallback.
        if (playInfo != null) {
            result = super.setParams(playInfo,
                    useSWDecode,
                    packageName,
                    apiLevel,
                    useSSL,
                    sdkView,
                    CoreSdk.this.dataSourceListener);
        } else {
            // The deviceInfo value is needed only on this path; an empty or missing value ends
            // init with 20101.
            if (TextUtils.isEmpty(key)) {
                recordInitError("deviceInfo param value is empty.");
                if (this.sdkCallback != null) {
                    this.sdkCallback.onInit(20101, "deviceInfo param value is empty.");
                }
                return 20101;
            }
            result = super.setParams(key,
                    useSWDecode,
                    packageName,
                    apiLevel,
                    useSSL,
                    sdkView,
                    CoreSdk.this.dataSourceListener);
        }

        // A failing setParams skips every later setting, and the message is looked up in
        // ErrorInfo.ERROR_TIP by the result code. initError is overwritten only when a callback
        // exists to receive it.
        if (result != 0) {
            if (this.sdkCallback != null) {
                this.initError = "init fail:" + ErrorInfo.ERROR_TIP.get(result);
                this.sdkCallback.onInit(result, this.initError);
            }
            return result;
        }
        int instanceType;
        // Three outcomes: a missing key or a non-Integer gives -1, a negative Integer gives 0, and
        // any other Integer is used as is; for example -3 becomes 0, while "3" as a String becomes
        // -1.
        if (params.containsKey("instanceType")) {
            if (params.get("instanceType") instanceof Integer) {
                instanceType = ((int) params.get("instanceType"));
                if (instanceType < 0) {
                    recordInitError("instanceType param value " + instanceType + " is less than 0.");
                    instanceType = 0;
                }
            } else {
                recordInitError("instanceType param type is not int.");
                instanceType = -1;
            }
        } else {
            instanceType = -1;
        }
        setInstanceType(instanceType);

        boolean fixedResolution = false;
        if (params.containsKey("fixedResolution")) {
            if (params.get("fixedResolution") instanceof Boolean) {
                fixedResolution = (boolean) params.get("fixedResolution");
            } else {
                recordInitError("fixedResolution param type is not Boolean.");
            }
        }
        setFixedResolution(fixedResolution);

        int orientation = 0;
        if (params.containsKey("orientation")) {
            if (params.get("orientation") instanceof Integer) {
                orientation = (int) params.get("orientation");
            } else {
                recordInitError("orientation param type is not int.");
            }
        }
        setOrientation(orientation);

        int foregroundTimeOut = 0;
        if (params.containsKey("foregroundTimeOut")) {
            if (params.get("foregroundTimeOut") instanceof Integer) {
                foregroundTimeOut = (int) params.get("foregroundTimeOut");
                // Negative timeouts are recorded and become 0, which is also the default; both
                // values are applied together in setNoOpsTimeOut.
                if (foregroundTimeOut < 0) {
                    recordInitError("foregroundTimeOut param value " + foregroundTimeOut + " is less than 0.");
                    foregroundTimeOut = 0;
                }
            } else {
                recordInitError("foregroundTimeOut param type is not int.");
            }
        }
        int backgroundTimeOut = 0;
        if (params.containsKey("backgroundTimeOut")) {
            if (params.get("backgroundTimeOut") instanceof Integer) {
                backgroundTimeOut = (int) params.get("backgroundTimeOut");
                if (backgroundTimeOut < 0) {
                    recordInitError("backgroundTimeOut param value " + backgroundTimeOut + " is less than 0.");
                    backgroundTimeOut = 0;
                }
            } else {
                recordInitError("backgroundTimeOut param type is not int.");
            }
        }
        setNoOpsTimeOut(foregroundTimeOut, backgroundTimeOut);

        if (params.containsKey("checkYuvCut")) {
            if (params.get("checkYuvCut") instanceof Boolean) {
                setCheckYuvCut((boolean) params.get("checkYuvCut"));
            } else {
                recordInitError("checkYuvCut param type is not Boolean.");
            }
        }

        if (params.containsKey("allowControlEvent")) {
            if (params.get("allowControlEvent") instanceof Boolean) {
                setControlEvent((boolean) params.get("allowControlEvent"));
            } else {
                recordInitError("allowControlEvent param type is not Boolean.");
            }
        }

        // Reconnection is on unless the key is present and false.
        boolean reconnectable = true;
        if (params.containsKey("reconnectable")) {
            if (params.get("reconnectable") instanceof Boolean) {
                reconnectable = (boolean) params.get("reconnectable");
            } else {
                recordInitError("reconnectable param type is not Boolean.");
            }
        }
        setReconnectable(reconnectable);

        boolean sdkHandleNotSupportVideo = true;
        if (params.containsKey("sdkHandleNotSupportVideo")) {
            if (params.get("sdkHandleNotSupportVideo") instanceof Boolean) {
                sdkHandleNotSupportVideo = (boolean) params.get("sdkHandleNotSupportVideo");
            } else {
                recordInitError("sdkHandleNotSupportVideo param type is not Boolean.");
            }
        }
        // A static setting, so the value from the most recent init applies to every instance.
        PlaySdkManager.setSdkHandleNotSupportVideo(sdkHandleNotSupportVideo);

        if (params.containsKey("saveVideo")) {
            if (params.get("saveVideo") instanceof String) {
                String saveVideoPath = (String) params.get("saveVideo");
                // An empty path is skipped without recording an error; only a non-empty String
                // starts saving.
                if (!TextUtils.isEmpty(saveVideoPath)) {
                    saveVideo(saveVideoPath);
                }
            } else {
                recordInitError("saveVideo param type is not String.");
            }
        }

        boolean isAudioPlay = true;
        if (params.containsKey("isAudioPlay")) {
            if (params.get("isAudioPlay") instanceof Boolean) {
                isAudioPlay = (boolean) params.get("isAudioPlay");
            } else {
                recordInitError("isAudioPlay param type is not Boolean.");
            }
        }
        // Always applied, so audio plays by default and is paused only when "isAudioPlay" is
        // false.
        audioPauseOrResume(isAudioPlay);

        boolean autoTcp = true;
        if (params.containsKey("autoTcp")) {
            if (params.get("autoTcp") instanceof Boolean) {
                autoTcp = (boolean) params.get("autoTcp");
            } else {
                recordInitError("autoTcp param type is not Boolean.");
            }
        }
        setAutoTcp(autoTcp);

        String traceId = "";
        if (params.containsKey("traceId")) {
            if (params.get("traceId") instanceof String) {
                traceId = (String) params.get("traceId");
            } else {
                recordInitError("traceId param type is not String.");
            }
        }
        // An empty string, not null, is set when the key is missing or of the wrong type.
        setTraceId(traceId);

        // Code 0 is reported even when non-fatal problems were recorded; in that case the message
        // is the first problem instead of "init success.".
        if (this.sdkCallback != null) {
            if (TextUtils.isEmpty(this.initError)) {
                this.initError = "init success.";
            }
            this.sdkCallback.onInit(0, this.initError);
        }
        // setParams returned 0 to reach this point, so the return value here is always 0.
        return result;
    }

    /**
     * 播放云手机
     */
    public int play() {
        // Returns -1 while playing is set, otherwise the result of start().
        Log.d(TAG, "play");
        if (this.playing.get()) {
            SWLog.c(TAG, "play is already started.");
            return -1;
        }
        // The flag is set before start() runs and is not cleared when start() returns a nonzero
        // value, so after any play() a second play() returns -1 until stop() has run.
        this.playing.set(true);
        int start = start();
        StatisticsHelper.upStatInfo("START_PLAY");
        return start;
    }

    @Override
    public void setNoVideoDataTimeout(long noVideoDataTimeout) {
        // Delegates unchanged; init calls it with its int option widened to long.
        super.setNoVideoDataTimeout(noVideoDataTimeout);
    }

    /**
     * Receives player events and forwards each one to sdkCallback. sdkCallback is read at event
     * time, so events after stop() are dropped. Every forward is wrapped in a catch that logs the
     * exception through SWLog.d, so a failing callback does not propagate back into the player.
     */
    private SWDataSourceListener dataSourceListener = new SWDataSourceListener() {

        @Override
        public void onCloudNotify(int what, String msg) {
            try {
                if (null != sdkCallback) {
                    sdkCallback.onCloudNotify(what, msg);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onSensorInput(int what, int command, String jsonResult) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onSensorInput(what, command, jsonResult);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onControlTime(int leftTime) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onControlTime(leftTime);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onConnected() {
            if (!isRemoteKeyboardActive()) {
                setRemoteKeyboardActive(false);
            }
            try {
                if (sdkCallback != null) {
                    sdkCallback.onConnected();
                    // Right after the connect event, the caller also receives the line information
                    // from getSupportLineInfo through onBackupServer.
                    sdkCallback.onBackupServer(getSupportLineInfo());
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onDisconnected(int errorCode) {
            // The net test is removed before forwarding, and even when no callback is set.
            removeNetTest();
            try {
                if (sdkCallback != null) {
                    sdkCallback.onDisconnected(errorCode);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onPlayError(SWPlayer player, int errorCode, String msg) {
            // Errors are reported to the caller as disconnects: only the code is passed on, while
            // the player and the message are dropped.
            onDisconnected(errorCode);
        }

        @Override
        public void onTelphoneCall(String phone) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onTelphoneCall(phone);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onSensorControlPermissionChanged(int sensorType, boolean permission) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onSensorControlPermissionChanged(sensorType, permission);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onControlQueryAuthReq(int mode) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onControlQueryAuthReq(mode);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onControlAuthChangeNotify(int authNotifyReason) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onControlAuthChangeNotify(authNotifyReason);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onSensorControlResult(int sensorType, int result) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onSensorControlResult(sensorType, result);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onNavBarState(int state) {
            try {
                // The inherited navBarState is updated before forwarding, so it stays current even
                // without a callback.
                navBarState = state;
                if (sdkCallback != null) {
                    sdkCallback.onNavBarState(state);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onGameScreenshots(String result, byte[] bitman) {
            try {
                if (null != sdkCallback) {
                    sdkCallback.onGameScreenshots(result, bitman);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onGameVideo(String url, String encoderType, int err) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onGameVideo(url, encoderType, err);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onOutputBright(final float bright) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onOutputBright(bright);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onControlVideo(int index, int interval) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onControlVideo(index, interval);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onControlUserCount(int userCount) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onControlUserCount(userCount);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onReconnecting(int count) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onReconnecting(count);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onTransparentMsg(int type, String key, String value) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onTransparentMsg(type, key, value);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onTransparentMsgFail(int type, String key, String value) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onTransparentMsgFail(type, key, value);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onRenderedFirstFrame(SWPlayer player, int width, int height) {
            removeNetTest();
            try {
                if (sdkCallback != null) {
                    sdkCallback.onRenderedFirstFrame(width, height);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onPlayInfo(String jsonResult) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onPlayInfo(jsonResult);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onCopyToRemoteRes(int result) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onCopyToRemoteRes(result);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onCopyFromRemote(String content) {
            try {
                if (sdkCallback != null) {
                    // Clipboard text from the cloud side reaches the caller as onOutputClipper.
                    sdkCallback.onOutputClipper(content);
                }
            } catch (Exception e) {
                SWLog.d("CoreSdk", e);
            }
        }

        @Override
        public void onScreenSharing(boolean start, final boolean isAudio) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onScreenSharing(start, isAudio);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onDecodeVideoType(final int type) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onDecodeVideoType(type);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onRequestPermission(final String permissionType) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onRequestPermission(permissionType);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onCameraOpen(final boolean isCameraOpen) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onCameraOpen(isCameraOpen);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onStreamingProtocol(final int streaming) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onStreamingProtocol(streaming);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onScreenRotation(SWPlayer player, int rotation) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onScreenRotation(rotation);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onVideoSizeChanged(SWPlayer player, int width, int height) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onVideoSizeChanged(width, height);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onVideoSizeChanged(width, height);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onKeyboardType(int keyboardMode) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onKeyboardType(keyboardMode);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onSupportMsgEncryptTypes(List typeList) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onSupportMsgEncryptTypes(typeList);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onTimeOut(int timeType, long timeOutTIme) {
            try {
                if (sdkCallback != null) {
                    // Timeouts are reported as disconnects: timeType 1 gives code 20005 and any
                    // other type gives 20004.
                    int errorCode = 20004;
                    if (timeType == 1) {
                        errorCode = 20005;
                    }
                    sdkCallback.onDisconnected(errorCode);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onDisconnected(boolean useWebRtc, int errorCode) {
            removeNetTest();
            try {
                // Forwards only when the event's transport matches the one in use: with
                // isUseWebRtc() true, a useWebRtc false event is dropped, and with it false, a
                // useWebRtc true event is dropped.
                if (sdkCallback != null && (isUseWebRtc() && useWebRtc || (!isUseWebRtc()) && !useWebRtc)) {
                    sdkCallback.onDisconnected(errorCode);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onDisconnected(boolean useWebRtc, int errorCode, String session) {
            try {
                if (sdkCallback != null) {
                    // Unlike the two-argument overload, this one forwards without checking the
                    // transport and does not remove the net test.
                    sdkCallback.onDisconnected(errorCode, session);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onCloudAppEvent(int eventCode, int eventInfo) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onCloudAppEvent(eventCode, eventInfo);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onScreenRotation(int rotation) {
            try {
                if (sdkCallback != null) {
                    sdkCallback.onScreenRotation(rotation);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onRemoteKeyboardActive(int result) {
            SWLog.g("local_keyboard", "onRemoteKeyboardActive active:" + result);
            // Only 0 and 1 change the stored state; any other value leaves it as it was, and the
            // current state is forwarded in every case.
            if (result == 0) {
                remoteKeyboardActive = false;
            } else if (result == 1) {
                remoteKeyboardActive = true;
            }
            try {
                if (null != sdkCallback) {
                    sdkCallback.onRemoteKeyboardActive(remoteKeyboardActive);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }

        @Override
        public void onRemoteEditModeActive(int result) {
            SWLog.g("local_keyboard", "onRemoteEditModeActive state:" + result);
            // For that result, and only while the remote keyboard is inactive, local input is
            // switched on; every other case hides the local keyboard.
            if (!remoteKeyboardActive && result == 32767) {
                try {
                    if (getMCISdkView() != null) {
                        // A zero delay still queues the work on the view's message queue instead
                        // of running it inside this callback; the view is checked again in the
                        // Runnable because it may be gone by the time the Runnable runs.
                        getMCISdkView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (getMCISdkView() != null) {
                                        getMCISdkView().setLocalInputActive(true);
                                    }
                                } catch (Exception e) {
                                    SWLog.d("onRemoteEditModeActive inner", e);
                                }
                            }
                        }, 0);
                    }
                } catch (Exception e) {
                    SWLog.d("onRemoteEditModeActive", e);
                    return;
                }
            } else {
                hideLocalKeyboard();
            }
        }

        @Override
        public void onScriptRunNotify(int state, String reason) {
            try {
                if (null != sdkCallback) {
                    sdkCallback.onScriptRunNotify(state, reason);
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }
    };

    @Override
    public void setSWDataSourceListener(SWDataSourceListener WRTCDataSourceListener) {
        // Replaces the listener that init hands to setParams; it affects only setParams calls made
        // after it, and a replacement no longer forwards events to sdkCallback.
        this.dataSourceListener = WRTCDataSourceListener;
    }

    /**
     * 停止播放
     */
    @Override
    public void stop() {
        Log.d(TAG, "stop");
        // A stop() without a running play returns at once, so calling it twice is harmless.
        if (!this.playing.get()) {
            SWLog.c(TAG, "play is already stopped.");
            return;
        }
        super.stop();
        release();

        // Clearing the static preLoadListener affects every instance, not only this one.
        this.sdkCallback = null;
        preLoadListener = null;

        // playing is cleared only after the tracking data has been uploaded, so until then a
        // play() call still returns -1.
        if (this.playing.get()) {
            try {
                TrackingUtils.stopAnalysisThread();
                // The tracking data is read after the analysis thread is stopped, and failures are
                // only logged so that the flag reset below still runs.
                StatisticsHelper.setSdkTrackingData(getSdkTrackingData().toString());
                StatisticsHelper.upStatInfo("play_control_report");
            } catch (Exception e) {
                SWLog.d("statistics upLog error:", e);
            }
            playing.set(false);
        }
    }
}
