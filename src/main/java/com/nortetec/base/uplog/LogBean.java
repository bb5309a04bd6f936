package com.nortetec.base.uplog;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The current play session's facts that go into every statistics and error upload: who plays
 * (client and server token, app id), what is played (device, stream size, fps, bitrate, decoder,
 * protocol, line) and how it went (start and end time, reconnects, last error, delay).
 */
public final class LogBean {
    private static String sdkVersion1 = "";
    private static Integer sdkVersionCode1;
    private static String clientToken = "";
    private static String serverToken = "";
    private static String merchantId = "";
    private static int appId = -1;
    private static String padCode = "";
    private static String sessionId = "";
    private static String controlIp = "";
    private static int controlPort;
    private static int userId;
    private static int decoderMode;
    private static String protocolType = "";
    private static int width;
    private static int height;
    private static int fps;
    private static int bitrate;
    private static int currentVideoLevel;
    private static String decodeType = "";
    private static String omxMode = "";
    private static String responseResolution = "";
    private static String imgUrl = "";
    private static int netDelay;
    private static long startPlayTime;
    private static long endPlayTime;
    private static int errCode;
    private static int pauseErrCode;
    private static int reConnectCount;
    private static long reconnectStartTime;
    private static long reconnectSuccessTime;
    private static long reconnectFailTime;
    private static int reconnectResult;

    private LogBean() {
    }

    public static synchronized String getSdkVersion1() {
        return sdkVersion1;
    }

    public static synchronized void setSdkVersion1(String version) {
        sdkVersion1 = version;
    }

    public static synchronized void setSdkVersionCode1(Integer code) {
        sdkVersionCode1 = code;
    }

    public static synchronized void setClientToken(String token) {
        clientToken = token;
    }

    public static synchronized void setServerToken(String token) {
        serverToken = token;
    }

    public static synchronized void setMerchantId(String id) {
        merchantId = id;
    }

    public static synchronized void setAppId(int id) {
        appId = id;
    }

    public static synchronized void setConnectInfo(String pad, String session, String ip, int port, int user, int mode) {
        padCode = pad;
        sessionId = session;
        controlIp = ip;
        controlPort = port;
        userId = user;
        decoderMode = mode;
    }

    public static synchronized void setProtocolType(String type) {
        protocolType = type;
    }

    public static synchronized void setWidth(int w) {
        width = w;
    }

    public static synchronized void setHeight(int h) {
        height = h;
    }

    public static synchronized void setFps(int f) {
        fps = f;
    }

    public static synchronized void setBitrate(int b) {
        bitrate = b;
    }

    public static synchronized void setCurrentVideoLevel(int level) {
        currentVideoLevel = level;
    }

    public static synchronized void setDecodeType(String type) {
        decodeType = type;
    }

    public static synchronized void setOmxMode(String mode) {
        omxMode = mode;
    }

    public static synchronized void setResponseResolution(String resolution) {
        responseResolution = resolution;
    }

    public static synchronized void setImgUrl(String url) {
        imgUrl = url;
    }

    public static synchronized void setNetDelay(int delay) {
        netDelay = delay;
    }

    public static synchronized void setStartPlayTime(long time) {
        startPlayTime = time;
        endPlayTime = 0;
        errCode = 0;
    }

    public static synchronized void setEndPlayTime(long time) {
        endPlayTime = time;
    }

    public static synchronized int getErrCode() {
        return errCode;
    }

    /** Called by the error upload, so the end of play knows an error was already reported. */
    static synchronized void setErrCode(int code) {
        errCode = code;
    }

    public static synchronized void setPauseErrCode(int code) {
        pauseErrCode = code;
    }

    public static synchronized int getReConnectCount() {
        return reConnectCount;
    }

    public static synchronized void setReConnectCount(int count) {
        reConnectCount = count;
    }

    public static synchronized long getReconnectStartTime() {
        return reconnectStartTime;
    }

    public static synchronized void setReconnectStartTime(long time) {
        reconnectStartTime = time;
    }

    public static synchronized void setReconnectSuccessTime(long time) {
        reconnectSuccessTime = time;
    }

    public static synchronized void setReconnectFailTime(long time) {
        reconnectFailTime = time;
    }

    public static synchronized void setReconnectResult(int result) {
        reconnectResult = result;
    }

    /** The phone this SDK runs on. */
    public static JSONObject getPhoneInfo() {
        JSONObject o = new JSONObject();
        try {
            o.put("brand", Build.BRAND);
            o.put("model", Build.MODEL);
            o.put("manufacturer", Build.MANUFACTURER);
            o.put("osVersion", Build.VERSION.RELEASE);
            o.put("apiLevel", Build.VERSION.SDK_INT);
            o.put("cpuAbi", Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "");
        } catch (JSONException e) {
            return null;
        }
        return o;
    }

    /** Everything above as one JSON object, the body shared by every upload. */
    public static synchronized JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("sdkVersion", sdkVersion1);
            if (sdkVersionCode1 != null) {
                o.put("sdkVersionCode", sdkVersionCode1);
            }
            o.put("clientToken", clientToken);
            o.put("serverToken", serverToken);
            o.put("merchantId", merchantId);
            o.put("appId", appId);
            o.put("padCode", padCode);
            o.put("sessionId", sessionId);
            o.put("controlIp", controlIp);
            o.put("controlPort", controlPort);
            o.put("userId", userId);
            o.put("decoderMode", decoderMode);
            o.put("protocolType", protocolType);
            o.put("width", width);
            o.put("height", height);
            o.put("fps", fps);
            o.put("bitrate", bitrate);
            o.put("videoLevel", currentVideoLevel);
            o.put("decodeType", decodeType);
            o.put("omxMode", omxMode);
            o.put("responseResolution", responseResolution);
            o.put("imgUrl", imgUrl);
            o.put("netDelay", netDelay);
            o.put("startPlayTime", startPlayTime);
            o.put("endPlayTime", endPlayTime);
            o.put("errCode", errCode);
            o.put("pauseErrCode", pauseErrCode);
            o.put("reconnectCount", reConnectCount);
            o.put("reconnectStartTime", reconnectStartTime);
            o.put("reconnectSuccessTime", reconnectSuccessTime);
            o.put("reconnectFailTime", reconnectFailTime);
            o.put("reconnectResult", reconnectResult);
            o.put("phoneInfo", getPhoneInfo());
        } catch (JSONException e) {
            // keys and values are plain, put does not fail for them
        }
        return o;
    }
}
