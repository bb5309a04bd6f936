package com.nortetec.base.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.SWDataSourceListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide SDK state and helpers: the application, the decoder limits the H.265 check found,
 * the stored encode types, the keyboard switch, the user id, window brightness, and the parsing of
 * the cloud phone's clipboard and event messages.
 */
public final class CommonUtils {
    private static final String TAG = "CommonUtils";
    private static final String PREFS = "swplay_sdk";

    public static Application sApplication;
    /** Whether the remote keyboard may be switched (the SDK information is sent only then). */
    public static boolean enableKeyBoardSwitch = true;
    public static int h264MaxWidth = 1080;
    public static int h264MaxHeight = 1920;
    public static int h265MaxWidth = 720;
    public static int h265MaxHeight = 1280;

    private static volatile boolean allowDefaultVideoLevels = true;
    private static volatile String uuid;
    private static volatile String logPath;

    private CommonUtils() {
    }

    public static void setAllowDefaultVideoLevels(boolean allow) {
        allowDefaultVideoLevels = allow;
    }

    public static boolean isAllowDefaultVideoLevels() {
        return allowDefaultVideoLevels;
    }

    /** The user id of the session; persist also keeps it for later sessions. */
    public static void setUUID(String id, boolean persist) {
        uuid = id;
        SharedPreferences sp = prefs();
        if (persist && sp != null) {
            sp.edit().putString("uuid", id).apply();
        }
    }

    public static void setLogPath(String path) {
        logPath = path;
    }

    /** The log directory the app gave, or null for the SDK's own. */
    public static String getLogPath() {
        return logPath;
    }

    /** The user id of the session, from this run or a kept one. */
    public static String getUUID() {
        if (uuid == null) {
            SharedPreferences sp = prefs();
            uuid = sp == null ? null : sp.getString("uuid", null);
        }
        return uuid;
    }

    /** Stores an encode type: "keyEncodeType" from the server, "autoEncodeType" from the check. */
    public static void saveEncodeType(String key, int encodeType) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putInt(key, encodeType).apply();
        }
    }

    /** The stored encode type, or -1 when none is stored. */
    public static int getEncodeType(String key) {
        SharedPreferences sp = prefs();
        return sp == null ? -1 : sp.getInt(key, -1);
    }

    private static SharedPreferences prefs() {
        Application app = sApplication;
        return app == null ? null : app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Sets the window's brightness (0 to 1). */
    public static void setAppScreenBrightness(Window window, float brightness) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = Math.min(1f, brightness);
        window.setAttributes(lp);
    }

    /** Same for the window of an activity context; other contexts have no window to change. */
    public static void setAppScreenBrightness(Context context, float brightness) {
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            final float value = brightness;
            activity.runOnUiThread(() -> setAppScreenBrightness(activity.getWindow(), value));
        }
    }

    /**
     * The cloud clipboard arrives as {"text":"..."} (or {"content":"..."}); plain text is taken
     * as it is.
     */
    public static String parseClipper(String buffer) {
        if (TextUtils.isEmpty(buffer)) {
            return buffer;
        }
        String trimmed = buffer.trim();
        if (trimmed.startsWith("{")) {
            try {
                JSONObject o = new JSONObject(trimmed);
                if (o.has("text")) {
                    return o.optString("text");
                }
                if (o.has("content")) {
                    return o.optString("content");
                }
            } catch (JSONException e) {
                SWLog.g(TAG, "clipboard is not JSON");
            }
        }
        return buffer;
    }

    /**
     * A cloud phone event {"event":name,"value":...}: "telephone" is an outgoing call,
     * "brightness" the phone's screen brightness; anything else goes on as a cloud notice.
     */
    public static void handleCloudPhoneEvent(SWDataSourceListener listener, String json) {
        if (listener == null || TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject o = new JSONObject(json);
            String event = o.optString("event");
            if ("telephone".equals(event)) {
                listener.onTelphoneCall(o.optString("value"));
            } else if ("brightness".equals(event)) {
                listener.onOutputBright((float) o.optDouble("value", -1));
            } else {
                listener.onCloudNotify(o.optInt("type", 0), json);
            }
        } catch (JSONException e) {
            listener.onCloudNotify(0, json);
        }
    }
}
