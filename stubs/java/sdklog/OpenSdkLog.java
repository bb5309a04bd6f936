// Stand-in for the QQ open SDK's log (com.tencent.open.log.SLog): the SDK's helpers copied into
// the app log through it. Here each call goes to android.util.Log under the given tag.
package sdklog;

import android.util.Log;

public final class OpenSdkLog {
    private static final OpenSdkLog INSTANCE = new OpenSdkLog();

    public static OpenSdkLog instance() {
        return INSTANCE;
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logException(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    /** level: Log's priority (2 VERBOSE ... 6 ERROR). */
    public void write(String tag, int level, String msg, Throwable t) {
        Log.println(level, tag, msg + (t == null ? "" : "\n" + Log.getStackTraceString(t)));
    }
}
