package com.nortetec.play;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Process-wide play state shared by the data source, the players and the display (video size,
 * rotation, first-frame flag, no-video timeout) and the SDK's small helpers (H.264 start codes,
 * transparent message encoding, network error codes).
 */
public final class Util {
    /**
     * Encodings the transparent message channel offers in its handshake. 1 is Base64 of the UTF-8
     * text.
     */
    public static final Integer[] MSG_ENCODE_ARRAY = {1};

    /** Error codes the native layer reports for a lost or refused network connection. */
    private static final int[] NETWORK_ERROR_CODES = {10001, 10002, 10003, 10004, 10010, 10011};

    private static final byte[] START_CODE = {0, 0, 0, 1};

    private static volatile long noVideoDataTimeoutMs = 30_000L;
    private static volatile boolean sdkHandleNotSupportVideo = true;
    private static volatile boolean firstVideoReceive = false;
    private static volatile boolean videoChanged = false;
    private static volatile int videoWidth = 0;
    private static volatile int videoHeight = 0;
    private static volatile int videoScreenRotation = 0;

    private Util() {
    }

    /** Seconds without video before the player reports a timeout; 0 or less keeps the default. */
    static void setNoVideoDataTimeout(long seconds) {
        if (seconds > 0) {
            noVideoDataTimeoutMs = seconds * 1000L;
        }
    }

    public static long getNoVideoDataTimeout() {
        return noVideoDataTimeoutMs;
    }

    static void setSdkHandleNotSupportVideo(boolean handle) {
        sdkHandleNotSupportVideo = handle;
    }

    public static boolean isSdkHandleNotSupportVideo() {
        return sdkHandleNotSupportVideo;
    }

    public static boolean isFirstVideoReceive() {
        return firstVideoReceive;
    }

    public static void setIsFirstVideoReceive(boolean received) {
        firstVideoReceive = received;
    }

    public static int getVideoWidth() {
        return videoWidth;
    }

    public static synchronized void setVideoWidth(int width) {
        if (width != videoWidth) {
            videoWidth = width;
            videoChanged = true;
        }
    }

    public static int getVideoHeight() {
        return videoHeight;
    }

    public static synchronized void setVideoHeight(int height) {
        if (height != videoHeight) {
            videoHeight = height;
            videoChanged = true;
        }
    }

    /** True once after each change of the video size, so the renderer rebuilds its frame once. */
    public static synchronized boolean isVideoChanged() {
        boolean changed = videoChanged;
        videoChanged = false;
        return changed;
    }

    public static int getVideoScreenRotation() {
        return videoScreenRotation;
    }

    public static void setVideoScreenRotation(int rotation) {
        videoScreenRotation = rotation;
    }

    /** Mouse input is off on touch devices; touches are sent as touches. */
    public static boolean isUseMouse() {
        return false;
    }

    /** Touch positions are scaled to the video size, not sent in view pixels. */
    public static boolean isIgnoreTouchResolution() {
        return false;
    }

    /** Milliseconds after which the mouse cursor position is sent again. */
    public static long getAdjustMouseCursorTime() {
        return 22_500L;
    }

    /** How many hover steps a mouse placement is spread over. */
    public static int getAdjustMouseHover() {
        return 3;
    }

    /** Wheel distance of one scroll notch, and notches per scroll event. */
    public static float getRollerStep() {
        return 120f;
    }

    public static float getRollerNum() {
        return 1f;
    }

    public static void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Prefixes an Annex-B start code unless the buffer already starts with one. */
    public static byte[] addH264Heads(byte[] data) {
        if (data == null || data.length == 0) {
            return data;
        }
        if (data.length >= 4 && data[0] == 0 && data[1] == 0 && data[2] == 0 && data[3] == 1) {
            return data;
        }
        if (data.length >= 3 && data[0] == 0 && data[1] == 0 && data[2] == 1) {
            return data;
        }
        byte[] out = new byte[data.length + START_CODE.length];
        System.arraycopy(START_CODE, 0, out, 0, START_CODE.length);
        System.arraycopy(data, 0, out, START_CODE.length, data.length);
        return out;
    }

    public static boolean checkIsNetworkError(int errorCode) {
        for (int code : NETWORK_ERROR_CODES) {
            if (code == errorCode) {
                return true;
            }
        }
        return false;
    }

    /** "1,2,3"; empty for a null or empty list. */
    public static String intList2String(List<Integer> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Integer i : list) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(i);
        }
        return sb.toString();
    }

    /** Encodes a transparent message with an agreed encoding; unknown encodings pass it through. */
    public static String encodeMsg(String msg, int encodeType) {
        if (msg == null) {
            return null;
        }
        if (encodeType == 1) {
            return Base64.encodeToString(msg.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        }
        return msg;
    }

    /** Decodes a received message (text or bytes) with its encoding; undecodable text is kept. */
    public static String decodeMsg(Object msg, int encodeType) {
        if (msg == null) {
            return null;
        }
        String text = msg instanceof byte[] ? new String((byte[]) msg, StandardCharsets.UTF_8) : String.valueOf(msg);
        if (encodeType == 1 && !TextUtils.isEmpty(text)) {
            try {
                return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return text;
            }
        }
        return text;
    }
}
