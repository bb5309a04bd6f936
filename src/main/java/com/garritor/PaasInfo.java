package com.garritor;

import com.smart.api.NetLine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The PaaS connect reply of one instance: {"code":0,"data":{instanceNo, sessionId, appPackage,
 * sessionSignExpireTime, streamInfo:{...}, subStreamInfoList:[{ispCode, label, ...}]}}.
 * The main stream is the DEFAULT line; each sub-stream adds a carrier line.
 */
public final class PaasInfo {
    private String instanceNo;
    private String sessionId;
    private String appPackage;
    private long sessionSignExpireTime;
    private SubStreamInfo streamInfo;
    private final List<SubStreamInfo> subStreamInfoList = new ArrayList<>();

    public PaasInfo(String rawJson) {
        if (rawJson == null || rawJson.isEmpty()) {
            return;
        }
        try {
            JSONObject root = new JSONObject(rawJson);
            JSONObject data = root.has("data") ? root.getJSONObject("data") : root;
            instanceNo = data.optString("instanceNo", null);
            sessionId = data.optString("sessionId", null);
            appPackage = data.optString("appPackage", null);
            sessionSignExpireTime = data.optLong("sessionSignExpireTime", 0L);
            if (data.has("streamInfo") && !data.isNull("streamInfo")) {
                streamInfo = new SubStreamInfo(data.getJSONObject("streamInfo"));
            }
            JSONArray subs = data.optJSONArray("subStreamInfoList");
            if (subs != null) {
                for (int i = 0; i < subs.length(); i++) {
                    subStreamInfoList.add(new SubStreamInfo(subs.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            instanceNo = null;
        }
    }

    public String getInstanceNo() { return instanceNo; }
    public String getSessionId() { return sessionId; }
    public String getAppPackage() { return appPackage; }
    public long getSessionSignExpireTime() { return sessionSignExpireTime; }
    public SubStreamInfo getStreamInfo() { return streamInfo; }
    public List<SubStreamInfo> getSubStreamInfoList() { return subStreamInfoList; }

    /** DEFAULT first, then each sub-stream's line once. */
    public List<NetLine> getNetLines() {
        List<NetLine> lines = new ArrayList<>();
        lines.add(NetLine.DEFAULT);
        for (SubStreamInfo sub : subStreamInfoList) {
            NetLine line = sub.getNetLine();
            if (line != null && !lines.contains(line)) {
                lines.add(line);
            }
        }
        return lines;
    }

    public SubStreamInfo getSubStreamInfo(NetLine line) {
        for (SubStreamInfo sub : subStreamInfoList) {
            if (sub.getNetLine() == line) {
                return sub;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "PaasInfo{instanceNo=" + instanceNo + ", sessionId=" + sessionId + ", streamInfo=" + streamInfo
                + ", subStreams=" + subStreamInfoList.size() + "}";
    }
}
