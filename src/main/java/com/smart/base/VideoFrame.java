package com.smart.base;

/**
 * A decoded video frame reported with render events: its size and when it was shown. Null when
 * the event carries no frame.
 */
public class VideoFrame {
    public final int width;
    public final int height;
    public final long renderTimeMs;

    public VideoFrame(int width, int height, long renderTimeMs) {
        this.width = width;
        this.height = height;
        this.renderTimeMs = renderTimeMs;
    }

    /** Told when the hardware decoder fails with a code and message. */
    public interface HardDecodeErrorListener {
        void play(int code, String msg);
    }
}
