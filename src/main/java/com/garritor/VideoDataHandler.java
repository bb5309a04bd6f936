package com.garritor;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds the client's messages to the stream server: a FlatBuffers table framed by
 * MessagePacker. Every table ends with the session id and a timestamp, so the server can match
 * it to the session and order it. Message types:
 * 1002 play, 1004 offer request, 1006 SDP answer, 1010 ICE candidate, 2004 play type,
 * 2006 key, 2016 clipboard, 2018 text, 2020 service message, 3001 touch.
 */
public final class VideoDataHandler {
    /** The handler shared by the FlatTable readers. */
    public static VideoDataHandler current;

    private final AtomicInteger seq = new AtomicInteger();

    public static long timestamp() {
        return System.currentTimeMillis();
    }

    private static byte[] finishWithSession(TableBuilder b, int fields, int sessionOffset, int sessionSlot, int type) {
        b.addOffset(sessionSlot, sessionOffset);
        b.addLong(fields - 1, timestamp());
        b.finish(b.endTable());
        return MessagePacker.pack(type, b.sizedByteArray());
    }

    /** Fields: 0 codec, 1 width, 2 height, 3 bitrate, 4 fps, 5 sample rate, 6 channels, 7 extra, 8 session, 9 time. */
    public byte[] buildPlay(int codec, int width, int height, int bitrate, int fps, int sampleRate, int channels,
                            String extra, String sessionId) {
        TableBuilder b = new TableBuilder();
        int extraOffset = b.createString(extra == null ? "" : extra);
        int session = b.createString(sessionId);
        b.startTable(10);
        b.addInt(0, codec, 0);
        b.addInt(1, width, 0);
        b.addInt(2, height, 0);
        b.addInt(3, bitrate, 0);
        b.addInt(4, fps, 0);
        b.addInt(5, sampleRate, 0);
        b.addInt(6, channels, 0);
        b.addOffset(7, extraOffset);
        return finishWithSession(b, 10, session, 8, 1002);
    }

    /** Fields: 0 audio on, 1 video on, 2 session, 3 time. */
    public byte[] buildPlayType(String sessionId, boolean enableAudio, boolean enableVideo) {
        TableBuilder b = new TableBuilder();
        int session = b.createString(sessionId);
        b.startTable(4);
        b.addInt(0, enableAudio ? 1 : 0, -1);
        b.addInt(1, enableVideo ? 1 : 0, -1);
        return finishWithSession(b, 4, session, 2, 2004);
    }

    /** Fields: 0 seq, 1 session, 2 time. */
    public byte[] buildOffer(String sessionId) {
        TableBuilder b = new TableBuilder();
        int session = b.createString(sessionId);
        b.startTable(3);
        b.addInt(0, seq.incrementAndGet(), 0);
        return finishWithSession(b, 3, session, 1, 1004);
    }

    /** Fields: 0 sdp, 1 session, 2 time. */
    public byte[] buildAnswer(String sdp, String sessionId) {
        TableBuilder b = new TableBuilder();
        int sdpOffset = b.createString(sdp);
        int session = b.createString(sessionId);
        b.startTable(3);
        b.addOffset(0, sdpOffset);
        return finishWithSession(b, 3, session, 1, 1006);
    }

    /** Fields: 0 candidate, 1 mid, 2 mline index, 3 session, 4 time. */
    public byte[] buildCandidate(int mLine, String candidate, String mid, String sessionId) {
        TableBuilder b = new TableBuilder();
        int c = b.createString(candidate);
        int m = b.createString(mid);
        int session = b.createString(sessionId);
        b.startTable(5);
        b.addOffset(0, c);
        b.addOffset(1, m);
        b.addInt(2, mLine, -1);
        return finishWithSession(b, 5, session, 3, 1010);
    }

    /** Fields: 0 key code, 1 down, 2 session, 3 time. A negative key code is refused. */
    public byte[] buildKeyboard(int keyCode, String sessionId, boolean pressed) throws ProtocolException {
        if (keyCode < 0) {
            throw new ProtocolException(NetErrorCode.PROTOCOL_SDK_TYPE_ERR);
        }
        TableBuilder b = new TableBuilder();
        int session = b.createString(sessionId);
        b.startTable(4);
        b.addInt(0, keyCode, -1);
        b.addInt(1, pressed ? 1 : 0, -1);
        return finishWithSession(b, 4, session, 2, 2006);
    }

    private byte[] buildString(int type, String text, String sessionId) {
        TableBuilder b = new TableBuilder();
        int t = b.createString(text);
        int session = b.createString(sessionId);
        b.startTable(3);
        b.addOffset(0, t);
        return finishWithSession(b, 3, session, 1, type);
    }

    public byte[] buildClipboard(String content, String sessionId) {
        return buildString(2016, content, sessionId);
    }

    public byte[] buildText(String text, String sessionId) {
        return buildString(2018, text, sessionId);
    }

    /** Fields: 0 message, 1 service name, 2 session, 3 time. */
    public byte[] buildMessage(String message, String service, String sessionId) {
        TableBuilder b = new TableBuilder();
        int msg = b.createString(message);
        int svc = b.createString(service);
        int session = b.createString(sessionId);
        b.startTable(4);
        b.addOffset(0, msg);
        b.addOffset(1, svc);
        return finishWithSession(b, 4, session, 2, 2020);
    }

    /** Fields: 0 action, 1 pointer count, 2 xs, 3 ys, 4 seq, 5 session, 6 time. */
    public byte[] buildTouch(int action, int count, int[] xs, int[] ys, String sessionId, long time) {
        TableBuilder b = new TableBuilder();
        int xv = intVector(b, xs, count);
        int yv = intVector(b, ys, count);
        int session = b.createString(sessionId);
        b.startTable(7);
        b.addInt(0, action, -1);
        b.addInt(1, count, 0);
        b.addOffset(2, xv);
        b.addOffset(3, yv);
        b.addInt(4, seq.incrementAndGet(), 0);
        b.addOffset(5, session);
        b.addLong(6, time);
        b.finish(b.endTable());
        return MessagePacker.pack(3001, b.sizedByteArray());
    }

    private static int intVector(TableBuilder b, int[] values, int count) {
        int n = values == null ? 0 : Math.min(count, values.length);
        b.startVector(4, n, 4);
        for (int i = n - 1; i >= 0; i--) {
            b.bb.putInt(b.space -= 4, values[i]);
        }
        return b.endVector();
    }
}
