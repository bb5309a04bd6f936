package com.smart.play;

import com.smart.base.PlayInfo2;

/**
 * Process-wide playback settings and flags shared by the data source, players, display and touch
 * handler: the no-video timeout, mouse and scroll mapping, the cloud screen's rotation and the
 * first-frame milestones of the current stream.
 */
public final class PlaybackState {
    /** Move events closer than this (ms) are merged in mouse mode. */
    public static volatile int mouseMoveThreshold = 16;

    private static volatile long noVideoTimeoutMs = 15_000L;
    private static volatile boolean noVideoCheckDisabled = false;
    private static volatile boolean mouseMode = false;
    private static volatile int mouseAdjustInterval = 100;
    private static volatile int scrollStep = 120;
    private static volatile int scrollCount = 1;
    private static volatile int rotation = 0;
    private static volatile boolean swapVideoSize = false;
    private static volatile boolean firstFrame = false;
    private static volatile boolean frameRendered = false;
    private static volatile boolean videoStarted = false;

    private PlaybackState() {
    }

    public static long getNoVideoTimeout() {
        return noVideoTimeoutMs;
    }

    /** seconds; 0 or less turns the no-video check off. */
    public static void setNoVideoTimeout(long seconds) {
        noVideoCheckDisabled = seconds <= 0;
        if (seconds > 0) {
            noVideoTimeoutMs = seconds * 1000L;
        }
    }

    public static boolean isNoVideoCheckDisabled() {
        return noVideoCheckDisabled;
    }

    public static boolean isMouseMode() {
        return mouseMode;
    }

    public static void setMouseMode(boolean on) {
        mouseMode = on;
    }

    public static int getMouseAdjustInterval() {
        return mouseAdjustInterval;
    }

    public static int getScrollStep() {
        return scrollStep;
    }

    public static int getScrollCount() {
        return scrollCount;
    }

    /** The cloud screen's rotation (0..3) last reported by the stream. */
    public static int getOrientation() {
        return rotation;
    }

    public static void setRotation(int r) {
        rotation = r;
    }

    /** Whether landscape-reported video is mapped as portrait for touch. */
    public static boolean shouldSwapVideoSize() {
        return swapVideoSize;
    }

    public static void setSwapVideoSize(boolean swap) {
        swapVideoSize = swap;
    }

    public static void setFirstFrame(boolean b) {
        firstFrame = b;
    }

    public static void setFrameRendered(boolean b) {
        frameRendered = b;
    }

    public static void setVideoStarted(boolean b) {
        videoStarted = b;
    }

    /** Clears the milestones for a new stream. */
    public static void resetMilestones() {
        firstFrame = false;
        frameRendered = false;
        videoStarted = false;
    }

    /**
     * A WebRTC failure may fall back to the TCP stream when it is a connect, ICE or no-video
     * failure and the play info has a socket route.
     */
    public static boolean canSwitchToTcp(int errCode, PlayInfo2 playInfo) {
        if (playInfo == null || playInfo.getWebSocketDomain() == null || playInfo.getWebSocketDomain().isEmpty()) {
            return false;
        }
        return errCode == 60504001 || errCode == 60504002 || errCode == 60504003 || errCode == 60504005
                || errCode == 60508001 || errCode == 60508002;
    }
}
