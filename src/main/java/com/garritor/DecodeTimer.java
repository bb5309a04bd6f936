/*
 * Holds timing and outcome data for a type change and renders it as a JSON object string. The type
 * fixed at construction selects a branch in toString, but 0 and every other value put the same
 * seven keys in the same order, so output never depends on type.
 */
package com.garritor;

import org.json.JSONException;
import org.json.JSONObject;

public final class DecodeTimer {
    public String originalType;
    public String targetType;
    public String historicalInfo;
    /**
     * No relation among these is enforced here; changeTime is stored as given, not derived from
     * the start and end times.
     */
    public long changeEndTime, changeStartTime;
    public long changeTime;
    public int changeResult;

    public final int type;

    public DecodeTimer(int type) {
        this.type = type;
    }

    @Override
    public final String toString() {
        switch (this.type) {
            default:
                JSONObject jsonObject = new JSONObject();
                // A JSONException is only printed, so the returned string then lacks the keys not
                // yet added.
                try {
                    jsonObject.put("changeStartTime", changeStartTime);
                    jsonObject.put("changeEndTime", changeEndTime);
                    jsonObject.put("changeTime", changeTime);
                    jsonObject.put("changResult", changeResult);
                    // JSONObject.put with a null value removes the key, so unset strings leave no
                    // entry in the output.
                    jsonObject.put("originalType", originalType);
                    jsonObject.put("targetType", targetType);
                    jsonObject.put("historicalInfo", historicalInfo);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return jsonObject.toString();
            case 0:
                JSONObject jsonObject2 = new JSONObject();
                try {
                    jsonObject2.put("changeStartTime", changeStartTime);
                    jsonObject2.put("changeEndTime", changeEndTime);
                    jsonObject2.put("changeTime", changeTime);
                    jsonObject2.put("changResult", changeResult);
                    jsonObject2.put("originalType", originalType);
                    jsonObject2.put("targetType", targetType);
                    jsonObject2.put("historicalInfo", historicalInfo);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return jsonObject2.toString();
        }
    }
}
