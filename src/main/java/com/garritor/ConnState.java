package com.garritor;

/**
 * Link state of the stream socket. connectState 1 once connected; exitFlag 1 once the session
 * is closing, so a drop then is not retried; timeoutFlag 1 when the server clock timed out the
 * session; mode 1 while the session is paused by the user.
 */
public final class ConnState {
    public volatile int connectState;
    public volatile int exitFlag;
    public volatile int timeoutFlag;
    public volatile int mode;
}
