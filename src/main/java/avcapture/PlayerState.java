package avcapture;

/**
 * State of the media capture for the cloud phone: paused with the app, the capture mode and
 * status, and which camera mode (0 none, 1 preview, 2 capture for the phone) is in use.
 */
public final class PlayerState {
    public static volatile boolean paused;
    public static volatile int mode;
    /** 1 idle, 2 while the camera capture starts, 3 once its encoder has output. */
    public static volatile int status;
    public static volatile int cameraMode;

    private PlayerState() {
    }

    /** Status follows the camera mode: 2 while the camera is captured for the phone, else 1. */
    public static void applyCameraMode(int cameraMode) {
        status = cameraMode == 2 ? 2 : 1;
    }
}
