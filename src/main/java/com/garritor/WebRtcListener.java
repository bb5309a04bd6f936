package com.garritor;

import com.smart.log.SmartLog;
import com.smart.webrtc.SdkHandlerException;

/**
 * Gets the exceptions thrown inside the WebRTC callbacks of one data source's session and ends
 * the stream with a WebRTC error.
 */
public final class WebRtcListener implements SdkHandlerException.WebrtcException {
    private final WebRtcDataSource dataSource;

    public WebRtcListener(WebRtcDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void jniCallJavaException(Exception e, String where) {
        SmartLog.ex("webrtc callback failed in " + where, e);
        dataSource.handleDisconnect(60508003, String.valueOf(where));
    }
}
