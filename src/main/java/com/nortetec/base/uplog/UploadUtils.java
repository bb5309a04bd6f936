package com.nortetec.base.uplog;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Small rules of the statistics uploads: the network delay carried in a play-info report, which
 * video levels are worth reporting, and whether the current connection came from an automatic
 * reconnect.
 */
public final class UploadUtils {
    private static volatile boolean autoReconnect;
    private static volatile int lastUploadedLevel = -1;

    private UploadUtils() {
    }

    /** The "delay" (or "rtt") of a play-info JSON report in ms; -1 when it holds none. */
    public static int getNetDelay(String playInfo) {
        if (TextUtils.isEmpty(playInfo)) {
            return -1;
        }
        try {
            JSONObject o = new JSONObject(playInfo);
            if (o.has("delay")) {
                return o.optInt("delay", -1);
            }
            return o.optInt("rtt", -1);
        } catch (JSONException e) {
            return -1;
        }
    }

    /** A level is reported when it differs from the last one reported. */
    public static synchronized boolean needUpload(int videoLevel) {
        if (videoLevel == lastUploadedLevel) {
            return false;
        }
        lastUploadedLevel = videoLevel;
        return true;
    }

    public static void setIsAutoReconnect(boolean auto) {
        autoReconnect = auto;
    }
}
