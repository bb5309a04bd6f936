/*
 * Process-wide singleton that initializes the native runtime once and exposes native id
 * generation, the native version and the QUIC log level. Public init starts a background thread
 * that runs the private init. That init resolves logging options under the lock, prepares the log
 * directory, calls nativeInit and marks inited; genId and setQuicLogLevel share the same lock.
 */
package com.nortetec.play;

import android.app.Application;
import android.text.TextUtils;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.uplog.StatisticsHelper;
import com.nortetec.base.util.CommonUtils;

import java.io.File;

public class SWRuntime {
    private static final String TAG = "SWRuntime-j";
    private static SWRuntime instance = new SWRuntime();
    private byte[] lock = new byte[0];
    private int inited = 0;

    /**
     * Set by the public init after the thread starts, so later calls do not start another thread;
     * init is synchronized, so concurrent callers see it in order.
     */
    private volatile boolean mIisStartInitThread = false;

    private SWRuntime() {
    }

    public static SWRuntime getInstance() {
        return instance;
    }

    public int genId() {
        synchronized (lock) {
            return nativeGenId();
        }
    }

    public String getSoVersion() {
        return nativeVersion();
    }

    /**
     * Do initialization on a background thread.
     */
    public synchronized void init(final Application application, final String appkey, final int logLevel,
                                      final boolean writeLogToFile, final String logDir) {
        SWLog.e("init inited: " + inited + ", mIisStartInitThread: " + mIisStartInitThread);

        if(inited != 1 && !mIisStartInitThread) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.setLogPath(logDir);
                    init(application, logLevel,  writeLogToFile,  logDir);
                }
            }).start();

            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mIisStartInitThread = true;
        }

    }


    public void setQuicLogLevel(int value) {
        synchronized (lock) {
            nativeSetQuicLogLevel(value);
        }
    }

    /**
     * Do initialization.
     */
    private void init(Application application, int logLevel, boolean writeLogToFile, String logDir) {
        synchronized (lock) {
            // A second run of the worker, or one racing with it, returns here without touching
            // native state.
            if (inited == 1) {
                return;
            }

            // When a statistics source is set, logging is forced to level 1 and written to file. An
            // empty caller logDir is replaced by the statistics path.
            if (!TextUtils.isEmpty(StatisticsHelper.getSrc())) {
                if (TextUtils.isEmpty(logDir)) {
                    logDir = StatisticsHelper.getFilePath();
                }
                logLevel = 1;
                writeLogToFile = true;
            }


            if (writeLogToFile) {
                try {
                    if (logDir == null) {
                        logDir = StatisticsHelper.getFilePath();
                    }
                    // A trailing slash is dropped, so "a/logs/" becomes "a/logs"; any exception in
                    // this block is printed and initialization still continues.
                    if (logDir.endsWith("/")) {
                        logDir = logDir.substring(0, logDir.length() - 1);
                    }
                    File file = new File(logDir);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    StatisticsHelper.removeTimeoutFile();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Without file logging the native side receives a null directory, and sLogDir is
                // null too.
                logDir = null;
            }

            // Publishes the resolved directory, or null, for other code to read after init
            // completes.
            sLogDir = logDir;
            nativeInit( logLevel, logDir);

            SWLog.f(TAG, "SWPlay SDK version:2.43.3-release, so:" + nativeVersion());
            inited = 1;
        }
    }


    private static native int nativeGenId();

    private static native void nativeInit(int logLevel, String logDir);

    private static native void nativeSetQuicLogLevel(int value);

    private static native String nativeVersion();

    public static String sLogDir;

    private static final long SLEEP_TIME = 10;
}
