package com.garritor;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * The "data" part of a collect report: this app and session (instance, stream address, times,
 * error codes, reconnects, link test results). One shared instance, filled in place by the
 * reporters; toJsonStr gives the full form, toJsonStrFirstFrame the first-frame timing form and
 * toJsonStrLink the link-test form.
 */
public final class AndroidInfoCollector implements Serializable {
    private static final AndroidInfoCollector INSTANCE = new AndroidInfoCollector();

    private String appName;
    private String appVersion;
    private String packageName;
    private String sdkType;
    private String sdkVersion1;
    private String sdkVersion2;
    private String instanceNo;
    private String clientTicket;
    private long appId;
    private String appPackage;
    private String sessionId;
    private String protocolType;
    private String controlIp;
    private String port;
    private String errorCode;
    private String pauseErrCode;
    private String omxMode;
    private long startPlayTime;
    private long firstFrameTime;
    private long endPlayTime;
    private String requestUrl;
    private String responseBody;
    private String timeCost;
    private int reconnectCount;
    private long reconnectStartTime;
    private long reconnectSuccessTime;
    private UdpNetState wsNetState;
    private UdpNetState udpNetState;

    private AndroidInfoCollector() {
    }

    public static AndroidInfoCollector getInstance() {
        return INSTANCE;
    }

    /** Reads the app's package and version once at load. */
    public static void initAndroidInfo(Application app) {
        if (app == null) {
            return;
        }
        synchronized (INSTANCE) {
            INSTANCE.packageName = app.getPackageName();
            try {
                PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
                INSTANCE.appVersion = info.versionName;
            } catch (Exception e) {
                INSTANCE.appVersion = "";
            }
        }
    }

    public void setAppName(String appName) { this.appName = appName; }
    public void setSdkType(String sdkType) { this.sdkType = sdkType; }
    public void setSdkVersion1(String v) { this.sdkVersion1 = v; }
    public void setSdkVersion2(String v) { this.sdkVersion2 = v; }
    public void setInstanceNo(String instanceNo) { this.instanceNo = instanceNo; }
    public void setClientTicket(String clientTicket) { this.clientTicket = clientTicket; }
    public void setAppId(long appId) { this.appId = appId; }
    public void setAppPackage(String appPackage) { this.appPackage = appPackage; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public void setProtocolType(String protocolType) { this.protocolType = protocolType; }
    public void setControlIp(String controlIp) { this.controlIp = controlIp; }
    public void setPort(String port) { this.port = port; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public void setPauseErrCode(String pauseErrCode) { this.pauseErrCode = pauseErrCode; }
    public void setOmxMode(String omxMode) { this.omxMode = omxMode; }
    public void setStartPlayTime(long t) { this.startPlayTime = t; }
    public void setFirstFrameTime(long t) { this.firstFrameTime = t; }
    public void setEndPlayTime(long t) { this.endPlayTime = t; }
    public void setRequestUrl(String requestUrl) { this.requestUrl = requestUrl; }
    public void setResponseBody(String responseBody) { this.responseBody = responseBody; }
    public void setTimeCost(String timeCost) { this.timeCost = timeCost; }
    public int getReconnectCount() { return reconnectCount; }
    public void setReconnectCount(int reconnectCount) { this.reconnectCount = reconnectCount; }
    public void setReconnectStartTime(long t) { this.reconnectStartTime = t; }
    public void setReconnectSuccessTime(long t) { this.reconnectSuccessTime = t; }
    public void setWsNetState(UdpNetState s) { this.wsNetState = s; }
    public void setUdpNetState(UdpNetState s) { this.udpNetState = s; }

    private void common(JSONObject o) throws JSONException {
        o.put("appName", appName);
        o.put("appVersion", appVersion);
        o.put("packageName", packageName);
        o.put("sdkType", sdkType);
        o.put("sdkVersion1", sdkVersion1);
        o.put("sdkVersion2", sdkVersion2);
        o.put("instanceNo", instanceNo);
        o.put("clientTicket", clientTicket);
        o.put("appId", appId);
        o.put("sessionId", sessionId);
    }

    public synchronized String toJsonStr() {
        JSONObject o = new JSONObject();
        try {
            common(o);
            o.put("appPackage", appPackage);
            o.put("protocolType", protocolType);
            o.put("controlIp", controlIp);
            o.put("port", port);
            o.put("errorCode", errorCode);
            o.put("pauseErrCode", pauseErrCode);
            o.put("omxMode", omxMode);
            o.put("startPlayTime", startPlayTime);
            o.put("firstFrameTime", firstFrameTime);
            o.put("endPlayTime", endPlayTime);
            o.put("requestUrl", requestUrl);
            o.put("responseBody", responseBody);
            o.put("reconnectCount", reconnectCount);
            o.put("reconnectStartTime", reconnectStartTime);
            o.put("reconnectSuccessTime", reconnectSuccessTime);
        } catch (JSONException ignored) {
        }
        return o.toString();
    }

    public synchronized String toJsonStrFirstFrame() {
        JSONObject o = new JSONObject();
        try {
            common(o);
            o.put("startPlayTime", startPlayTime);
            o.put("firstFrameTime", firstFrameTime);
            o.put("timeCost", timeCost == null ? JSONObject.NULL : new JSONObject(timeCost));
        } catch (JSONException ignored) {
        }
        return o.toString();
    }

    public synchronized String toJsonStrLink() {
        JSONObject o = new JSONObject();
        try {
            common(o);
            o.put("wsNetState", wsNetState == null ? JSONObject.NULL : new JSONObject(wsNetState.toString()));
            o.put("udpNetState", udpNetState == null ? JSONObject.NULL : new JSONObject(udpNetState.toString()));
        } catch (JSONException ignored) {
        }
        return o.toString();
    }

    @Override
    public String toString() {
        return toJsonStr();
    }
}
