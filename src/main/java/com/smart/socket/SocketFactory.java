package com.smart.socket;

import com.garritor.VideoDataHandler;
import com.garritor.WriteApi;
import com.garritor.WsSessionDriver;

/**
 * Makes the sender a data source talks to the stream server through.
 */
public final class SocketFactory {
    private SocketFactory() {
    }

    public static WriteApi create() {
        return new WsSessionDriver(new VideoDataHandler());
    }
}
