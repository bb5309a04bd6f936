package com.garritor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import app.camera.VideoConfig;
import app.color.OpusException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens and closes the local media the cloud phone asks for. Kind 211 is the microphone: while
 * the SDK collects audio it records 16 kHz mono PCM and feeds it, 1280 bytes (40 ms) at a time,
 * to the callback. Kinds 199 and 212 are the camera: while the SDK collects video,
 * CameraController streams it to the callback. Returns false when the request is left to the app.
 */
public final class MediaTransfer {
    public static final int KIND_MIC = 211;
    private static final int SAMPLE_RATE = 16000;

    /** Set by the player manager from useSdkCollectAudio / useSdkCollectVideo. */
    public static volatile boolean collectAudio = true;
    public static volatile boolean collectVideo = false;

    private static volatile Thread micThread;
    private static volatile boolean micRunning;

    private MediaTransfer() {
    }

    public static synchronized boolean handleState(int kind, int state, String request, MediaSendCallback callback) {
        if (kind == KIND_MIC) {
            if (!collectAudio) {
                return false;
            }
            if (state == 1 && callback != null) {
                startMic(callback);
            } else {
                stopMic();
            }
            return true;
        }
        if (!collectVideo) {
            return false;
        }
        if (state == 1 && callback != null) {
            startCamera(request, callback);
        } else {
            CameraController.setState(3);
            CameraController.releaseCamera();
        }
        return true;
    }

    /** The request's width and height, when given, size the camera stream. */
    private static void startCamera(String request, MediaSendCallback callback) {
        Context context = AppContext.application != null ? AppContext.application : AppContext.appContext;
        if (context == null) {
            callback.onError("camera: no context");
            return;
        }
        VideoConfig config = new VideoConfig();
        try {
            JSONObject json = new JSONObject(request);
            int width = json.optInt("width");
            int height = json.optInt("height");
            if (width > 0 && height > 0) {
                config.width = width;
                config.height = height;
            }
        } catch (JSONException | NullPointerException ignored) {
        }
        CameraController.retryCount = 0;
        CameraController.openCameraInternal(context, config, false, null, callback);
    }

    @SuppressLint("MissingPermission")
    private static void startMic(final MediaSendCallback callback) {
        if (micRunning) {
            return;
        }
        micRunning = true;
        micThread = new Thread(() -> {
            int min = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            AudioRecord record = null;
            try {
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(min, 1280 * 4));
                record.startRecording();
            } catch (RuntimeException e) {
                if (record != null) {
                    record.release();
                }
                callback.onException(e, "MediaTransfer.startMic");
                micEnded(Thread.currentThread());
                return;
            }
            callback.onAudioHead(3, SAMPLE_RATE, 1);
            byte[] chunk = new byte[1280];
            try {
                while (micRunning && micThread == Thread.currentThread()) {
                    int n = record.read(chunk, 0, chunk.length);
                    if (n <= 0) {
                        callback.onError("mic read " + n);
                        break;
                    }
                    if (n == chunk.length) {
                        callback.onAudioData(chunk.clone());
                    }
                }
            } catch (OpusException e) {
                callback.onException(e, "MediaTransfer.mic");
            } finally {
                try {
                    record.stop();
                } catch (IllegalStateException ignored) {
                }
                record.release();
                micEnded(Thread.currentThread());
            }
        }, "SdkMic");
        micThread.start();
    }

    private static void stopMic() {
        micRunning = false;
        micThread = null;
    }

    private static synchronized void micEnded(Thread thread) {
        if (micThread == thread) {
            micRunning = false;
            micThread = null;
        }
    }
}
