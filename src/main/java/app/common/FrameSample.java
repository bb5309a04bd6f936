/*
 * Holds one video buffer queued for decoding, its key-frame flag and an int position.
 */
package app.common;

public final class FrameSample {
    public final byte[] data;
    public final int position;
    public final boolean keyFrame;

    public FrameSample(byte[] data, boolean keyFrame, int position) {
        this.data = data;
        this.position = position;
        this.keyFrame = keyFrame;
    }
}
