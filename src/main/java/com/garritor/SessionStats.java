/*
 * Collects one playback session's timings, connection results and decoding details, and serializes
 * them to a JSON string through toString. setPlayTime and setStopPlayTime keep the first positive
 * value they receive, and setPlayTime turns a time above startOffset into one relative to it.
 */
package com.garritor;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionStats {

    public long startPlayTime;
    public String sdkVersion;

    public String sessionId;
    public long stopPlayTime;

    public DecodeInfo clientOsInfo;
    public String soVersion;

    public String packageName;

    public String instanceNo;
    public String logFile;
    public long playTime;
    public long startOffset;
    public int tcpLinkResult;

    public long tcpConnectTime;
    public int signalLinkResult;

    public long signalConnectTime;
    public int webrtcLinkResult;

    public long webrtcLinkTime;
    public long firstFrameTime;
    public long firstFrameReceiveTime;
    public long cloudEncodeType;
    public String sdkDecodeType;
    public int bitrate;
    public int fps;
    public String resolution;
    public String streamingProtocol;
    public String outputFormat;
    public ChangeRecord decodeChangeInfo;
    public String surfaceResolution;
    // Who played, how it connected and what decoded it.
    public String userId;
    public String deviceId;
    public String protocol;
    public long quality;
    /**
     * Set when the object is created, not when playback starts.
     */
    public long startTime = System.currentTimeMillis();
    /**
     * The three connection states start at -1 rather than 0, so a state never written can be told
     * apart from a reported 0.
     */
    public int tcpState = -1;
    public long tcpConnectCost;
    public int webrtcState = -1;
    public long webrtcConnectCost;
    public int iceState = -1;
    public long iceConnectCost;
    public String hardDecodeType;
    /**
     * Non-null by default, so decodeInfo is emitted unless set to null.
     */
    public DecodeInfo decodeInfo = new DecodeInfo(0);

    /**
     * Once playTime is positive, further positive values are ignored; zero or negative values are
     * always written and reset it. A positive time above startOffset is stored relative to it:
     * startOffset 1000 and time 5000 give 4000, while time 800 is stored as 800 unchanged.
     */
    public final void setPlayTime(long time) {
        if (this.playTime > 0L && time > 0L) {
            return;
        } else if (time > 0L && time > this.startOffset) {
            time -= this.startOffset;
        }

        this.playTime = time;
    }

    /**
     * Same first-positive-wins rule as setPlayTime, but the value is stored as given.
     */
    public final void setStopPlayTime(long time) {
        if (this.stopPlayTime > 0L && time > 0L) {
            return;
        }
        this.stopPlayTime = time;
    }


    /**
     * Null String fields are left out because JSONObject.put with a null value removes the key. On
     * a JSONException the keys added so far are still returned.
     */
    @Override
    public final String toString() {
        JSONObject j = new JSONObject();
        try {

            j.put("sdkType", "Android");
            j.put("sdkVersion", sdkVersion);
            j.put("soVersion", soVersion);
            j.put("cloudPhoneType", "android");
            j.put("sessionId", sessionId);

            // Nested objects are re-parsed from their own toString output, so they appear as JSON
            // objects rather than quoted strings.
            j.put("clientOsInfo", new JSONObject(clientOsInfo.toString()));
            j.put("packageName", packageName);
            j.put("instanceNo", instanceNo);
            j.put("logFile", logFile);
            j.put("startPlayTime", startPlayTime);

            j.put("tcpLinkConnectResult", tcpLinkResult);
            j.put("tcpConnectTime", tcpConnectTime);
            j.put("signalLinkConnectResult", signalLinkResult);
            j.put("signalConnectTime", signalConnectTime);
            j.put("webrtcLinkConnectResult", webrtcLinkResult);
            j.put("webrtcLinkConnectTime", webrtcLinkTime);
            j.put("firstFrameTime", firstFrameTime);
            j.put("firstFrameReceiveTime", firstFrameReceiveTime);

            j.put("cloudEncodeType", cloudEncodeType);
            j.put("sdkDecodeType", sdkDecodeType);
            j.put("bitrate", bitrate);
            j.put("fps", fps);
            j.put("resolution", resolution);
            j.put("videoStreamingType", "VideoStreaming");
            j.put("streamingProtocol", streamingProtocol);
            j.put("outputFormat", outputFormat);
            j.put("userId", userId);
            j.put("deviceId", deviceId);
            j.put("protocol", protocol);
            j.put("quality", quality);
            j.put("tcpState", tcpState);
            j.put("tcpConnectCost", tcpConnectCost);
            j.put("webrtcState", webrtcState);
            j.put("webrtcConnectCost", webrtcConnectCost);
            j.put("iceState", iceState);
            j.put("iceConnectCost", iceConnectCost);
            j.put("hardDecodeType", hardDecodeType);
            if (decodeInfo != null) j.put("decodeInfo", new JSONObject(decodeInfo.toString()));
            if (decodeChangeInfo != null) {
                j.put("decodeChangeInfo", new JSONObject(decodeChangeInfo.toString()));
            }

            j.put("surfaceResolution", surfaceResolution);
            j.put("stopPlayTime", stopPlayTime);
            j.put("playTime", playTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return j.toString();
    }

}
