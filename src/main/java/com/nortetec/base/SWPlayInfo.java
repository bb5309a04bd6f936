package com.nortetec.base;

import android.text.TextUtils;

import com.nortetec.base.bean.AndroidRuleBean;
import com.nortetec.base.bean.SelectPlayInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One device's play information, as the connect answer gives it ("connData"): where to reach the
 * device (control address, WebRTC gateway or remote endpoints, backup lines), its session, the
 * stream it sends (size, bitrate, fps, levels) and the group-control servers it joins.
 * parse accepts the bare connData object, {"connData":{...}} and {"code":0,"data":{...}}.
 */
public class SWPlayInfo {

    /** One stream quality step. The defaults are the SDK's four steps from 720x1280 down. */
    public static class VideoLevel {
        public int encodeType;
        public int width;
        public int height;
        public int maxFps;
        public int minFps;
        public int bitrate;
        public int gop;
        public int resolutionLevel;
        public int videoQuality;
        public int maxDelay;
        public int minDelay;

        public VideoLevel() {
        }

        public VideoLevel(int encodeType, int width, int height, int maxFps, int minFps, int bitrate, int gop, int resolutionLevel) {
            this.encodeType = encodeType;
            this.width = width;
            this.height = height;
            this.maxFps = maxFps;
            this.minFps = minFps;
            this.bitrate = bitrate;
            this.gop = gop;
            this.resolutionLevel = resolutionLevel;
        }

        public int getEncodeType() {
            return encodeType;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getMaxFps() {
            return maxFps;
        }

        public int getMinFps() {
            return minFps;
        }

        public int getBitrate() {
            return bitrate;
        }

        public int getGop() {
            return gop;
        }

        public int getResolutionLevel() {
            return resolutionLevel;
        }

        public int getVideoQuality() {
            return videoQuality;
        }

        public int getMaxDelay() {
            return maxDelay;
        }

        static VideoLevel fromJson(JSONObject o) {
            VideoLevel level = new VideoLevel(o.optInt("encodeType", 2), o.optInt("width"), o.optInt("height"),
                    o.optInt("maxFps"), o.optInt("minFps"), o.optInt("bitrate"), o.optInt("gop"),
                    o.optInt("resolutionLevel"));
            level.videoQuality = o.optInt("videoQuality");
            level.maxDelay = o.optInt("maxDelay");
            level.minDelay = o.optInt("minDelay");
            return level;
        }
    }

    /** One server of a group-control list. */
    public static class MultiControlInfo {
        public String multiControlIp;
        public int multiControlPort;
        public String traceServer;
        public int retryCount;
    }

    /** A group-control list: its code and the servers that serve it. */
    public static class MultiControlList {
        public String multiControlCode;
        public MultiControlInfo[] multiControlInfoList;
    }

    /** The device's remote endpoints, one per transport. */
    public static class WebrtcRemoteList {
        public String remoteTcpIp;
        public int remoteTcpPort;
        public String remoteWsIp;
        public int remoteWsPort;
        public String remoteUdpIp;
        public int remoteUdpPort;
        public String remoteQuicIp;
        public int remoteQuicPort;
    }

    public AndroidRuleBean androidRuleBean;

    private int resultCode;
    private String padCode;
    private String sessionId;
    private int userId;
    private String controlIp;
    private int controlPort;
    private String traceServer;
    private String webrtcMode;
    private String webRtcGatewayIp;
    private int webRtcGatewayPort;
    private String webRtcControlIp;
    private int webRtcControlPort;
    private int width;
    private int height;
    private int bitrate;
    private int resolutionLevel;
    private int encodeType;
    private int maxFps;
    private int minFps;
    private int gop;
    private int videoQuality;
    private int playAudio;
    private VideoLevel[] videoLevels;
    private String[] streamModeList;
    private WebrtcRemoteList[] webrtcRemoteLists;
    private MultiControlList[] multiControlLists;
    /** Line code (cmccLine, cuLine, ctLine) to that line's control address. */
    private final Map<String, SelectPlayInfo> backupLines = new LinkedHashMap<>();

    /**
     * Null when the text is empty or not JSON. A top-level "code" other than 0 is kept as the
     * result code, so setPlayParams can refuse the info.
     */
    public static SWPlayInfo parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(json);
            SWPlayInfo info = new SWPlayInfo();
            info.resultCode = root.optInt("code", 0);
            JSONObject data = root;
            if (root.opt("data") instanceof JSONObject) {
                data = root.getJSONObject("data");
            }
            Object conn = data.opt("connData");
            if (conn instanceof JSONObject) {
                data = (JSONObject) conn;
            } else if (conn instanceof String && ((String) conn).trim().startsWith("{")) {
                data = new JSONObject((String) conn);
            }
            info.read(data);
            return info;
        } catch (JSONException e) {
            return null;
        }
    }

    private void read(JSONObject o) {
        padCode = o.optString("padCode", "");
        sessionId = o.optString("sessionId", "");
        userId = o.optInt("userId");
        controlIp = o.optString("controlIp", "");
        controlPort = o.optInt("controlPort");
        traceServer = o.optString("traceServer", "");
        webrtcMode = o.optString("webrtcMode", "");
        webRtcGatewayIp = o.optString("webrtcGatewayIp", "");
        webRtcGatewayPort = o.optInt("webrtcGatewayPort");
        webRtcControlIp = o.optString("webrtcControlIp", "");
        webRtcControlPort = o.optInt("webrtcControlPort");
        width = o.optInt("width");
        height = o.optInt("height");
        bitrate = o.optInt("bitrate");
        resolutionLevel = o.optInt("resolutionLevel");
        encodeType = o.optInt("encodeType", 2);
        maxFps = o.optInt("maxFps");
        minFps = o.optInt("minFps");
        gop = o.optInt("gop");
        videoQuality = o.optInt("videoQuality");
        playAudio = o.optInt("playAudio", 1);
        androidRuleBean = AndroidRuleBean.parse(o.opt("androidRule"));

        JSONArray levels = o.optJSONArray("videoLevels");
        if (levels != null) {
            videoLevels = new VideoLevel[levels.length()];
            for (int i = 0; i < levels.length(); i++) {
                JSONObject item = levels.optJSONObject(i);
                videoLevels[i] = item == null ? null : VideoLevel.fromJson(item);
            }
        }
        JSONArray modes = o.optJSONArray("streamModeList");
        if (modes != null) {
            streamModeList = new String[modes.length()];
            for (int i = 0; i < modes.length(); i++) {
                streamModeList[i] = modes.optString(i);
            }
        }
        JSONArray remotes = o.optJSONArray("webrtcRemoteList");
        if (remotes != null) {
            webrtcRemoteLists = new WebrtcRemoteList[remotes.length()];
            for (int i = 0; i < remotes.length(); i++) {
                JSONObject item = remotes.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                WebrtcRemoteList r = new WebrtcRemoteList();
                r.remoteTcpIp = item.optString("remoteTcpIp", "");
                r.remoteTcpPort = item.optInt("remoteTcpPort");
                r.remoteWsIp = item.optString("remoteWsIp", "");
                r.remoteWsPort = item.optInt("remoteWsPort");
                r.remoteUdpIp = item.optString("remoteUdpIp", "");
                r.remoteUdpPort = item.optInt("remoteUdpPort");
                r.remoteQuicIp = item.optString("remoteQuicIp", "");
                r.remoteQuicPort = item.optInt("remoteQuicPort");
                webrtcRemoteLists[i] = r;
            }
        }
        JSONArray multi = o.optJSONArray("multiControlList");
        if (multi != null) {
            multiControlLists = new MultiControlList[multi.length()];
            for (int i = 0; i < multi.length(); i++) {
                JSONObject item = multi.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                MultiControlList list = new MultiControlList();
                list.multiControlCode = item.optString("multiControlCode", "");
                JSONArray infos = item.optJSONArray("multiControlInfoList");
                if (infos != null) {
                    list.multiControlInfoList = new MultiControlInfo[infos.length()];
                    for (int j = 0; j < infos.length(); j++) {
                        JSONObject io = infos.optJSONObject(j);
                        if (io == null) {
                            continue;
                        }
                        MultiControlInfo info = new MultiControlInfo();
                        info.multiControlIp = io.optString("multiControlIp", "");
                        info.multiControlPort = io.optInt("multiControlPort");
                        info.traceServer = io.optString("traceServer", "");
                        info.retryCount = io.optInt("retryCount");
                        list.multiControlInfoList[j] = info;
                    }
                }
                multiControlLists[i] = list;
            }
        }
        JSONObject lines = o.optJSONObject("backupServers");
        if (lines != null) {
            Iterator<String> keys = lines.keys();
            while (keys.hasNext()) {
                String line = keys.next();
                JSONObject lo = lines.optJSONObject(line);
                if (lo != null && !TextUtils.isEmpty(lo.optString("controlIp")) && lo.optInt("controlPort") > 0) {
                    backupLines.put(line, new SelectPlayInfo(lo.optString("controlIp"),
                            lo.optInt("controlPort"), lo.optString("protocolType", "tcp")));
                }
            }
        }
    }

    /**
     * Whether the info holds an address for the given connection mode: tcp needs the control
     * address, gw the gateway, and the peer modes a matching remote endpoint.
     */
    public boolean checkControlInfoIsValid(String mode) {
        if ("tcp".equals(mode)) {
            return !TextUtils.isEmpty(controlIp) && controlPort > 0;
        }
        if ("gw".equals(mode)) {
            return !TextUtils.isEmpty(webRtcGatewayIp) && webRtcGatewayPort > 0;
        }
        if (webrtcRemoteLists == null) {
            return false;
        }
        for (WebrtcRemoteList r : webrtcRemoteLists) {
            if (r == null) {
                continue;
            }
            if ("p2p".equals(mode) && ((!TextUtils.isEmpty(r.remoteUdpIp) && r.remoteUdpPort > 0)
                    || (!TextUtils.isEmpty(r.remoteWsIp) && r.remoteWsPort > 0))) {
                return true;
            }
            if ("tcpP2P".equals(mode) && !TextUtils.isEmpty(r.remoteTcpIp) && r.remoteTcpPort > 0) {
                return true;
            }
            if (("quic-p2p".equals(mode) || "webrtc-quic".equals(mode))
                    && !TextUtils.isEmpty(r.remoteQuicIp) && r.remoteQuicPort > 0) {
                return true;
            }
        }
        return false;
    }

    /** The backup line with this code, or null. */
    public SelectPlayInfo getBackupLine(String lineCode) {
        return lineCode == null ? null : backupLines.get(lineCode);
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getPadCode() {
        return padCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getUserId() {
        return userId;
    }

    public String getControlIp() {
        return controlIp;
    }

    public int getControlPort() {
        return controlPort;
    }

    public String getTraceServer() {
        return traceServer;
    }

    public String getWebrtcMode() {
        return webrtcMode;
    }

    public String getWebRtcGatewayIp() {
        return webRtcGatewayIp;
    }

    public int getWebRtcGatewayPort() {
        return webRtcGatewayPort;
    }

    public String getWebRtcControlIp() {
        return webRtcControlIp;
    }

    public int getWebRtcControlPort() {
        return webRtcControlPort;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getResolutionLevel() {
        return resolutionLevel;
    }

    public int getEncodeType() {
        return encodeType;
    }

    public int getMaxFPS() {
        return maxFps;
    }

    public int getMinFPS() {
        return minFps;
    }

    public int getGop() {
        return gop;
    }

    public int getVideoQuality() {
        return videoQuality;
    }

    public int getPlayAudio() {
        return playAudio;
    }

    public VideoLevel[] getVideoLevels() {
        return videoLevels;
    }

    public String[] getStreamModeList() {
        return streamModeList == null ? new String[0] : streamModeList;
    }

    public void setStreamModeList(String[] streamModeList) {
        this.streamModeList = streamModeList;
    }

    public WebrtcRemoteList[] getWebrtcRemoteLists() {
        return webrtcRemoteLists;
    }

    public MultiControlList[] getMultiControlLists() {
        return multiControlLists;
    }
}
