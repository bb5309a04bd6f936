package com.garritor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The error that ended a session and the one that preceded it, for the session report.
 */
public final class ErrorCodeInfo {
    public int errorCode;
    public int lastErrorCode;

    @Override
    public String toString() {
        JSONObject o = new JSONObject();
        try {
            o.put("errorCode", errorCode);
            o.put("lastErrorCode", lastErrorCode);
        } catch (JSONException ignored) {
        }
        return o.toString();
    }
}
