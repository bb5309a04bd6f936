/*
 * Runnable for one log file upload with its config; any Exception thrown by the upload is caught
 * and logged with the file path instead of reaching the running thread.
 */
package com.garritor;

import android.util.Log;

import java.io.File;

// Uploads one log file in the background.
public final class LogUploadTask implements Runnable {

    public final LogFiles.UploadConfig reporter;
    public final File logFile;

    public LogUploadTask(final LogFiles.UploadConfig reporter, final File logFile) {
        this.reporter = reporter;
        this.logFile = logFile;
    }

    @Override
    public final void run() {
        try {
            LogUploadHelper.uploadLogFile(reporter, logFile);
        } catch (Exception e) {
            Log.e("LogUploadHelper", "Failed to upload log file " + logFile, e);
        }
    }
}
