// Stand-in for the AndroidVideoCache library's (com.danikula.videocache) Logger: writes the video
// cache's messages to logcat under its tag.
package com.danikula.videocache;

import android.util.Log;

public final class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void warn(String message) {
        Log.w(tag, message);
    }

    public void error(String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
