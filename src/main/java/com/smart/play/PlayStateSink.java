package com.smart.play;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the latest stream state the server reported (answer, audio, stream stats, view size);
 * toString gives it as JSON.
 */
public class PlayStateSink {
    private int answerCode = -1;
    private int audioType, audioState, audioSampleRate;
    private int rotation, fps, bitrate, width, height;
    private int viewWidth, viewHeight, videoWidth, videoHeight;

    public synchronized void onAnswer(int code) {
        answerCode = code;
    }

    public synchronized void onAudioState(int type, int state, int sampleRate) {
        audioType = type;
        audioState = state;
        audioSampleRate = sampleRate;
    }

    public synchronized void onStats(int rotation, int fps, int bitrate, int width, int height) {
        this.rotation = rotation;
        this.fps = fps;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
    }

    public synchronized void onViewSize(int viewWidth, int viewHeight, int videoWidth, int videoHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    @Override
    public synchronized String toString() {
        JSONObject o = new JSONObject();
        try {
            o.put("answer", answerCode);
            o.put("audioType", audioType);
            o.put("audioState", audioState);
            o.put("audioSampleRate", audioSampleRate);
            o.put("rotation", rotation);
            o.put("fps", fps);
            o.put("bitrate", bitrate);
            o.put("width", width);
            o.put("height", height);
            o.put("viewWidth", viewWidth);
            o.put("viewHeight", viewHeight);
            o.put("videoWidth", videoWidth);
            o.put("videoHeight", videoHeight);
        } catch (JSONException ignored) {
        }
        return o.toString();
    }
}
