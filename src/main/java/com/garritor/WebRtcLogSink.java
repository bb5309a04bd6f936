/*
 * Forwards log callbacks to standard output, standard error or another ResultCallback, chosen from
 * a LogTarget. A severity-0 callback also initializes PeerConnectionFactory when sink holds an
 * Application.
 */
package com.garritor;

import android.app.Application;

import java.io.PrintStream;

import com.smart.base.ResultCallback;
import com.smart.log.SmartLog;
import com.smart.webrtc.PeerConnectionFactory;

public final class WebRtcLogSink implements ResultCallback {

    /**
     * FILE is rejected; CACHED_SYS_OUT and CACHED_SYS_ERR select System.out and System.err, and
     * any other target leaves delegate null so messages are dropped.
     */
    public WebRtcLogSink(LogTarget target) {
        if (target == LogTarget.FILE) {
            throw new IllegalArgumentException();
        }
        this.sink = target;
        if (target == LogTarget.CACHED_SYS_OUT) {
            this.delegate = System.out;
        } else if (target == LogTarget.CACHED_SYS_ERR) {
            this.delegate = System.err;
        }else {
            this.delegate = null;
        }
    }

    @Override
    public void onResult(int severity, String message) {
        // Runs PeerConnectionFactory initialization again on every severity-0 call while sink is
        // an Application.
        if (severity == 0 && this.sink instanceof Application) {
            SmartLog.d("WebRtcClient","init");
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder((Application)this.sink).createInitializationOptions());
        }
        // A delegate that is neither null nor a PrintStream is cast to ResultCallback and receives
        // both severity and message.
        if (this.delegate instanceof PrintStream) {
            ((PrintStream) this.delegate).println(message);
        } else if (this.delegate != null) {
            ((ResultCallback) this.delegate).onResult(severity, message);
        }
    }

    public Object sink;
    public Object delegate;

    public WebRtcLogSink() {
    }

    /**
     * Built with no target, so sink and delegate are null and onResult does nothing until those
     * public fields are set.
     */
    public static final WebRtcLogSink DEFAULT = new WebRtcLogSink();
}
