package com.smart.play;

import com.garritor.ConnState;

/**
 * Who and where the current stream session is (user, client, device, app, socket url), kept
 * with its connection state until release.
 */
public class SessionInfoHolder {
    private final ConnState connState;
    private String userId;
    private String clientId;
    private String deviceId;
    private String appId;
    private String url;

    public SessionInfoHolder(ConnState connState) {
        this.connState = connState;
    }

    public void setUserId(String userId) { this.userId = userId; }
    public void setClientId(String clientId) { this.clientId = clientId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setUrl(String url) { this.url = url; }

    public void release() {
        userId = clientId = deviceId = appId = url = null;
        if (connState != null) {
            connState.connectState = 0;
        }
    }

    @Override
    public String toString() {
        return "SessionInfo{user=" + userId + ", client=" + clientId + ", device=" + deviceId + ", app=" + appId + ", url=" + url + "}";
    }
}
