package com.smart.sdk.checklink.bean;

import org.json.JSONObject;

/**
 * The check credentials of one instance ("info", passed to the nodes).
 */
public class CheckLinkInfo {
    private final String instanceNo;
    private final String info;

    public CheckLinkInfo(JSONObject o) {
        instanceNo = o.optString("instanceNo", "");
        info = o.optString("info", "");
    }

    public String getInstanceNo() { return instanceNo; }
    public String getInfo() { return info; }
}
