package y1;

import android.util.Log;

/**
 * Log of the app-side camera upload (the VideoConfig encoder path).
 */
public final class AVSession {
    private static final String TAG = "AVSession";

    private AVSession() {
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void logError(Exception e, String msg) {
        Log.e(TAG, msg, e);
    }
}
