package avcapture;

import android.app.Application;
import android.view.TextureView;

import com.baidu.armvm.log.SWLog;

import app.camera.VideoConfig;
import audio.AudioEncoder;
import audio.AudioParamsBean;
import callback.AVCallback;

/**
 * The media capture the cloud phone asked for: microphone audio (AAC, sent as type 211) and the
 * camera. Microphone capture runs through AudioEncoder. Camera capture has no encoder pipeline in
 * this build, so a camera request is answered with a capture error (the phone hears the camera
 * failed to open).
 */
public final class AVSession {
    private static final String TAG = "AVSession";
    public static final int TYPE_AUDIO = 211;

    public static Application application;
    public static AudioParamsBean audioParams;
    public static boolean isSaveAvData;
    public static AVCallback callback;
    public static AudioEncoder audioEncoder;
    public static TextureView textureView;
    public static VideoConfig videoConfig;
    /** 0 closed, 1 opening, 2 capturing. */
    public static volatile int cameraState;
    private static volatile int audioState;

    /** Hands each encoded audio piece to the callback of the session. */
    public static final AudioEncoder.DataListener audioDataListener = (data, avType) -> {
        AVCallback cb = callback;
        if (cb != null && audioState == 2) {
            cb.sendAVData(TYPE_AUDIO, avType, data);
        }
    };

    private AVSession() {
    }

    /** Stops the microphone capture and forgets its settings. */
    public static synchronized void reset() {
        AudioEncoder encoder = audioEncoder;
        audioEncoder = null;
        if (encoder != null) {
            encoder.stop();
        }
        audioParams = null;
        audioState = 0;
    }

    /** 2 while the microphone is captured for the phone, 0 otherwise. */
    public static void setAudioState(int state) {
        audioState = state;
        logEvent("audio state " + state);
    }

    /** Turning the session inactive ends the camera capture. */
    public static void setActive(boolean isActive) {
        if (!isActive) {
            cameraState = 0;
        }
    }

    public static void logEvent(String event) {
        AVCallback cb = callback;
        if (cb != null) {
            cb.log(TAG + " " + event);
        } else {
            SWLog.f(TAG, event);
        }
    }

    /**
     * Asked to capture the camera into the preview view for the phone. Without a camera encoder
     * pipeline the request fails at once through the callback.
     */
    public static void requestInnerPlayer(Application app, VideoConfig config, boolean saveData, TextureView preview) {
        cameraState = 0;
        logEvent("camera capture requested " + (config == null ? "" : config.width + "x" + config.height));
        AVCallback cb = callback;
        if (cb != null) {
            cb.onErr("camera capture is not available");
        }
    }
}
