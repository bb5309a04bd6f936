package com.baidu.armvm.log;

import android.util.Log;

/**
 * Play SDK logger over android.util.Log. isDebug lets debug lines through; printEnable turns on
 * the per-event lines the input and decode paths print (touch, keys, frames).
 * Short names by level: a debug, g debug, f info, c error, d exception.
 */
public final class SWLog {
    private static final String DEFAULT_TAG = "SWPlaySdk";

    public static volatile boolean isDebug = false;
    public static volatile boolean printEnable = false;

    private SWLog() {
    }

    private static String tag(String tag) {
        return tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }

    public static void debug(String msg) {
        if (isDebug) Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        if (isDebug) Log.d(tag(tag), String.valueOf(msg));
    }

    public static void a(String tag, String msg) {
        debug(tag, msg);
    }

    public static void g(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String msg) {
        Log.i(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        info(msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void f(String tag, String msg) {
        info(tag, msg);
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void c(String tag, String msg) {
        error(tag, msg);
    }

    /**
     * msg names where the exception was caught; the stack trace goes with it.
     */
    public static void exception(String msg, Exception e) {
        Log.e(DEFAULT_TAG, String.valueOf(msg), e);
    }

    public static void d(String msg, Exception e) {
        exception(msg, e);
    }
}
