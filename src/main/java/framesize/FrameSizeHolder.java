package framesize;

/**
 * The WebRTC view's surface size and the size of the frames it shows, written by the render view
 * and read to map touches from view to video pixels.
 */
public final class FrameSizeHolder {
    public static final FrameSizeHolder current = new FrameSizeHolder();

    public volatile int surfaceWidth;
    public volatile int surfaceHeight;
    public volatile int frameWidth;
    public volatile int frameHeight;

    public static FrameSizeHolder getInstance() {
        return current;
    }

    public int getVideoW() {
        return frameWidth;
    }

    public int getVideoH() {
        return frameHeight;
    }

    public int getViewW() {
        return surfaceWidth;
    }

    public int getViewH() {
        return surfaceHeight;
    }
}
