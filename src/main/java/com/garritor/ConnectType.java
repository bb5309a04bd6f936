package com.garritor;

/**
 * Stream transport: TCP is the media over the WebSocket itself, WEBRTC a peer connection
 * negotiated over it.
 */
public enum ConnectType {
    TCP,
    WEBRTC
}
