package y1;

/**
 * State of the app-side camera upload: 2 while it starts, 3 once the encoder has output. While
 * paused no encoder is configured.
 */
public final class PlayerState {
    public static volatile boolean isPaused;
    private static volatile int state;

    private PlayerState() {
    }

    public static int getState() {
        return state;
    }

    public static void reportStatus(int s) {
        state = s;
    }
}
