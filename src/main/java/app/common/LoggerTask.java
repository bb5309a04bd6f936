/*
 * Runs on the logging HandlerThread to write one formatted line, plus an optional stack trace, to
 * the current day's file through FileLogger's shared writer, then decides whether to flush. Any
 * IOException closes the writer so the next task reopens the file.
 */
package app.common;

import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.IOException;

public final class LoggerTask implements Runnable {
    /**
     * Only mode 0, the file write, is handled, and the shown constructor always sets it.
     */
    public final int mode;
    public final Object owner;
    public final Object target;
    public final int code;
    public final Object data;

    /**
     * Arguments differ from their field names: target holds the log directory, code the priority,
     * data the formatted line and owner the stack trace text.
     */
    public LoggerTask(String target, int code, String data, String owner) {
        this.mode = 0;
        this.target = target;
        this.code = code;
        this.data = data;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                String logDir = (String) this.target;
                int level = this.code;
                String line = (String) this.data;
                String stackTrace = (String) this.owner;
                try {
                    if (FileLogger.openLogFile(logDir)) {
                        FileLogger.writer.write(line);
                        FileLogger.writer.newLine();
                        FileLogger.pendingLines++;
                        // A stack trace counts as one pending entry whatever its length, and a
                        // newline is added only when it lacks a trailing one.
                        if (!TextUtils.isEmpty(stackTrace)) {
                            FileLogger.writer.write(stackTrace);
                            if (!stackTrace.endsWith("\n")) {
                                FileLogger.writer.newLine();
                            }
                            FileLogger.pendingLines++;
                        }
                        // Below warning level, flushing waits for 50 lines or one second.
                        if (level < 5) {
                            long now = System.currentTimeMillis();
                            // For example, an info line with 12 pending entries and 300 ms since
                            // the last flush returns without flushing. No timer drives this, so
                            // buffered lines reach disk only on a later flush or close.
                            if (FileLogger.pendingLines < 50 && now - FileLogger.lastFlushTime < 1000) {
                                return;
                            }
                        }
                        if (FileLogger.writer != null) {
                            FileLogger.writer.flush();
                            FileLogger.lastFlushTime = System.currentTimeMillis();
                            FileLogger.pendingLines = 0;
                            return;
                        }
                        return;
                    }
                    return;
                } catch (IOException e) {
                    // Resetting the writer makes the next task call openLogFile from scratch; the
                    // line being written when the error occurred is not retried.
                    FileLogger.closeWriter();
                    return;
                }
            default:
                return;
        }
    }
}
