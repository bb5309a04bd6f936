package com.garritor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network delays of 100 ms or more seen during a session: how many, their total, average and
 * worst.
 */
public final class DelayStats {
    public long count;
    public long totalDelay;
    public int avgDelay;
    public int maxDelay;

    @Override
    public String toString() {
        JSONObject o = new JSONObject();
        try {
            o.put("count", count);
            o.put("totalDelay", totalDelay);
            o.put("avgDelay", avgDelay);
            o.put("maxDelay", maxDelay);
        } catch (JSONException ignored) {
        }
        return o.toString();
    }
}
