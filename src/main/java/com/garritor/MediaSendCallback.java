package com.garritor;

import app.color.OpusException;

/**
 * Where captured media goes: PCM audio, encoder headers and encoded audio/video frames, plus
 * log and error lines of the capture.
 */
public interface MediaSendCallback {
    void onAudioHead(int type, int sampleRate, int channels);

    void onAudioData(byte[] pcm) throws OpusException;

    void onVideoHead(int type, int width, int height, byte[] sps, byte[] pps);

    void onAVData(int avType, int frameType, byte[] data) throws OpusException;

    void onLog(String msg);

    void onError(String msg);

    void onException(Exception e, String where);

    void onMessage(String msg);
}
