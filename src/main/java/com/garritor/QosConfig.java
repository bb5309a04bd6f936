package com.garritor;

/**
 * How the stream quality report is sent: openReport turns it on (reportEnabledMode 1 from the
 * collect service), reportCycle is the interval in ms, reportUrl where it goes.
 */
public final class QosConfig {
    public volatile boolean openReport;
    public volatile long reportCycle = 60_000L;
    public volatile long lastReportTime;
    public volatile String reportUrl;

    public void setReportEnabledMode(int mode) {
        openReport = mode == 1;
    }
}
