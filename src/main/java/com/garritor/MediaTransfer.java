package com.garritor;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import app.color.OpusException;

/**
 * Opens and closes the local media the cloud phone asks for. Kind 211 is the microphone: while
 * the SDK collects audio it records 16 kHz mono PCM and feeds it, 1280 bytes (40 ms) at a time,
 * to the callback. Kinds 199 and 212 are the camera, which the app collects itself. Returns
 * false when the request is left to the app.
 */
public final class MediaTransfer {
    public static final int KIND_MIC = 211;
    private static final int SAMPLE_RATE = 16000;

    /** Set by the player manager from useSdkCollectAudio / useSdkCollectVideo. */
    public static volatile boolean collectAudio = true;
    public static volatile boolean collectVideo = false;

    private static Thread micThread;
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
        return collectVideo && callback == null && state == 0;
    }

    @SuppressLint("MissingPermission")
    private static void startMic(final MediaSendCallback callback) {
        if (micRunning) {
            return;
        }
        micRunning = true;
        micThread = new Thread(() -> {
            int min = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            AudioRecord record;
            try {
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(min, 1280 * 4));
                record.startRecording();
            } catch (RuntimeException e) {
                callback.onException(e, "MediaTransfer.startMic");
                micRunning = false;
                return;
            }
            callback.onAudioHead(3, SAMPLE_RATE, 1);
            byte[] chunk = new byte[1280];
            try {
                while (micRunning) {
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
                micRunning = false;
            }
        }, "SdkMic");
        micThread.start();
    }

    private static void stopMic() {
        micRunning = false;
        micThread = null;
    }
}
