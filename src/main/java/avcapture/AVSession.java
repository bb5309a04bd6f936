package avcapture;

import android.app.Application;
import android.view.TextureView;

import com.baidu.armvm.log.SWLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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
    /** The last SPS and PPS of the camera's H.264 stream, sent again before each key frame. */
    public static byte[] sps;
    public static byte[] pps;
    /** Cleared when a new SPS and PPS arrive. */
    public static volatile int syncLock;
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

    public static void log(String msg) {
        logEvent(msg);
    }

    public static void logError(Exception e, String msg) {
        AVCallback cb = callback;
        if (cb != null) {
            cb.log(e, TAG + " " + msg);
        } else {
            SWLog.d(TAG + " " + msg, e);
        }
    }

    /**
     * With isSaveAvData set, appends each encoded piece to a file in the app's files folder:
     * type 1 the H.264 video, type 2 the ADTS audio.
     */
    public static void dispatchData(int type, byte[] data) {
        Application app = application;
        if (!isSaveAvData || app == null || data == null) {
            return;
        }
        File file = new File(app.getFilesDir(), type == 1 ? "av_video.h264" : "av_audio.aac");
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(data);
        } catch (IOException e) {
            logError(e, "save av data");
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
