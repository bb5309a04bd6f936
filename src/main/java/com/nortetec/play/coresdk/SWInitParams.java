package com.nortetec.play.coresdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * How a controlled phone's session starts: business and API level, whether it streams video
 * (playType 1) or only takes commands (0), reconnects, keyboard, platform, reporting, and its
 * quality steps.
 */
public class SWInitParams {
    public int businessType;
    public int apiLevel;
    public int playType;
    public boolean reconnect;
    public int activeKeyboard;
    public int platform;
    public boolean evData;
    public boolean report;
    public boolean pureControl;
    /** Events of this one device; null sends them to the manager's listener. */
    public SWManageListener callback;
    public SWVideoLevel[] videoLevels;
    public SWVideoLevel videoLevel;
    /** Index of the starting step in videoLevels. */
    public int codeLevel;
    public SWCoreControlInfo controlInfo;

    JSONObject toJson() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("businessType", businessType);
        o.put("apiLevel", apiLevel);
        o.put("playType", playType);
        o.put("reconnect", reconnect);
        o.put("activeKeyboard", activeKeyboard);
        o.put("platform", platform);
        o.put("evData", evData);
        o.put("report", report);
        o.put("pureControl", pureControl);
        o.put("codeLevel", codeLevel);
        if (videoLevels != null) {
            JSONArray levels = new JSONArray();
            for (SWVideoLevel level : videoLevels) {
                if (level != null) {
                    levels.put(level.toJson());
                }
            }
            o.put("videoLevels", levels);
        }
        if (videoLevel != null) {
            o.put("videoLevel", videoLevel.toJson());
        }
        if (controlInfo != null) {
            o.put("controlInfo", controlInfo.toJson());
        }
        return o;
    }
}
