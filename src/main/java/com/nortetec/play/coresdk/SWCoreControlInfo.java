package com.nortetec.play.coresdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * How a controlled phone is joined: control type, rules, stream modes, carrier, user, window kind,
 * whether several players share it, and the device's own session (customInfo).
 */
public class SWCoreControlInfo {
    /** The device and session the control connection logs in with. */
    public static class CustomInfo {
        public String sessionId = "";
        public String padCode = "";
    }

    public int type;
    public String ruleList;
    public String[] streamModeList;
    public int carrierType;
    public int userId;
    public int uiWindowType;
    public int multiPlay;
    public final CustomInfo customInfo = new CustomInfo();

    JSONObject toJson() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("type", type);
        if (ruleList != null) {
            o.put("ruleList", ruleList);
        }
        if (streamModeList != null) {
            org.json.JSONArray modes = new org.json.JSONArray();
            for (String mode : streamModeList) {
                modes.put(mode);
            }
            o.put("streamModeList", modes);
        }
        o.put("carrierType", carrierType);
        o.put("userId", userId);
        o.put("uiWindowType", uiWindowType);
        o.put("multiPlay", multiPlay);
        o.put("sessionId", customInfo.sessionId);
        o.put("padCode", customInfo.padCode);
        return o;
    }
}
