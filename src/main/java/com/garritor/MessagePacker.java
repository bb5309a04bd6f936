package com.garritor;

import java.nio.ByteBuffer;

/**
 * Frames one message for the stream socket: an int type, an int payload length, then the
 * payload, in the buffer's default (big-endian) order, the layout WsSessionDriver reads back.
 */
public final class MessagePacker {
    private MessagePacker() {
    }

    public static byte[] pack(int type, byte[] payload) {
        int len = payload == null ? 0 : payload.length;
        ByteBuffer out = ByteBuffer.allocate(8 + len);
        out.putInt(type);
        out.putInt(len);
        if (len > 0) {
            out.put(payload);
        }
        return out.array();
    }

    /**
     * Keeps the latest TCP stream status (fps, bitrate, size, delay) with the report params, so
     * the next collect report carries it.
     */
    public static void recordStatus(String statusJson) {
        if (statusJson != null && !statusJson.isEmpty()) {
            ReportParams.put("tcpStatus", statusJson);
        }
    }
}
