package com.nortetec.play.coresdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One phone added to a group control server: its code, its start parameters, the master's screen
 * size (touches are scaled from it) and which connections to open (0 command, 1 video, 2 both).
 */
public class SWManageParams {
    public String padCode;
    public SWInitParams initParams;
    public int masterWidth;
    public int masterHeight;
    public int connCtrlType;

    JSONObject toJson() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("padCode", padCode);
        o.put("masterWidth", masterWidth);
        o.put("masterHeight", masterHeight);
        o.put("connCtrlType", connCtrlType);
        if (initParams != null) {
            o.put("initParams", initParams.toJson());
        }
        return o;
    }
}
