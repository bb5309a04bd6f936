/*
 * Runnable that hands a collect type and type to LogUploadHelper. Mode 0 maps the collect type
 * string to a metrics category and a CollectType and reports it; any other mode calls
 * verifyUploadConfig with both strings instead. Exceptions in mode 0 are printed and swallowed, so
 * the task ends quietly.
 */
package com.garritor;

import android.util.Log;

public final class LogUploadTask2 implements Runnable {

    public final int mode;
    public final String collectType, type;

    public LogUploadTask2(int mode, String collectType, String type) {
        this.mode       = mode;
        this.collectType = collectType;
        this.type       = type;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default:
                LogUploadHelper.verifyUploadConfig(this.collectType, this.type);
                return;
            case 0:
                try {
                    Log.d("LogUploadHelper", "handlerUpLog-collectType=" + this.collectType + ",type=" + this.type);
                    // Checked before the switch because switching on a null String throws
                    // NullPointerException; a null is reported as an SDK error.
                    if (null == this.collectType) {
                        LogUploadHelper.reportMetrics("ERROR_INFO", CollectType.SDK_ERROR);
                        return;
                    }
                    // Matching is exact and case-sensitive: "reconnectInfo" and "RECONNECT" both
                    // report RECONNECT, while "reconnect" falls to the default SDK error.
                    switch (this.collectType) {
                        default:
                            LogUploadHelper.reportMetrics("ERROR_INFO", CollectType.SDK_ERROR);
                            return;
                        case "RECONNECT":
                            LogUploadHelper.reportMetrics("STAT_INFO", CollectType.RECONNECT);
                            return;
                        case "reconnectInfo":
                            LogUploadHelper.reportMetrics("STAT_INFO", CollectType.RECONNECT);
                            return;
                        case "START_PLAY":
                            LogUploadHelper.reportMetrics("STAT_INFO", CollectType.START_PLAY);
                            return;
                        case "FIRST_FRAME":
                            LogUploadHelper.reportMetrics("STAT_INFO", CollectType.FIRST_FRAME);
                            return;
                        case "END_PLAY":
                            LogUploadHelper.reportMetrics("STAT_INFO", CollectType.END_PLAY);
                            return;
                        case "API_ERROR":
                            LogUploadHelper.reportMetrics("ERROR_INFO", CollectType.API_ERROR);
                            return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
