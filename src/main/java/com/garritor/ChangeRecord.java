package com.garritor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One switch of the decode type (or scene) during a session: from originalType to targetType,
 * when it started and ended, and whether it worked (changeResult 0 ok, -1 failed).
 * historicalInfo keeps the whole chain, "A -> B -> C". changeCount counts the switches.
 */
public final class ChangeRecord {
    public int changeCount;
    public String originalType;
    public String targetType;
    public String historicalInfo;
    public long changeStartTime;
    public long changeEndTime;
    public long changeTime;
    public int changeResult = -1;

    public ChangeRecord(int changeCount) {
        this.changeCount = changeCount;
    }

    @Override
    public String toString() {
        JSONObject o = new JSONObject();
        try {
            o.put("changeCount", changeCount);
            o.put("originalType", originalType);
            o.put("targetType", targetType);
            o.put("historicalInfo", historicalInfo);
            o.put("changeStartTime", changeStartTime);
            o.put("changeEndTime", changeEndTime);
            o.put("changeTime", changeTime);
            o.put("changeResult", changeResult);
        } catch (JSONException ignored) {
        }
        return o.toString();
    }
}
