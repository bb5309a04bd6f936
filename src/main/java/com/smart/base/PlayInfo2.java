/*
 * Holds what a stream client needs to reach one remote instance (address, session, user, encoding
 * settings, quality tiers and group layout) and fills it from server JSON through static parsers.
 * parsePlayInfo branches on a top-level "code" key: such replies pass through extractPayload into
 * a Payload and then parseCodeResponse, while others are read field by field from the root or its
 * resultInfo object. parseGroupControl sorts a group listing into per-node buckets, wraps the
 * chosen master's entry as a code reply and hands it back to parsePlayInfo; parseGroupData builds
 * only the buckets. Failures surface as null or as an instance whose status or errorMsg marks the
 * error.
 */
package com.smart.base;

import android.text.TextUtils;
import android.util.Log;

import com.garritor.AppContext;
import com.garritor.ConnectType;
import com.garritor.LinkInfo;
import com.garritor.Payload;
import com.smart.log.SmartLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlayInfo2 {

    // === Fields ===
    String instanceNo = "";
    /**
     * Host returned by getHost and getGatewayAddress; the flat-JSON parse returns null unless this
     * ends up non-empty with a positive webSocketPort.
     */
    String webSocketDomain = "";
    int webSocketPort = 0;
    String sessionId = "";
    /**
     * The default "0" only survives on instances not built by the flat parse, which writes "-1"
     * when userId is absent.
     */
    String userId = "0";
    int gameVideoQuality = 1;
    int maxFps = 30;
    int minFps = 15;
    /**
     * These initializers differ from the flat-parse defaults (bitrate 4096, encodeType 2, GOP 45);
     * parseCodeResponse sets none of them, so its results keep 1024, 1 and 150.
     */
    int bitrate = 1024;
    int resolutionLevel = 1;
    int encodeType = 1;
    int gop = 150;
    private String appPackage;
    int audioFlag = 1;
    String extra = "";
    /**
     * Stays -1 until a parser succeeds; parsers set 0, and the flat parse puts it back to -1 when
     * a required read throws midway.
     */
    int status = -1;
    int width = 720;
    int height = 1280;
    ConnectType connectType;
    /**
     * One node per stream address: the flat parse stores a single node, parseCodeResponse one per
     * payload entry, with a null slot for each null entry.
     */
    StreamNode[] streamNodes;
    /**
     * In the code-reply path this carries the reply's sessionSignExpireTime.
     */
    Long serverTime;
    /**
     * Indexed by tier as the flat parser places them: slot 0 high, 1 medium, 2 low; any slot may
     * be null.
     */
    LevelConfig[] levelConfigs = null;
    private RouteInfo[] strategies;
    String remark = "";
    /**
     * Taken from the reply's preemption flag; false when the key is missing.
     */
    private boolean preempted = false;
    private boolean enabled = false;
    private String errorMsg;
    private String rawJson;
    /**
     * Read through getTimeoutMs, which caps it at 5000.
     */
    private int timeoutMs = 3000;

    /**
     * Instance chosen as master by parseGroupControl: the target when it is listed, else the first
     * successful entry.
     */
    private String masterNo;
    /**
     * Instances bucketed by the server node named in their gCtrlNodeNo; a node with no instances
     * keeps an empty list.
     */
    private Map<GroupInstance.NodeAddress, List<GroupInstance>> nodeGroups;
    /**
     * Maps each listed instance number to its gCtrlNodeNo, including instances whose node found no
     * bucket.
     */
    private Map<String, String> instanceNodes;
    int mode = 0;

    /**
     * One quality tier; the flat parser gives high, medium and low the levels 0, 1, 2 and
     * videoQuality 1, 2, 3.
     */
    public static class LevelConfig {
        public int encodeType = 2;          //编码类型
        public int width = 720;             //视频帧宽度
        public int height = 1280;           //视频帧高度
        public int maxFps = 30;             //视频帧率最大值
        public int minFps = 15;             //视频帧率最小值
        public int bitrate = 2048;          //码率
        public int gop = 150;               //GOP 最大间隔帧数
        public int level = 0;            //0 1 2  高  中 低
        public int videoQuality = 0;
        public int maxDelay = 0;
        public int minDelay = 0;

        public void setEncodeType(int encodeType) {
            this.encodeType = encodeType;
        }

        public int getEncodeType() {
            return encodeType;
        }

        public int getGop() {
            return gop;
        }

        public int getHeight() {
            return height;
        }

        public int getMaxDelay() {
            return maxDelay;
        }

        public int getMaxFps() {
            return maxFps;
        }

        public int getLevel() {
            return level;
        }

        public int getVideoQuality() {
            return videoQuality;
        }

        public int getWidth() {
            return width;
        }

        @Override
        public boolean equals(Object o) {
            // Equality covers eight fields; minFps, the delays, the thresholds, fps and quality
            // are ignored, so tiers differing only there compare equal.
            if (o instanceof LevelConfig) {
                LevelConfig other = (LevelConfig) o;
                if (other.width == this.width
                        && other.height == this.height
                        && other.maxFps == this.maxFps
                        && other.bitrate == this.bitrate
                        && other.gop == this.gop
                        && other.videoQuality == this.videoQuality
                        && other.level == this.level
                        && other.encodeType == this.encodeType) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }

        @Override
        public String toString() {
            // The label resolutionLevel prints the tier's level field.
            return String.format(
                    "encodetype: %d, width: %d, height: %d, maxfps: %d, minfps: %d, bitrate: %d, gop: %d, resolutionLevel: %d, videoQuality: %d, maxDelay: %d, minDelay: %d",
                    encodeType, width, height, maxFps, minFps, bitrate, gop, level, videoQuality, maxDelay, minDelay);
        }

        public int getBitrate() {
            return bitrate;
        }
        /** Tier thresholds of the measured delay (ms) that move quality down or up. */
        public int thresholdLow = 0;
        public int thresholdHigh = 0;
        /** The tier's frame rate and quality as the stream server names them. */
        public int fps = 30;
        public int quality = 0;

        /**
         * Same value as getLevel; getVideoBitrate, getVideoFps and the video size getters below
         * likewise repeat bitrate, maxFps, width and height.
         */
        public int getEncodeLevel() {
            return level;
        }

        public int getMinFps() {
            return minFps;
        }

        public int getVideoBitrate() {
            return bitrate;
        }

        public int getVideoFps() {
            return maxFps;
        }

        public int getVideoWidth() {
            return width;
        }

        public int getVideoHeight() {
            return height;
        }
    }

    public static class StreamNode {
        /**
         * Written only by validate(), so it reads false until validate runs.
         */
        public boolean valid;
        public int webSocketPort = 0;
        public String webSocketDomain;
        public String udpDomain;
        public int udpPort = 0;
        public int tcpPort = 0;
        public String tcpDomain;

        /**
         * Valid when either both WebSocket and UDP domains are non-empty with webSocketPort and
         * tcpPort above zero, or a TCP domain is given with udpPort above zero. Example: tcpDomain
         * set, udpPort 0 and no webSocketDomain fails both sides.
         */
        public boolean validate() {
            valid = false;
            if ((!TextUtils.isEmpty(webSocketDomain) && !TextUtils.isEmpty(udpDomain) &&
                    webSocketPort > 0 && tcpPort > 0) ||
                    (!TextUtils.isEmpty(tcpDomain) && udpPort > 0)) {
                valid = true;
            }
            return valid;
        }
    }

    public String getRemark() {
        return remark;
    }

    public int getMode() {
        return mode;
    }

    public ConnectType getConnectType() {
        return connectType;
    }

    public StreamNode[] getStreamNodes() {
        return streamNodes;
    }

    public int getWidth() {
        return width;
    }

    public boolean isPreempted() {
        return preempted;
    }

    public boolean isEnabled() { return enabled; }

    public void setStreamStrategies(String[] streamStrategies) {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public int getEncodeType() {
        return encodeType;
    }

    public int getWebSocketPort() {
        return webSocketPort;
    }

    public void setInstanceNo(String instanceNo) {
        this.instanceNo = instanceNo;
    }

    public void setAppPackage(String pkg) { this.appPackage = pkg; }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getInstanceNo() {
        return instanceNo;
    }

    public String getMasterNo() { return masterNo; }

    public Map<GroupInstance.NodeAddress, List<GroupInstance>> getNodeGroups() {
        return nodeGroups;
    }

    public Map<String, String> getInstanceNodes() {
        return instanceNodes;
    }

    public int getMaxFps() {
        return maxFps;
    }

    public int getMinFps() {
        return minFps;
    }

    public RouteInfo[] getStrategies() {
        return strategies;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public int getAudioFlag() {
        return audioFlag;
    }

    public int getResolutionLevel() {
        return resolutionLevel;
    }

    public int getStatus() {
        return status;
    }

    public int getTimeoutMs() {
        // Caps only from above and writes the cap back into the field: 8000 becomes 5000 for every
        // later read, while zero or negative values pass through unchanged.
        if (timeoutMs > 5000) timeoutMs = 5000;     // 最多等待5s
        return timeoutMs;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Long getServerTime() {
        return serverTime;
    }

    public String getExtra() {
        return extra;
    }

    public String getUserId() {
        return userId;
    }

    public LevelConfig[] getLevelConfigs() {
        return levelConfigs;
    }

    public int getGameVideoQuality() {
        return gameVideoQuality;
    }

    public void setStrategies(RouteInfo[] strategies) {
        this.strategies = strategies;
    }

    public String getWebSocketDomain() {
        return webSocketDomain;
    }

    public void setWebSocketDomain(String webSocketDomain) {
        this.webSocketDomain = webSocketDomain;
    }

    public void setRawJson(String rawJson) {
        this.rawJson = rawJson;
    }

    public int getGop() {
        return gop;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getHeight() {
        return height;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPreempted(boolean fromControl) {
        this.preempted = fromControl;
    }

    public void setEncodeType(int encodeType) {
        this.encodeType = encodeType;
    }

    public String getRawJson() {
        return rawJson;
    }

    /**
     * Returns null for unparsable JSON, a missing or empty instanceNo, or, on the flat path, no
     * usable WebSocket domain and port; otherwise an instance with status 0, or -1 when a read
     * threw partway.
     */
    public static PlayInfo2 parsePlayInfo(String rawJson) {
        JSONObject root = null;
        try {
            // The exception is only printed; invalid JSON leaves root null and the method returns
            // null.
            root = new JSONObject(rawJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (root == null) {
            return null;
        }

        // A "code" key routes to parseCodeResponse, which parses the text again; parseGroupControl
        // relies on this by wrapping entries with code 0.
        if (root.has("code")) {
            return parseCodeResponse(rawJson);
        } else {
            PlayInfo2 playInfo = new PlayInfo2();
            // Marked as parsed up front; the catch at the end resets it to -1 but still returns
            // the partly filled object.
            playInfo.status = 0;
            String instanceNo = null;
            try {
                // getString throws on a missing key, leaving instanceNo null so the method returns
                // null.
                instanceNo = root.getString("instanceNo");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(instanceNo)) {
                return null;
            }
            playInfo.instanceNo = instanceNo;

            /**
             *  获取分辨率
             */
            if (root.has("resolutionRatio")) {
                // Only "W X H" with single spaces around an upper-case X splits into two parts:
                // "720 X 1280" gives 720 and 1280, while "720x1280" stays one part and keeps the
                // defaults. A bad number on the height side keeps the width already set.
                try {
                    String resolutionRatio = root.getString("resolutionRatio");
                    if (!TextUtils.isEmpty(resolutionRatio)) {
                        String[] split = resolutionRatio.split(" X ");
                        if (split != null && split.length == 2) {
                            String width = split[0];
                            String height = split[1];
                            playInfo.width = Integer.valueOf(width);
                            playInfo.height = Integer.valueOf(height);
                        }
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            //获取 resultInfo
            try {
                JSONObject resultInfo;
                // Session and stream fields come from resultInfo when present, else from the root;
                // the encoding keys further down are always read from the root.
                if (root.has("resultInfo")) {
                    resultInfo = root.getJSONObject("resultInfo");
                } else {
                    resultInfo = root;
                }
                //获取会话 ID
                playInfo.sessionId = resultInfo.getString("sessionId");
                //获取用户ID
                if (resultInfo.has("userId")) {
                    playInfo.userId = resultInfo.getString("userId");
                } else {
                    // An absent userId is recorded as "-1", replacing the field default "0".
                    playInfo.userId = "-1";
                }

                String appKey;
                if (resultInfo.has("merchantInfo")) {
                    JSONObject merchantInfo = resultInfo.getJSONObject("merchantInfo");
                    if (merchantInfo != null && merchantInfo.has("appkey")) {
                        appKey = merchantInfo.getString("appkey");
                    }
                }

                // The flat path always selects WebRTC, whereas parseCodeResponse chooses by log
                // level.
                playInfo.connectType = ConnectType.WEBRTC;

                //流地址信息：WebSocket/UDP/TCP
                if (resultInfo.has("streamInfo")) {
                    JSONObject streamInfo = resultInfo.getJSONObject("streamInfo");
                    if (streamInfo != null) {
                        StreamNode node = new StreamNode();
                        if (streamInfo.has("tcpDomain")) {
                            node.tcpDomain = streamInfo.getString("tcpDomain");
                        }
                        if (streamInfo.has("tcpPort")) {
                            node.tcpPort = streamInfo.getInt("tcpPort");
                        }

                        if (streamInfo.has("udpDomain")) {
                            node.udpDomain = streamInfo.getString("udpDomain");
                        }
                        if (streamInfo.has("udpPort")) {
                            node.udpPort = streamInfo.getInt("udpPort");
                        }
                        if (streamInfo.has("webSocketDomain")) {
                            node.webSocketDomain = streamInfo.getString("webSocketDomain");
                        }
                        if (streamInfo.has("webSocketPort")) {
                            node.webSocketPort = streamInfo.getInt("webSocketPort");
                        }
                        // validate only records validity on the node; acceptance is decided by the
                        // domain and port check below, and an invalid node is still stored.
                        node.validate();
                        playInfo.streamNodes = new StreamNode[]{node};
                        playInfo.webSocketDomain = node.webSocketDomain;
                        playInfo.webSocketPort = node.webSocketPort;
                    }
                }

                // Without a streamInfo carrying webSocketDomain and a positive webSocketPort the
                // whole reply is rejected as null, even though instanceNo parsed.
                if (TextUtils.isEmpty(playInfo.webSocketDomain) || playInfo.webSocketPort <= 0) {
                    return null;
                }

                if (root.has("gameVideoQuality")) {
                    playInfo.gameVideoQuality = root.getInt("gameVideoQuality");
                }

                if (root.has("gameTrialTime")) {
                    try {
                        int trialTime = Integer.parseInt(root.getString("gameTrialTime"));
                    } catch (Exception ee) {
                    }
                }

                if (root.has("gameDownloadUrl")) {
                    String gameDownloadUrl = root.getString("gameDownloadUrl");
                }

                // Missing keys fall back to 30 fps max, 15 fps min, bitrate 4096, encodeType 2,
                // GOP 45 and audio flag 1.
                if (root.has("maxFPS")) {
                    playInfo.maxFps = root.getInt("maxFPS");
                } else {
                    playInfo.maxFps = 30;
                }

                if (root.has("minFPS")) {
                    playInfo.minFps = root.getInt("minFPS");
                } else {
                    playInfo.minFps = 15;
                }

                if (root.has("bitrate")) {
                    playInfo.bitrate = root.getInt("bitrate");
                } else {
                    playInfo.bitrate = 4096;
                }

                if (root.has("resolutionRatio")) {
                    String resolutionRatio = root.getString("resolutionRatio");
                    playInfo.resolutionLevel = parseResolutionLevel(resolutionRatio);
                } else {
                    playInfo.resolutionLevel = 1;
                }

                // Overwrites the level just derived from resolutionRatio, so getProfile and
                // getLevelIndex return gameVideoQuality, which is 1 when the root lacks it.
                playInfo.resolutionLevel = playInfo.gameVideoQuality;
                Log.d("PlayInfo", "info.resolutionLevel : " + playInfo.resolutionLevel);

                if (root.has("encodeType")) {
                    playInfo.encodeType = root.getInt("encodeType");
                } else {
                    playInfo.encodeType = 2;
                }

                if (root.has("GOP")) {
                    playInfo.gop = root.getInt("GOP");
                } else {
                    playInfo.gop = 45;
                }

                if (root.has("isAudio")) {
                    playInfo.audioFlag = root.getInt("isAudio");
                } else {
                    playInfo.audioFlag = 1;
                }

                // Quality tiers are built only when AppContext.isLoggingEnabled() returns true;
                // otherwise levelConfigs stays null.
                if (AppContext.isLoggingEnabled()) {
                    if (root.has("appConfigList")) {
                        JSONArray appConfigList = root.getJSONArray("appConfigList");
                        if (appConfigList != null && appConfigList.length() > 0) {
                            int length = appConfigList.length();
                            // At least three slots so the fixed high, medium and low indices
                            // exist. Example: entries "high" and "low" give three slots with slot
                            // 1 null; five entries give five slots of which only 0 to 2 can be
                            // filled, and a repeated level overwrites the earlier one.
                            playInfo.levelConfigs = new LevelConfig[Math.max(length, 3)];
                            for (int i = 0; i < playInfo.levelConfigs.length; i++) {
                                playInfo.levelConfigs[0] = null;
                            }
                            for (int i = 0; i < length; i++) {
                                // Every key read here is required: one missing key in any entry
                                // throws into the outer catch, setting status -1 with levelConfigs
                                // partly filled.
                                JSONObject levelInfoJson = appConfigList.getJSONObject(i);
                                LevelConfig config = new LevelConfig();
                                config.encodeType = levelInfoJson.getInt("encodeType");
                                config.width = levelInfoJson.getInt("width");
                                config.height = levelInfoJson.getInt("height");
                                config.maxFps = levelInfoJson.getInt("maxFPS");
                                config.minFps = levelInfoJson.getInt("minFPS");
                                config.bitrate = levelInfoJson.getInt("bitrate");
                                config.gop = levelInfoJson.getInt("GOP");

                                String level = levelInfoJson.getString("level");

                                // Level text is trimmed and matched case-sensitively; any other
                                // value, such as "High", leaves that config unused.
                                if (level != null) {
                                    if ("high".equals(level.trim())) {
                                        config.level = 0;
                                        config.videoQuality = 1;
                                        playInfo.levelConfigs[0] = config;
                                    } else if ("medium".equals(level.trim())) {
                                        config.level = 1;
                                        config.videoQuality = 2;
                                        playInfo.levelConfigs[1] = config;
                                    } else if ("low".equals(level.trim())) {
                                        config.level = 2;
                                        config.videoQuality = 3;
                                        playInfo.levelConfigs[2] = config;
                                    }
                                }
                            }
                            return playInfo;
                        }
                    } else {
                        // 无 appConfigList 时按当前参数生成高、中、低三档
                        for (int i = 0; i < 3; i++) {
                            LevelConfig config = new LevelConfig();
                            config.encodeType = playInfo.encodeType;
                            config.width = playInfo.width;
                            config.height = playInfo.height;
                            config.maxFps = playInfo.maxFps;
                            config.minFps = playInfo.minFps;
                            config.gop = playInfo.gop;
                            switch (i) {
                                case 0:
                                    config.level = 0;
                                    config.bitrate = 4096;
                                    config.videoQuality = 1;
                                    break;
                                case 1:
                                    config.level = 1;
                                    config.bitrate = 2048;
                                    config.videoQuality = 2;
                                    break;
                                case 2:
                                    config.level = 2;
                                    config.bitrate = 1023;
                                    config.videoQuality = 3;
                                    break;
                            }
                            if (playInfo.levelConfigs == null) {
                                playInfo.levelConfigs = new LevelConfig[3];
                            }
                            playInfo.levelConfigs[i] = config;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any JSON or type error above ends parsing here; the instance is returned with
                // the fields read so far and status -1.
                playInfo.status = -1;
                String msg = e.toString();
            }
            return playInfo;
        }
    }

    /**
     * 将分辨率转换为级别
     */
    private static int parseResolutionLevel(String resolutionRatio) {
        if (TextUtils.isEmpty(resolutionRatio)) {
            return 3;
        }
        if ("720 X 1280".equalsIgnoreCase(resolutionRatio)) {
            return 1;
        } else if ("480 X 864".equalsIgnoreCase(resolutionRatio)) {
            return 2;
        } else if ("368 X 656".equalsIgnoreCase(resolutionRatio)) {
            return 3;
        } else if ("288 X 512".equalsIgnoreCase(resolutionRatio)) {
            return 4;
        }
        return 3;
    }

    public void setConnectType(ConnectType connectType) {
        this.connectType = connectType;
    }

    public void setWebSocketPort(int webSocketPort) {
        this.webSocketPort = webSocketPort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setServerTime(Long serverTime) {
        this.serverTime = serverTime;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setLevelConfigs(LevelConfig[] levelConfigs) {
        this.levelConfigs = levelConfigs;
    }

    // ================= Code Message Parsing =================

    private static PlayInfo2 parseCodeResponse(String rawJson) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(rawJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Payload payload = extractPayload(obj);
        if (payload == null) {
            return null;
        }

        PlayInfo2 info = new PlayInfo2();
        // TCP when AppContext.getLogLevel() is 1, WebRTC for any other level.
        info.setConnectType(AppContext.getLogLevel() == 1 ? ConnectType.TCP : ConnectType.WEBRTC);
        info.setInstanceNo(payload.code);
        info.setSessionId(payload.message);
        info.setAppPackage(payload.sign);
        info.setUserId(payload.nonce);
        info.setPreempted(payload.flag);
        info.setServerTime(payload.timestamp);
        //Store stream node info
        StreamNode[] nodes;
        int count = payload.entries != null ? payload.entries.size() : 0;
        if (count > 0) {
            nodes = new StreamNode[count];
            // One node per entry in order, with a null slot for a null entry. Each non-null entry
            // overwrites the top-level domain and port, so the last one wins; with no entries
            // streamNodes stays null.
            for (int i = 0; i < count; i++) {
                LinkInfo link = payload.entries.get(i);
                if (link != null) {
                    StreamNode sp = new StreamNode();
                    sp.webSocketDomain = link.label;
                    sp.webSocketPort = link.kind;
                    sp.udpDomain = link.detail;
                    sp.udpPort = link.code;
                    sp.tcpDomain = link.extra;
                    sp.tcpPort = link.level;
                    // extractPayload fills the TCP domain and port with the WebSocket values, so a
                    // node with a WebSocket domain and a positive udpPort passes validate's second
                    // branch even without udpDomain.
                    sp.validate();
                    nodes[i] = sp;
                    info.webSocketDomain = link.label;
                    info.webSocketPort = link.kind;
                }
            }
            info.streamNodes = nodes;
        }
        info.setStreamStrategies(payload.tags);
        // Status 0 is set whatever the nodes contain.
        info.setStatus(0);
        return info;
    }

    /**
     * Returns null unless the object has "code" equal to 0 and a "data" object; a JSONException
     * from any unguarded read also yields null. Defaults are tags {"2","1"}, flag false and an
     * empty entry list, so a reply without streamInfo gives a payload with no nodes.
     */
    private static Payload extractPayload(JSONObject obj) {
        Payload payload = null;
        if (obj != null) {
            if (obj.has("code")) {  // 带 code 字段的响应
                try {
                    int code = obj.getInt("code");
                    if (code == 0 && obj.has("data")) {
                        JSONObject data = obj.getJSONObject("data");
                        payload = new Payload();
                        payload.tags = new String[]{"2", "1"};
                        payload.flag = false;
                        payload.entries = new ArrayList<>();
                        //instanceNo
                        if (data.has("instanceNo")) {
                            payload.code = data.getString("instanceNo");
                        }
                        //sessionId
                        if (data.has("sessionId")) {
                            payload.message = data.getString("sessionId");
                        }
                        //appPackage
                        if (data.has("appPackage")) {
                            payload.sign = data.getString("appPackage");
                        }
                        //userId
                        if (data.has("userId")) {
                            payload.nonce = data.getString("userId");
                        }
                        //preemption
                        if (data.has("preemption")) {//是否是抢占
                            payload.flag = data.getBoolean("preemption");
                        }
                        //sessionSignExpireTime
                        if (data.has("sessionSignExpireTime")) {
                            payload.timestamp = data.getLong("sessionSignExpireTime");
                        }
                        //streamStrategyList : [] 不为空赋值给 tags
                        if (data.has("streamStrategyList")) {
                            try {
                                JSONArray jsonArray = data.getJSONArray("streamStrategyList");
                                if (jsonArray != null) {
                                    // An empty or unreadable strategy list keeps the default tags.
                                    if (jsonArray.length() > 0) {
                                        String[] strings = new String[jsonArray.length()];
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            strings[i] = jsonArray.getString(i);
                                        }
                                        payload.tags = strings;
                                    }
                                }
                            } catch (JSONException ignore) {

                            }
                        }
                        //streamInfo : {}
                        if (data.has("streamInfo")) {
                            try {
                                JSONObject streamInfo = data.getJSONObject("streamInfo");
                                if (streamInfo != null) {
                                    LinkInfo linkInfo = new LinkInfo();
                                    if (streamInfo.has("udpDomain")) {
                                        linkInfo.detail = streamInfo.getString("udpDomain");
                                    }
                                    if (streamInfo.has("udpPort")) {
                                        linkInfo.code = streamInfo.optInt("udpPort");
                                    }
                                    // The WebSocket domain and port are also copied into extra and
                                    // level, which parseCodeResponse maps to the node's TCP domain
                                    // and port; optInt gives 0 for a port that is not a number.
                                    if (streamInfo.has("webSocketDomain")) {
                                        linkInfo.label = streamInfo.getString("webSocketDomain");
                                        linkInfo.extra = streamInfo.getString("webSocketDomain");
                                    }
                                    if (streamInfo.has("webSocketPort")) {
                                        linkInfo.kind = streamInfo.optInt("webSocketPort");
                                        linkInfo.level = streamInfo.optInt("webSocketPort");
                                    }
                                    ArrayList<LinkInfo> list = new ArrayList<>();
                                    list.add(linkInfo);
                                    payload.entries = list;
                                }
                            } catch (JSONException e) {
                                SmartLog.e("json parse:err");
                            }
                        } else {
                            SmartLog.e("parse: not has streamInfo");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    payload = null;
                }
            }
        }
        return payload;
    }

    // ================= Group Control Parsing =================

    public static PlayInfo2 parseGroupControl(String targetInstanceNo, JSONObject root) {
        Map<GroupInstance.NodeAddress, List<GroupInstance>> groups = new HashMap<>();
        Map<String, String> nodeMap = new HashMap<>();
        String masterNo = null;
        String rawJson;
        try {
            PlayInfo2 info = new PlayInfo2();

            // getJSONObject and getJSONArray throw when a key is missing, so an absent data,
            // successList or idcServerNodeList ends in the catch with the generic error message.
            JSONObject data = root.getJSONObject("data");
            JSONArray successList = data.getJSONArray("successList");

            if (successList == null || successList.length() == 0) {
                info.errorMsg = "获取云手机群控数据successList为空";

                // 尝试从failList获取错误信息
                JSONArray failList = data.getJSONArray("failList");
                if (failList != null && failList.length() > 0) {
                    JSONObject firstError = failList.getJSONObject(0);
                    String errorMsg = firstError.getString("errorMsg");
                    if (errorMsg != null && !errorMsg.isEmpty()) {
                        info.errorMsg = errorMsg;
                    }
                }

                return info;
            }

            // 初始化节点集合
            JSONArray nodeList = data.getJSONArray("idcServerNodeList");
            // Each server node starts with an empty bucket, keyed by a NodeAddress built from node
            // number, IP and port.
            for (int i = 0; i < nodeList.length(); i++) {
                JSONObject item = nodeList.getJSONObject(i);
                GroupInstance.NodeAddress endpoint = new GroupInstance.NodeAddress();
                endpoint.setNodeNo(item.getString("idcServerNodeNo"));
                endpoint.setIp(item.getString("nodeIp"));
                endpoint.setPort(item.getString("nodePort"));
                groups.put(endpoint, new ArrayList<>());
            }

            JSONObject mainItem = null;
            // One probe key is reused for every lookup with only its node number set; an instance
            // whose gCtrlNodeNo finds no bucket is left out of groups but still recorded in
            // nodeMap.
            GroupInstance.NodeAddress tempKey = new GroupInstance.NodeAddress();
            for (int i = 0; i < successList.length(); i++) {
                JSONObject item = successList.getJSONObject(i);
                GroupInstance instance = new GroupInstance();

                // 构建兼容现有parsePlayInfo的JSON格式
                JSONObject compatJson = new JSONObject();
                compatJson.put("data", item);
                compatJson.put("code", 0);
                instance.setRawJson(compatJson.toString());

                String instanceNo = item.getString("instanceNo");
                String gCtrlNodeNo = item.getString("gCtrlNodeNo");
                instance.setInstanceNo(instanceNo);
                instance.setGCtrlNodeNo(gCtrlNodeNo);
                instance.setSessionId(item.getString("sessionId"));
                instance.setUserId(item.getString("userId"));

                // streamInfo
                JSONObject streamInfo = item.getJSONObject("streamInfo");
                GroupInstance.WebSocketEndpoint endpoint = new GroupInstance.WebSocketEndpoint();
                endpoint.setDomain(streamInfo.getString("webSocketDomain"));
                endpoint.setPort(streamInfo.getString("webSocketPort"));
                instance.setWebSocketEndpoint(endpoint);

                // A null or unlisted target never matches; if the number repeats, the last
                // matching entry becomes master.
                if (instanceNo.equals(targetInstanceNo)) {
                    mainItem = item;
                    masterNo = targetInstanceNo;
                }

                tempKey.setNodeNo(gCtrlNodeNo);
                List<GroupInstance> instances = groups.get(tempKey);
                if (instances != null) {
                    instances.add(instance);
                }
                nodeMap.put(instanceNo, gCtrlNodeNo);
            }

            // 未找到目标实例，使用第一个成功实例的streamInfo
            if (mainItem == null) {
                // With no match, the first successful entry becomes master.
                mainItem = successList.getJSONObject(0);
                masterNo = mainItem.getString("instanceNo");
            }

            boolean valid = true;
            JSONObject streamInfo = mainItem.getJSONObject("streamInfo");
            String domain = streamInfo.getString("webSocketDomain");
            // The text "null" counts as blank alongside null and empty.
            if (domain == null || domain.isEmpty() || domain.equals("null")) {
                valid = false;
            }
            if (!valid) {
                info.errorMsg = "获取主控实例webSocketDomain参数为空";
                return info;
            }

            JSONObject compatJson = new JSONObject();
            compatJson.put("data", mainItem);
            compatJson.put("code", 0);
            compatJson.put("msg", "OK");
            // times is required on the root; its absence throws into the generic-error catch.
            compatJson.put("times", root.getLong("times"));
            rawJson = compatJson.toString();

        } catch (Exception e) {
            PlayInfo2 info = new PlayInfo2();
            info.errorMsg = "解析云手机群控数据异常";
            return info;
        }

        // The synthetic reply has a code key, so this parse goes through extractPayload and
        // parseCodeResponse.
        PlayInfo2 info = PlayInfo2.parsePlayInfo(rawJson);
        if (info != null) {
            info.masterNo = masterNo;
            info.nodeGroups = groups;
            info.instanceNodes = nodeMap;
            info.setRawJson(rawJson);
        }
        return info;
    }

    /**
     * Builds the same per-node buckets as parseGroupControl without choosing a master or parsing a
     * stream; the result holds only nodeGroups, and its status keeps the initial -1.
     */
    public static PlayInfo2 parseGroupData(JSONObject root) {
        Map<GroupInstance.NodeAddress, List<GroupInstance>> groups = new HashMap<>();
        try {
            PlayInfo2 info = new PlayInfo2();
            JSONObject data = root.getJSONObject("data");
            JSONArray successList = data.getJSONArray("successList");

            if (successList == null || successList.length() == 0) {
                info.errorMsg = "获取云手机群控数据successList为空";

                // 尝试从failList获取错误信息
                JSONArray failList = data.getJSONArray("failList");
                if (failList != null && failList.length() > 0) {
                    JSONObject firstError = failList.getJSONObject(0);
                    String errorMsg = firstError.getString("errorMsg");
                    if (errorMsg != null && !errorMsg.isEmpty()) {
                        info.errorMsg = errorMsg;
                    }
                }

                return info;
            }

            // 初始化节点集合
            JSONArray nodeList = data.getJSONArray("idcServerNodeList");
            for (int i = 0; i < nodeList.length(); i++) {
                JSONObject item = nodeList.getJSONObject(i);
                GroupInstance.NodeAddress endpoint = new GroupInstance.NodeAddress();
                endpoint.setNodeNo(item.getString("idcServerNodeNo"));
                endpoint.setIp(item.getString("nodeIp"));
                endpoint.setPort(item.getString("nodePort"));
                groups.put(endpoint, new ArrayList<>());
            }

            GroupInstance.NodeAddress tempKey = new GroupInstance.NodeAddress();
            // Entries whose gCtrlNodeNo has no bucket are dropped, and no instance-to-node map is
            // kept here.
            for (int i = 0; i < successList.length(); i++) {
                JSONObject item = successList.getJSONObject(i);
                GroupInstance instance = new GroupInstance();

                // 构建兼容现有parsePlayInfo的JSON格式
                JSONObject compatJson = new JSONObject();
                compatJson.put("data", item);
                compatJson.put("code", 0);
                instance.setRawJson(compatJson.toString());

                String instanceNo = item.getString("instanceNo");
                String gCtrlNodeNo = item.getString("gCtrlNodeNo");
                instance.setInstanceNo(instanceNo);
                instance.setGCtrlNodeNo(gCtrlNodeNo);
                instance.setSessionId(item.getString("sessionId"));
                instance.setUserId(item.getString("userId"));

                // streamInfo
                JSONObject streamInfo = item.getJSONObject("streamInfo");
                GroupInstance.WebSocketEndpoint endpoint = new GroupInstance.WebSocketEndpoint();
                endpoint.setDomain(streamInfo.getString("webSocketDomain"));
                endpoint.setPort(streamInfo.getString("webSocketPort"));
                instance.setWebSocketEndpoint(endpoint);

                tempKey.setNodeNo(gCtrlNodeNo);
                List<GroupInstance> instances = groups.get(tempKey);
                if (instances != null) {
                    instances.add(instance);
                }
            }
        } catch (Exception e) {
            PlayInfo2 info = new PlayInfo2();
            info.errorMsg = "解析云手机群控数据异常";
            return info;
        }

        PlayInfo2 info = new PlayInfo2();
        info.nodeGroups = groups;
        return info;
    }


    // Names the stream data source reads the play info by.

    public String getHost() {
        return webSocketDomain;
    }

    public int getPort() {
        return webSocketPort;
    }

    public ConnectType getProtocolType() {
        return connectType;
    }

    public int getQuality() {
        return gameVideoQuality;
    }

    public int getFps() {
        return maxFps;
    }

    /**
     * Half the bitrate by integer division: 4096 gives 2048, 1023 gives 511.
     */
    public int getMinBitrate() {
        return bitrate / 2;
    }

    /** Stream profile: the resolution level. */
    public int getProfile() {
        return resolutionLevel;
    }

    public int getLevelIndex() {
        return resolutionLevel;
    }

    /** 1 for high-quality encoding (H.265), 0 otherwise. */
    public int getEncodeMode() {
        // The parse default encodeType 2 and the initializer 1 both give 0; only a server value of
        // 265 gives 1.
        return encodeType == 265 ? 1 : 0;
    }

    /** 60502005 when the play info did not parse (status -1 or an error message), else 0. */
    public int getErrorCode() {
        // Results of parseCodeResponse get status 0 and no errorMsg, so they report 0; group error
        // results keep status -1 and report the code.
        return status != 0 || errorMsg != null ? 60502005 : 0;
    }

    public String getAppId() {
        return appPackage;
    }

    /** The client id is the session's user id. */
    public String getClientId() {
        return userId;
    }

    public String getDeviceId() {
        return instanceNo;
    }

    public RouteInfo[] getRouteInfos() {
        return strategies;
    }

    public int getRouteMode() {
        return mode;
    }

    /**
     * True only when setEnabled(true) was called and strategies is a non-empty array; enabled with
     * null or empty strategies gives false.
     */
    public boolean isRouteAutoSwitch() {
        return enabled && strategies != null && strategies.length > 0;
    }

    /** The gateway is the stream node itself when no relay is set. */
    public String getGatewayAddress() {
        return webSocketDomain;
    }

    public int getGatewayToken() {
        return webSocketPort;
    }
}
