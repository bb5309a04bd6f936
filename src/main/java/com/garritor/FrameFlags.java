package com.garritor;

/**
 * The server's answer to the socket's opening handshake: HTTP status and message.
 */
public final class FrameFlags {
    public final int httpStatus;
    public final String httpMessage;

    public FrameFlags(int httpStatus, String httpMessage) {
        this.httpStatus = httpStatus;
        this.httpMessage = httpMessage;
    }
}
