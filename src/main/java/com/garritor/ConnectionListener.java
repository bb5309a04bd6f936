package com.garritor;

/**
 * Events of the stream socket session, delivered on the socket's thread.
 */
public interface ConnectionListener {
    /** The socket opened (true) or closed (false). */
    void onConnection(boolean isConnected);

    /** Auth succeeded; authTimes counts auths on this connect, vCodec is the agreed video codec. */
    void onAuthenticated(int authTimes, int vCodec);

    /** The session broke with errCode. */
    void onDisconnect(int errCode);

    /** A decoded server table of the given message type. */
    void onMessage(int type, FlatTable table);

    /** Raw media of the given message type (4009 video, 4010 audio). */
    void onBinaryData(int type, byte[] data);

    /** A status text of the given message type (the measured delay). */
    void onStatusMessage(int type, String msg);
}
