package avcapture;

/**
 * State of the media capture for the cloud phone: paused with the app, the capture mode and
 * status, and which camera mode (0 none, 1 preview, 2 capture for the phone) is in use.
 */
public final class PlayerState {
    public static volatile boolean paused;
    public static volatile int mode;
    public static volatile int status;
    public static volatile int cameraMode;
    private static volatile int appliedCameraMode;

    private PlayerState() {
    }

    /** Records the camera mode the session now runs in. */
    public static void applyCameraMode(int cameraMode) {
        appliedCameraMode = cameraMode;
    }

    public static int getAppliedCameraMode() {
        return appliedCameraMode;
    }
}
