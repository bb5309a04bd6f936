/*
 * Sends log messages to logcat and, when file logging is enabled and a directory is set, also
 * appends them to one text file per day. log() filters by priority, writes to logcat at once, and
 * formats the file line on the calling thread. It then posts a LoggerTask to a single background
 * HandlerThread, and that task calls openLogFile and writes through the shared writer. The writer,
 * currentDate, pendingLines and lastFlushTime are shared with LoggerTask, and closeWriter resets
 * them together. debug, info and error are shortcuts for priorities 3, 4 and 6.
 */
package app.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class FileLogger {
    /**
     * Guards the read of enabled and logDir and the lazy creation of the handler thread; the
     * writer code never takes it.
     */
    public static final Object lock = new Object();
    public static final int pid = Process.myPid();
    public static volatile String logDir = "";
    /**
     * Minimum priority that gets logged at all, using android.util.Log values; at the default 4,
     * debug() and priority 2 or 3 calls are dropped before reaching logcat or the file.
     */
    public static volatile int level = 4;
    /**
     * File output needs this to be true and logDir to be non-empty; logcat output needs neither.
     */
    public static volatile boolean enabled = false;

    public static Handler logHandler = null;
    public static HandlerThread logThread = null;

    public static String currentDate = "";
    /**
     * Opened by openLogFile, written by LoggerTask and released by closeWriter, which also resets
     * currentDate and pendingLines along with it.
     */
    public static BufferedWriter writer = null;
    /**
     * Together with pendingLines, LoggerTask uses this to batch flushes of lines below warning
     * level.
     */
    public static long lastFlushTime = 0L;
    public static int pendingLines = 0;

    public static void log(int priority, String tag, String msg, IOException tr) {
        // Priorities outside 1..6 or below level are ignored entirely; 1 passes the range check
        // and takes the default branches, so it goes to logcat as info and is labelled "1" in the
        // file.
        if (priority >= FileLogger.level && priority >= 1 && priority <= 6) {
            switch (priority) {
                case 2:
                    if (tr == null) {
                        android.util.Log.v(tag, msg);
                        break;
                    } else {
                        android.util.Log.v(tag, msg, tr);
                        break;
                    }

                case 3:
                    if (tr == null) {
                        android.util.Log.d(tag, msg);
                        break;
                    } else {
                        android.util.Log.d(tag, msg, tr);
                        break;
                    }

                case 4:
                    if (tr == null) {
                        android.util.Log.i(tag, msg);
                        break;
                    } else {
                        android.util.Log.i(tag, msg, tr);
                        break;
                    }

                case 5:
                    if (tr == null) {
                        android.util.Log.w(tag, msg);
                        break;
                    } else {
                        android.util.Log.w(tag, msg, tr);
                        break;
                    }

                case 6:
                    if (tr == null) {
                        android.util.Log.e(tag, msg);
                        break;
                    } else {
                        android.util.Log.e(tag, msg, tr);
                        break;
                    }

                default:
                    if (tr == null) {
                        android.util.Log.i(tag, msg);
                        break;
                    } else {
                        android.util.Log.i(tag, msg, tr);
                        break;
                    }
            }
            // The line is formatted here, so the timestamp and thread id belong to the caller
            // rather than to the background thread that writes it.
            int tid = Process.myTid();
            StringBuilder builder = new StringBuilder();
            builder.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()));
            builder.append(" ");
            // Passes the pid, this thread's id and space separators to AppUtils.appendAll.
            AppUtils.appendAll(builder, FileLogger.pid, " ", tid, " ");
            String levelName;
            switch (priority) {
                case 2:
                    levelName = "V";
                    break;

                case 3:
                    levelName = "D";
                    break;

                case 4:
                    levelName = "I";
                    break;

                case 5:
                    levelName = "W";
                    break;

                case 6:
                    levelName = "E";
                    break;

                default:
                    levelName = String.valueOf(priority);
                    break;
            }
            builder.append(levelName).append(" ");
            builder.append(tag == null ? "" : tag).append(": ");
            builder.append(msg == null ? "" : msg);
            String line = builder.toString();
            String stackTrace;
            if (tr == null) {
                stackTrace = "";
            } else {
                // The stack trace is kept apart from the line so LoggerTask can write it
                // afterwards and count it as one more pending entry.
                stackTrace = Log.getStackTraceString(tr);
            }
            String dir;
            Handler handler;
            synchronized (FileLogger.lock) {
                // This check comes after the logcat output, so disabling file logging or clearing
                // logDir still leaves messages in logcat.
                if (!FileLogger.enabled || TextUtils.isEmpty(FileLogger.logDir)) {
                    return;
                }
                // The directory is copied under the lock, so the task uses the directory in effect
                // when the message was logged even if logDir changes before the task runs.
                dir = FileLogger.logDir;
                handler = FileLogger.getLogHandler();
            }
            if (handler != null) {
                // Tasks run one at a time in posting order on the single looper thread, so file
                // lines keep the order in which they were posted.
                handler.post(new LoggerTask(dir, priority, line, stackTrace));
            }
        }
    }

    public static void debug(String tag, String msg) {
        FileLogger.log(3, tag, msg, null);
    }

    public static void closeWriter() {
        // With no writer this only resets state, so calling it repeatedly does no harm.
        if (FileLogger.writer == null) {
            FileLogger.currentDate = "";
            FileLogger.pendingLines = 0;
            return;
        }
        try {
            // Flush and close errors are swallowed so that the reset below always happens and the
            // next write reopens the file.
            FileLogger.writer.flush();
        } catch (IOException e) {
        }
        if (FileLogger.writer != null) {
            try {
                FileLogger.writer.close();
            } catch (IOException e) {
            }
        }
        FileLogger.writer = null;
        FileLogger.currentDate = "";
        FileLogger.pendingLines = 0;
    }

    public static void error(String tag, String msg) {
        FileLogger.log(6, tag, msg, null);
    }

    public static Handler getLogHandler() {
        // The handler is reused only while it exists and its thread is alive; otherwise a new
        // thread is started, so a dead logging thread is replaced on the next log call made under
        // the lock.
        if (!(FileLogger.logHandler == null || FileLogger.logThread == null || !FileLogger.logThread.isAlive())) {
            return FileLogger.logHandler;
        }
        FileLogger.logThread = new HandlerThread("PureLogger-FileLog");
        FileLogger.logThread.start();
        FileLogger.logHandler = new Handler(FileLogger.logThread.getLooper());
        return FileLogger.logHandler;
    }

    /**
     * Returns false for an empty directory or one that cannot be created. The writer is reused
     * while it is open for today's date. A new day or a missing writer closes the old file and
     * opens that day's file in append mode, so after a restart new lines are added to the existing
     * file.
     */
    public static boolean openLogFile(String dir) throws IOException {
        if (TextUtils.isEmpty(dir)) {
            return false;
        }
        File dirFile = new File(dir);
        if (!dirFile.exists() && !dirFile.mkdirs()) {
            return false;
        }
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        if (writer != null && TextUtils.equals(FileLogger.currentDate, date)) {
            return true;
        }
        closeWriter();
        File file = new File(dirFile, AppUtils.joinThree("bgspreview_", date, ".log"));
        FileLogger.writer = new BufferedWriter(new FileWriter(file, true));
        FileLogger.currentDate = date;
        FileLogger.pendingLines = 0;
        // Starting the flush clock at open time means the first lines below warning level wait for
        // 50 entries or one second before a flush.
        FileLogger.lastFlushTime = System.currentTimeMillis();
        return true;
    }

    public static void info(String tag, String msg) {
        FileLogger.log(4, tag, msg, null);
    }
}
