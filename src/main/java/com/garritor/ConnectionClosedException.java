/*
 * Close exception fixed to WebSocket close code 1002, which SocketErrorCodes maps to SDK code
 * 60501002; the constructors only add an optional message and cause.
 */
package com.garritor;

public class ConnectionClosedException extends WebSocketCloseException {
    private static final long serialVersionUID = -9016496369828887591L;

    public ConnectionClosedException() {
        super(1002);
    }

    public ConnectionClosedException(String message) {
        super(1002, message);
    }

    public ConnectionClosedException(Throwable cause) {
        super(1002, cause);
    }

    public ConnectionClosedException(String message, Throwable cause) {
        super(1002, message, cause);
    }
}
