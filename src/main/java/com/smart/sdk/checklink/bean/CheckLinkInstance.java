package com.smart.sdk.checklink.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance to check: its app, link id and the nodes it can be reached through.
 */
public class CheckLinkInstance {
    private final String instanceNo;
    private final int appId;
    private final String linkId;
    private final List<CheckLinkEndpoint> endpoints = new ArrayList<>();
    private String info;

    public CheckLinkInstance(JSONObject o) {
        instanceNo = o.optString("instanceNo", "");
        appId = o.optInt("appId", 0);
        linkId = o.optString("linkId", null);
        JSONArray list = o.optJSONArray("endpoints");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject e = list.optJSONObject(i);
                if (e != null) endpoints.add(new CheckLinkEndpoint(e));
            }
        }
    }

    public String getInstanceNo() { return instanceNo; }
    public int getAppId() { return appId; }
    public String getLinkId() { return linkId; }
    public List<CheckLinkEndpoint> getEndpoints() { return endpoints; }
    public String getInfo() { return info; }
    public void setInfo(String info) { this.info = info; }
}
