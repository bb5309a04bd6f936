package com.garritor;

import android.content.Context;

import java.io.File;

/**
 * Front of the collect reports: play stages (START_PLAY, FIRST_FRAME, END_PLAY ...) and error
 * codes are queued on the log executor, which sends them with the session's ConnParams.
 */
public final class StatReporter {
    public static volatile boolean statEnabled = false;

    private StatReporter() {
    }

    /** A play stage, by CollectType name. */
    public static void reportStat(String stage) {
        if (!statEnabled) return;
        LogUploadHelper.ioExecutor.execute(new LogUploadTask2(0, stage, "STAT"));
    }

    /** An error that ends or breaks playback. */
    public static void reportError(int code) {
        ConnParams.errorCode = code;
        if (!statEnabled) return;
        LogUploadHelper.ioExecutor.execute(() -> LogUploadHelper.reportMetrics("ERROR_INFO", CollectType.PLAY_ERROR));
    }

    /** An error of the connection itself. */
    public static void report(int code) {
        ConnParams.errorCode = code;
        if (!statEnabled) return;
        LogUploadHelper.ioExecutor.execute(() -> LogUploadHelper.reportMetrics("ERROR_INFO", CollectType.CONNECT_ERROR));
    }

    /** Queues a report of the given collect type; detail only goes to the log. */
    public static void writeLogAsync(String detail, String collectType) {
        if (!statEnabled) return;
        LogUploadHelper.ioExecutor.execute(new LogUploadTask2(0, collectType, detail));
    }

    /** Folder for the SDK's log files under the app's files dir. */
    public static String getLogDirectory() {
        Context c = AppContext.application != null ? AppContext.application : LogUploadHelper.appContext;
        if (c == null) {
            return "";
        }
        File dir = new File(c.getFilesDir(), "sdk_log");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
