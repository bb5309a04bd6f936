package com.garritor;

import android.content.Context;

/**
 * State shared by one session's data source, players and display.
 */
public final class CommonStates {

    /** How the session was started; startAction 1 is a silent restart that reports no errors. */
    public static final class StartInfo {
        public int startAction;
    }

    public Context context;
    public final ConnState connState = new ConnState();
    public final StartInfo startInfo = new StartInfo();
    public PlayState playState = new PlayState();

    public volatile boolean stopped;
    public volatile boolean disconnected;
    public volatile boolean disabled;
    public volatile boolean audioMuted;
    public volatile boolean orientationLocked;
    public volatile boolean ignoreScreenRotation;
    public volatile boolean controlEnabled = true;
    public volatile boolean touchEnabled = true;
    public volatile boolean evaDataEnabled;
    public volatile boolean skipVideoDecode;
    public volatile boolean videoErrorHandled;
    public volatile boolean useFormatSize;
    public volatile boolean passFormatToRender;
    public volatile int decoderMode;
    public volatile long reconnectStartTime = -1;
    public volatile long reconnectTime;

    private volatile int errorCode;
    private volatile int lastRecordedCode;

    public CommonStates() {
    }

    public CommonStates(Context context) {
        this.context = context;
    }

    /** The error that ends the session. */
    public void setErrorCode(int code) {
        errorCode = code;
        ConnParams.errorCode = code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** An error seen on the way (a retried drop), kept for the report without ending anything. */
    public void recordErrorCode(int code) {
        lastRecordedCode = code;
        ConnParams.pauseErrCode = code;
    }

    public int getRecordedErrorCode() {
        return lastRecordedCode;
    }

    public boolean isClosed() {
        return stopped;
    }

    public boolean isControlEnabled() {
        return controlEnabled;
    }

    public PlayState getPlayState() {
        return playState;
    }
}
