package com.smart.sdk.checklink.bean;

/**
 * How a stream node is tested: a UDP echo or a WebSocket session.
 */
public enum LinkType {
    UDP,
    WEBSOCKET
}
