package com.nortetec.commonplaysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.armvm.api.SdkView;
import com.baidu.armvm.log.SWLog;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayer;
import com.nortetec.base.uplog.AesUtils;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.play.PlaySdkManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays one cloud phone (initPhone, startPhone, stopPhone) or cloud game (initGame, startGame,
 * stopGame) in an SdkView.
 *
 * init checks the start parameters and answers onInitSuccess or onInitFail. start asks the
 * platform to connect the server token (an encrypted POST to the connect API), takes the device's
 * play info from the answer and starts a MainCtrller with it. The platform's and the stream's
 * failures come back as onConnectFail; the stream's events as onConnectSuccess, onDisconnected,
 * onRenderedFirstFrame and the others of BgsSdkCallback, always on the main thread. The controls
 * (keys, clipboard, line, audio, keyboard, quality, sensors, microphone, camera) go to the
 * playing MainCtrller.
 */
public class BgsSdk {
    private static final String TAG = "BgsSdk";
    private static final String URL_DOMESTIC = "https://platform.armvm.com";
    private static final String API_CONNECT = "/sdk/instance/connect";
    private static final String API_CONNECT_CLOUD_PHONE = "/sdk/instance/cloud-phone-connect";
    private static final String MODE_PHONE = "CloudPhone";
    private static final String MODE_GAME = "CloudGame";

    private static final int ERROR_INIT_SUR_VIEW_INVALID = 330103;
    private static final int ERROR_INIT_UUID_INVALID = 330104;
    private static final int ERROR_INIT_CALLBACK_INVALID = 330105;
    private static final int ERROR_INIT_VIDEO_INVALID = 330106;
    private static final int ERROR_INIT_AUDIO_INVALID = 330107;
    private static final int ERROR_INIT_UNKNOW_INVALID = 330108;
    private static final int ERROR_INIT_FPS_INVALID = 330109;
    private static final int ERROR_INIT_ENCRPYT_INVALID = 330110;
    private static final int ERROR_INIT_APP_INVALID = 330111;
    private static final int ERROR_INIT_BIND_CLOUD_FAIL = 330201;
    private static final int ERROR_PLAY_NOT_INIT = 330202;
    private static final int ERROR_PLAY_TOKEN_INVALID = 330203;
    private static final int ERROR_PLAY_LOGIN_FAIL = 330204;
    private static final int ERROR_PLAY_PARAM_FAIL = 330205;
    private static final String ERROR_PLAY_FAIL_MSG = "connectFail";

    private final Activity activity;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final HandlerThread thread;
    private final Handler handler;

    private String mode;
    private HashMap<String, Object> config;
    private BgsSdkCallback callback;
    private SdkView sdkView;
    private String uuid;
    private String clientToken;
    private int appId = -1;
    private int onlineTime;
    /** The platform address; the bgs.platform.host system property points it elsewhere. */
    private String openApiHost = System.getProperty("bgs.platform.host", URL_DOMESTIC);
    private String connectPath = API_CONNECT;
    private String cloudPhoneConnectPath = API_CONNECT_CLOUD_PHONE;
    private boolean initialized;
    private volatile boolean stopped;
    private MainCtrller mainCtrller;
    private SWHttp.RequestThread request;

    public BgsSdk(Activity activity) {
        this.activity = activity;
        if (CommonUtils.sApplication == null && activity != null) {
            CommonUtils.sApplication = activity.getApplication();
        }
        thread = new HandlerThread("BgsSdk");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    // ---------- phone ----------

    public void initPhone(HashMap<String, Object> params) {
        handler.post(() -> doInit(MODE_PHONE, params));
    }

    public void startPhone(String serverToken) {
        handler.post(() -> doStart(serverToken));
    }

    public void stopPhone() {
        handler.post(this::doStop);
    }

    // ---------- game ----------

    public void initGame(HashMap<String, Object> params) {
        handler.post(() -> doInit(MODE_GAME, params));
    }

    public void startGame(String serverToken) {
        handler.post(() -> doStart(serverToken));
    }

    public void stopGame() {
        handler.post(this::doStop);
    }

    // ---------- state ----------

    public String getVersion() {
        MainCtrller ctrl = mainCtrller;
        return ctrl != null ? ctrl.getVersion() : PlaySdkManager.SDK_VERSION;
    }

    /** The client token of the current start; null before init. */
    public String getClientToken() {
        return clientToken;
    }

    public void pause() {
        handler.post(() -> {
            if (mainCtrller != null) {
                mainCtrller.pause();
            }
        });
    }

    public void resume() {
        handler.post(() -> {
            if (mainCtrller != null) {
                mainCtrller.resume();
            }
        });
    }

    // ---------- controls ----------

    /** type 0 press, 1 release, -1 click, with an Android key code. */
    public void sendKeyEvent(int type, int keyCode) {
        handler.post(() -> {
            if (mainCtrller != null) {
                mainCtrller.sendKeyEvent(type, keyCode);
            }
        });
    }

    public void copyToRemote(byte[] bytes) {
        handler.post(() -> {
            if (mainCtrller != null) {
                mainCtrller.copyToRemote(bytes);
            }
        });
    }

    public void switchBackupServer(String lineCode) {
        handler.post(() -> {
            if (mainCtrller != null) {
                mainCtrller.switchBackupServer(lineCode);
                String lines = mainCtrller.getSupportLineInfo();
                deliver(c -> c.onBackupServer(lines));
            }
        });
    }

    public void audioPauseOrResume(boolean play) {
        handler.post(() -> {
            if (mainCtrller != null) {
                mainCtrller.audioPauseOrResume(play);
            }
        });
    }

    public void setRemoteKeyboardActive(boolean active) {
        handler.post(() -> {
            if (mainCtrller != null) {
                mainCtrller.setRemoteKeyboardActive(active);
            }
        });
    }

    public void setStreamConfig(int width, int height, int bitrate, int fps) {
        handler.post(() -> {
            if (config != null) {
                config.put("width", width);
                config.put("height", height);
                config.put("bitrate", bitrate);
                config.put("fps", fps);
            }
            if (mainCtrller != null) {
                mainCtrller.setStreamConfig(width, height, bitrate, fps);
            }
        });
    }

    public void sendSensorData(int sensorType, float[] values) {
        final float[] copy = values == null ? null : values.clone();
        handler.post(() -> {
            if (mainCtrller != null) {
                mainCtrller.sendSensorData(sensorType, copy);
            }
        });
    }

    public void openMic() {
        handler.post(() -> {
            if (mainCtrller != null) {
                mainCtrller.openMic();
            }
        });
    }

    public void openCamera() {
        handler.post(() -> {
            if (mainCtrller != null) {
                mainCtrller.openCamera();
            }
        });
    }

    // ---------- work on the SDK thread ----------

    private void doInit(String mode, HashMap<String, Object> params) {
        stopped = false;
        initialized = false;
        this.mode = mode;
        if (params == null) {
            notifyInitFail(ERROR_INIT_UNKNOW_INVALID, "params is null");
            return;
        }
        Object cb = params.get("sdkCallback");
        if (!(cb instanceof BgsSdkCallback)) {
            SWLog.c(TAG, "sdkCallback param type is not BgsSdkCallback.");
            return;
        }
        callback = (BgsSdkCallback) cb;
        Object view = params.get("sdkView");
        if (!(view instanceof SdkView)) {
            notifyInitFail(ERROR_INIT_SUR_VIEW_INVALID, view == null ? "sdkView param value is null." : "sdkView param type is not SdkView.");
            return;
        }
        sdkView = (SdkView) view;
        Object uuidValue = params.get("uuid");
        if (!(uuidValue instanceof String) || TextUtils.isEmpty((String) uuidValue) || ((String) uuidValue).length() > 64) {
            notifyInitFail(ERROR_INIT_UUID_INVALID, "uuid param value is empty or length greater than 64.");
            return;
        }
        uuid = (String) uuidValue;
        CommonUtils.setUUID(uuid, false);
        if (!checkInt(params, "width", 0, Integer.MAX_VALUE, ERROR_INIT_VIDEO_INVALID)
                || !checkInt(params, "height", 0, Integer.MAX_VALUE, ERROR_INIT_AUDIO_INVALID)
                || !checkInt(params, "bitrate", 0, Integer.MAX_VALUE, ERROR_INIT_UNKNOW_INVALID)
                || !checkInt(params, "fps", 0, 120, ERROR_INIT_FPS_INVALID)) {
            return;
        }
        if (MODE_GAME.equals(mode)) {
            Object app = params.get("appId");
            Object time = params.get("onlineTime");
            if (!(app instanceof Integer) || (Integer) app <= 0) {
                notifyInitFail(ERROR_INIT_APP_INVALID, "appId param value is not greater than 0.");
                return;
            }
            if (!(time instanceof Integer) || (Integer) time < 1) {
                notifyInitFail(ERROR_INIT_APP_INVALID, "onlineTime param value is not greater than 0.");
                return;
            }
            appId = (Integer) app;
            onlineTime = (Integer) time;
        } else {
            appId = -1;
        }
        Object server = params.get("server");
        if (server instanceof Map) {
            Map<?, ?> s = (Map<?, ?>) server;
            if (s.get("openApiHost") instanceof String && !TextUtils.isEmpty((String) s.get("openApiHost"))) {
                openApiHost = (String) s.get("openApiHost");
            }
            if (s.get("connectPhoneUrl") instanceof String && !TextUtils.isEmpty((String) s.get("connectPhoneUrl"))) {
                cloudPhoneConnectPath = (String) s.get("connectPhoneUrl");
            }
            if (s.get("connectUrl") instanceof String && !TextUtils.isEmpty((String) s.get("connectUrl"))) {
                connectPath = (String) s.get("connectUrl");
            }
        }
        config = new HashMap<>(params);
        clientToken = CsdKeys.createClientToken(appId);
        LogBean.setClientToken(clientToken);
        LogBean.setAppId(appId);
        StatisticsHelper.setSceneType(MODE_GAME.equals(mode) ? "CLOUD_APP" : "CLOUD_PHONE");
        initialized = true;
        SWLog.f(TAG, "init success, mode=" + mode);
        deliver(c -> c.onInitSuccess());
    }

    private boolean checkInt(Map<String, Object> params, String key, int min, int max, int errorCode) {
        Object value = params.get(key);
        if (!(value instanceof Integer)) {
            notifyInitFail(errorCode, value == null ? key + " param is null." : key + " param type is not int.");
            return false;
        }
        int v = (Integer) value;
        if (v < min || v > max) {
            notifyInitFail(errorCode, key + " param value " + v + " is out of range.");
            return false;
        }
        return true;
    }

    private void doStart(String serverToken) {
        if (!initialized) {
            notifyConnectFail(ERROR_PLAY_NOT_INIT, "call init before start");
            return;
        }
        if (TextUtils.isEmpty(serverToken)) {
            notifyConnectFail(ERROR_PLAY_TOKEN_INVALID, "serverToken is empty");
            return;
        }
        stopped = false;
        LogBean.setServerToken(serverToken);
        if (serverToken.length() > 32) {
            LogBean.setMerchantId(serverToken.substring(32));
        }
        boolean game = MODE_GAME.equals(mode);
        try {
            JSONObject body = new JSONObject();
            body.put("uuid", uuid);
            String path;
            if (game) {
                body.put("appId", appId);
                body.put("onlineTime", onlineTime);
                path = connectPath;
            } else {
                body.put("clientToken", clientToken);
                body.put("serverTokens", new JSONArray().put(serverToken));
                path = cloudPhoneConnectPath;
            }
            String url = openApiHost + path + "?serverToken=" + serverToken + "&auth_ver=3&nonce=" + System.currentTimeMillis();
            String encrypted = AesUtils.encodeParamInfo(serverToken, body.toString());
            if (TextUtils.isEmpty(encrypted)) {
                notifyConnectFail(ERROR_INIT_ENCRPYT_INVALID, "connectEncodeFail");
                return;
            }
            String reqBody = new JSONObject().put("p", encrypted).toString();
            SWLog.f(TAG, "connect " + openApiHost + path);
            request = SWHttp.saasConnectRequest(url, reqBody, 15000,
                    (code, json) -> handler.post(() -> onConnectAnswer(serverToken, game, code, json)));
        } catch (JSONException e) {
            notifyConnectFail(ERROR_PLAY_PARAM_FAIL, ERROR_PLAY_FAIL_MSG);
        }
    }

    private void onConnectAnswer(String serverToken, boolean game, int code, String json) {
        request = null;
        if (stopped) {
            return;
        }
        if (code != 0) {
            SWLog.c(TAG, "connect request failed " + code + ": " + json);
            notifyConnectFail(ERROR_INIT_BIND_CLOUD_FAIL, ERROR_PLAY_FAIL_MSG);
            return;
        }
        String connData;
        try {
            JSONObject resp = new JSONObject(json);
            int bizCode = resp.optInt("code", -1);
            if (bizCode != 0) {
                notifyConnectFail(ERROR_PLAY_LOGIN_FAIL, resp.optString("msg", ERROR_PLAY_FAIL_MSG));
                return;
            }
            JSONObject data = resp.optJSONObject("data");
            JSONObject entry = null;
            if (data != null && !game) {
                JSONArray success = data.optJSONArray("successList");
                for (int i = 0; success != null && i < success.length(); i++) {
                    JSONObject item = success.optJSONObject(i);
                    if (item != null && serverToken.equals(item.optString("serverToken", serverToken))) {
                        entry = item;
                        break;
                    }
                }
                JSONArray errors = data.optJSONArray("errorList");
                if (entry == null && errors != null && errors.length() > 0) {
                    JSONObject err = errors.optJSONObject(0);
                    notifyConnectFail(err != null ? err.optInt("errorCode", ERROR_PLAY_LOGIN_FAIL) : ERROR_PLAY_LOGIN_FAIL,
                            err != null ? err.optString("errorMsg", ERROR_PLAY_FAIL_MSG) : ERROR_PLAY_FAIL_MSG);
                    return;
                }
            } else {
                entry = data;
            }
            if (entry == null || !entry.has("connData")) {
                notifyConnectFail(ERROR_PLAY_PARAM_FAIL, "Response data is null");
                return;
            }
            connData = new JSONObject().put("code", 0).put("data", entry).toString();
        } catch (JSONException e) {
            notifyConnectFail(ERROR_PLAY_PARAM_FAIL, ERROR_PLAY_FAIL_MSG);
            return;
        }
        startController(connData);
    }

    private void startController(String connData) {
        releaseController();
        MainCtrller ctrl = new MainCtrller(activity);
        mainCtrller = ctrl;
        HashMap<String, Object> cfg = config;
        SWDataSourceListener listener = new PlayListener(ctrl);
        ctrl.setNoVideoDataTimeout(intParam(cfg, "noVideoDataTimeout", 30));
        ctrl.setGameScreenRotate(boolParam(cfg, "gameScreenRotate", false));
        ctrl.autoSwitchDecodeMode(boolParam(cfg, "autoSwitchDecodeMode", true));
        ctrl.setForcePortrait(boolParam(cfg, "forcePortrait", false));
        ctrl.setUseSdkCollectAudio(boolParam(cfg, "useSdkCollectAudio", false));
        ctrl.setUseSdkCollectVideo(boolParam(cfg, "useSdkCollectVideo", false));
        ctrl.setStreamConfig(intParam(cfg, "width", 720), intParam(cfg, "height", 1280),
                intParam(cfg, "bitrate", 4096), intParam(cfg, "fps", 30));
        ctrl.setSWDataSourceListener(listener);
        int ret = ctrl.setParams(connData, boolParam(cfg, "useSWDecode", false),
                cfg != null && cfg.get("packageName") instanceof String ? (String) cfg.get("packageName") : null,
                intParam(cfg, "apiLevel", 2), boolParam(cfg, "useSSL", false) ? 1 : 0, sdkView, listener);
        if (ret != 0) {
            notifyConnectFail(ret, ERROR_PLAY_FAIL_MSG);
            releaseController();
            return;
        }
        ctrl.setBusinessType(intParam(cfg, "businessType", 0));
        ctrl.audioPauseOrResume(boolParam(cfg, "isAudioPlay", true));
        ctrl.setAutoTcp(boolParam(cfg, "autoTcp", true));
        if (cfg != null && cfg.get("backupServer") instanceof String) {
            ctrl.setSelectLine((String) cfg.get("backupServer"));
        }
        LogBean.setStartPlayTime(System.currentTimeMillis());
        StatisticsHelper.upStatInfo("START_PLAY");
        ret = ctrl.startPlay();
        if (ret != 0) {
            notifyConnectFail(ret > 0 ? ret : ERROR_PLAY_PARAM_FAIL, ERROR_PLAY_FAIL_MSG);
            releaseController();
        }
    }

    private void doStop() {
        stopped = true;
        SWHttp.RequestThread r = request;
        request = null;
        if (r != null) {
            r.cancel();
        }
        boolean wasPlaying = mainCtrller != null;
        releaseController();
        if (wasPlaying) {
            LogBean.setEndPlayTime(System.currentTimeMillis());
            StatisticsHelper.upStatInfo("END_PLAY");
        }
        initialized = false;
        deliver(BgsSdkCallback::onStopped);
        thread.quitSafely();
    }

    private void releaseController() {
        MainCtrller ctrl = mainCtrller;
        mainCtrller = null;
        if (ctrl != null) {
            ctrl.internalStop();
            ctrl.release();
        }
    }

    private static int intParam(Map<String, Object> params, String key, int def) {
        Object v = params == null ? null : params.get(key);
        return v instanceof Number ? ((Number) v).intValue() : def;
    }

    private static boolean boolParam(Map<String, Object> params, String key, boolean def) {
        Object v = params == null ? null : params.get(key);
        return v instanceof Boolean ? (Boolean) v : def;
    }

    // ---------- callbacks, on the main thread ----------

    private interface Delivery {
        void to(BgsSdkCallback callback);
    }

    private void deliver(Delivery delivery) {
        final BgsSdkCallback cb = callback;
        if (cb == null) {
            return;
        }
        main.post(() -> {
            try {
                delivery.to(cb);
            } catch (RuntimeException e) {
                SWLog.d("BgsSdk callback", e);
            }
        });
    }

    private void notifyInitFail(int code, String msg) {
        SWLog.c(TAG, "init failed " + code + ": " + msg);
        deliver(c -> c.onInitFail(code, msg));
    }

    private void notifyConnectFail(int code, String msg) {
        SWLog.c(TAG, "connect failed " + code + ": " + msg);
        StatisticsHelper.upErrLog(code, msg);
        deliver(c -> c.onConnectFail(code, msg));
    }

    /** The stream's events of one controller; a replaced controller's events are dropped. */
    private final class PlayListener extends SWDataSourceListener {
        private final MainCtrller ctrl;

        PlayListener(MainCtrller ctrl) {
            this.ctrl = ctrl;
        }

        private boolean current() {
            return !stopped && mainCtrller == ctrl;
        }

        @Override
        public void onConnected() {
            if (current()) {
                String lines = ctrl.getSupportLineInfo();
                deliver(c -> {
                    c.onConnectSuccess();
                    c.onBackupServer(lines);
                });
            }
        }

        @Override
        public void onDisconnected(int errorCode) {
            if (current()) {
                deliver(c -> c.onDisconnected(errorCode));
            }
        }

        @Override
        public void onDisconnected(boolean reconnecting, int errorCode) {
            onDisconnected(errorCode);
        }

        @Override
        public void onDisconnected(boolean reconnecting, int errorCode, String msg) {
            onDisconnected(errorCode);
        }

        @Override
        public void onTimeOut(int timeType, long timeOut) {
            onDisconnected(timeType == 1 ? 20005 : 20004);
        }

        @Override
        public void onPlayError(SWPlayer player, int errorCode, String msg) {
            onDisconnected(errorCode);
        }

        @Override
        public void onReconnecting(int retryTimes) {
            if (current()) {
                deliver(c -> c.onReconnecting(retryTimes));
            }
        }

        @Override
        public void onRenderedFirstFrame(SWPlayer player, int width, int height) {
            if (current()) {
                deliver(c -> c.onRenderedFirstFrame(width, height));
            }
        }

        @Override
        public void onPlayInfo(String info) {
            if (current()) {
                deliver(c -> c.onPlayInfo(info));
            }
        }

        @Override
        public void onCopyFromRemote(String data) {
            if (current()) {
                deliver(c -> c.onOutputClipper(data));
            }
        }

        @Override
        public void onRequestPermission(String permission) {
            if (current()) {
                deliver(c -> c.onRequestPermission(permission));
            }
        }

        @Override
        public void onSensorInput(int sensorType, int value, String msg) {
            if (current()) {
                deliver(c -> c.onSensorInput(sensorType, value, msg));
            }
        }

        @Override
        public void onTransparentMsg(int secCode, String base64Msg, String textMsg) {
            if (current()) {
                deliver(c -> c.onTransparentMsg(secCode, base64Msg, textMsg));
            }
        }
    }
}
