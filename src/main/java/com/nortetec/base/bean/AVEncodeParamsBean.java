package com.nortetec.base.bean;

/**
 * Encoding settings the app sets for media captured for the cloud phone: microphone (source,
 * bitrate, rate, channels) and camera (size, fps, bitrate, key frame interval, frame repeat), and
 * whether the encoded data is also kept.
 */
public class AVEncodeParamsBean {
    public int audioSource = 1;
    public int audioBitrate = 64000;
    public int sampleRate = 44100;
    public int channelCount = 1;
    public boolean isSaveAudioData;
    public int width = 1280;
    public int height = 720;
    public int videoBitrate = 1250000;
    public int fps = 30;
    public int iFrameInterval = 5;
    public int repeatPreviousFrameAfter = 3333;
    public boolean isSaveVideoData;
}
