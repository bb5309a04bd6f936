package com.garritor;

import android.media.MediaCodecInfo;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Codec helpers: the decoder output formats the SDK can draw, in order of preference, and the
 * auth packet of the link check (the same layout over UDP and WebSocket).
 */
public final class CodecUtils {
    /** Surface output first, then the YUV layouts the software path converts. */
    public static final int[] colorFormats = {
            MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
    };

    /** Set by a data source when the app answers permission requests itself. */
    public static volatile boolean customPermissionEnabled;

    private CodecUtils() {
    }

    /** The first preferred format the codec offers, or null. */
    public static Integer findSupportedColorFormat(int[] preferred, MediaCodecInfo.CodecCapabilities caps) {
        if (preferred == null || caps == null || caps.colorFormats == null) {
            return null;
        }
        for (int want : preferred) {
            for (int have : caps.colorFormats) {
                if (want == have) {
                    return want;
                }
            }
        }
        return null;
    }

    /**
     * Link-check auth: magic "CL", version 1, then appId and token as length-prefixed UTF-8.
     */
    public static byte[] buildCheckLinkPacket(String appId, String token) {
        byte[] a = (appId == null ? "" : appId).getBytes(StandardCharsets.UTF_8);
        byte[] t = (token == null ? "" : token).getBytes(StandardCharsets.UTF_8);
        ByteBuffer buf = ByteBuffer.allocate(3 + 2 + a.length + 2 + t.length);
        buf.put((byte) 'C').put((byte) 'L').put((byte) 1);
        buf.putShort((short) a.length).put(a);
        buf.putShort((short) t.length).put(t);
        return buf.array();
    }

    /**
     * Link-check probe (UDP) and heartbeat (WebSocket): message 1003 holding the sequence number,
     * the sender's id and the send time in ms. The reply carries them back with the server's lag,
     * read by WorkerTask (UDP) and SocketEventHandler (tag 1004).
     */
    public static byte[] buildProbePacket(int seq, String id, long timestamp) {
        TableBuilder builder = new TableBuilder();
        int idOffset = builder.createString(id == null ? "" : id);
        builder.startTable(3);
        builder.addLong(2, timestamp);
        builder.addOffset(1, idOffset);
        builder.addInt(0, seq, 0);
        builder.finish(builder.endTable());
        return MessagePacker.pack(1003, builder.sizedByteArray());
    }
}
