package com.garritor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The session's settings as sent with every collect report ("sdkConfig"). Writers and readers
 * lock the current params object.
 */
public final class ReportParams {
    public static JSONObject params = new JSONObject();

    private ReportParams() {
    }

    private static void putValue(String key, Object value) {
        JSONObject target = params;
        synchronized (target) {
            try {
                target.put(key, value);
            } catch (JSONException ignored) {
            }
        }
    }

    public static void put(String key, String value) {
        putValue(key, value);
    }

    public static void put(String key, int value) {
        putValue(key, value);
    }

    public static void put(String key, boolean value) {
        putValue(key, value);
    }

    public static void put(String key, Boolean value) {
        putValue(key, value);
    }

    public static void put(String key, com.smart.sdk.InputMode value) {
        putValue(key, value == null ? null : value.getValue());
    }
}
