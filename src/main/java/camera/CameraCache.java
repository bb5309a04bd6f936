package camera;

import java.util.List;

/**
 * Camera capture sessions of the media capture, dropped whenever a new capture is requested or
 * capture is released.
 */
public final class CameraCache {
    public static List<Object> entries;

    private CameraCache() {
    }
}
