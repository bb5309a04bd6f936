package com.garritor;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Window;
import android.view.WindowManager;

/**
 * Process-wide SDK context: the application, the stream protocol chosen at load (1 TCP,
 * 2 WebRTC), whether the app's own quality tiers apply (otherwise the server's config does),
 * and small preference helpers.
 */
public final class AppContext {
    public static volatile Application application;
    public static volatile Context appContext;

    private static volatile int protocolMode = 2;
    private static volatile boolean levelTiersEnabled = false;
    private static volatile boolean debug = false;

    private AppContext() {
    }

    /** Stream protocol mode: 1 TCP, 2 WebRTC. */
    public static int getLogLevel() {
        return protocolMode;
    }

    public static void setLogLevel(int mode) {
        protocolMode = mode;
    }

    /** Whether the quality tiers from the app's play info are built and used. */
    public static boolean isLoggingEnabled() {
        return levelTiersEnabled;
    }

    public static void setLoggingEnabled(boolean enabled) {
        levelTiersEnabled = enabled;
    }

    /** True when the stream server's own quality config applies instead of the app's tiers. */
    public static boolean useServerConfig() {
        return !levelTiersEnabled;
    }

    public static boolean isDebugEnabled() {
        return debug;
    }

    /** Records the user id for reports; returns it trimmed, or "" when empty. */
    public static String parseUid(String uid, boolean store) {
        String value = uid == null ? "" : uid.trim();
        if (store) {
            ConnParams.userId = value;
        }
        return value;
    }

    public static String joinPath(String base, String path) {
        if (base == null || base.isEmpty()) return path;
        if (path == null || path.isEmpty()) return base;
        boolean a = base.endsWith("/"), b = path.startsWith("/");
        if (a && b) return base + path.substring(1);
        if (!a && !b) return base + "/" + path;
        return base + path;
    }

    private static SharedPreferences prefs(String name) {
        Context c = application != null ? application : appContext;
        return c == null ? null : c.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static int getPrefInt(String file, String key) {
        SharedPreferences sp = prefs(file);
        return sp == null ? 0 : sp.getInt(key, 0);
    }

    public static int getSharedInt(String file, String key) {
        return getPrefInt(file, key);
    }

    public static void putPrefInt(String file, String key, int value) {
        SharedPreferences sp = prefs(file);
        if (sp != null) {
            sp.edit().putInt(key, value).apply();
        }
    }

    /** brightness 0..1, or a negative value for the system default. */
    public static void setWindowBrightness(Window window, float brightness) {
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : Math.min(1f, brightness);
        window.setAttributes(lp);
    }
}
