package com.smart.log;

import android.util.Log;

/**
 * SDK logger over android.util.Log. Messages go out under the "SmartSdk" prefix; a numeric tag
 * names an SDK module (16 touch, 17 multi-touch, 21 display) and is written as "M16" and so on.
 * Debug and verbose lines are dropped unless debug logging is on.
 */
public final class SmartLog {
    private static final String PREFIX = "SmartSdk-";
    private static final String DEFAULT_TAG = "SmartSdk";

    public static volatile boolean debugEnabled = false;

    private SmartLog() {
    }

    private static String tagOf(String tag) {
        return tag == null || tag.isEmpty() ? DEFAULT_TAG : PREFIX + tag;
    }

    private static String tagOf(int module) {
        return PREFIX + "M" + module;
    }

    public static void v(String tag, String msg) {
        if (debugEnabled) Log.v(tagOf(tag), String.valueOf(msg));
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (debugEnabled) Log.d(tagOf(tag), String.valueOf(msg));
    }

    public static void d(int module, String msg) {
        if (debugEnabled) Log.d(tagOf(module), String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tagOf(tag), String.valueOf(msg));
    }

    public static void i(int module, String msg) {
        Log.i(tagOf(module), String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tagOf(tag), String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tagOf(tag), String.valueOf(msg));
    }

    public static void e(int module, String msg) {
        Log.e(tagOf(module), String.valueOf(msg));
    }

    /**
     * Logs the exception with its stack trace; msg names where it was caught.
     */
    public static void ex(String msg, Exception e) {
        Log.e(DEFAULT_TAG, String.valueOf(msg), e);
    }
}
