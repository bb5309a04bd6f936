/*
 * Immutable set of audio stream parameters that AudioPlayer.open reads to configure its decoder
 * and output track: mime type, channel count, sample rate and codec-specific data. The create
 * factory fills width and height with -1, and frameRate and rotationDegrees are accepted but not
 * stored.
 */
package com.smart.play;

import java.util.Collections;
import java.util.List;

public class AudioConfig {

    public final String mimeType;
    public final int channelCount;
    public final int width;
    public final int height;
    public final int sampleRate;
    public final List<byte[]> csdBuffers;

    public AudioConfig(String mimeType, int width, int height,
                       float frameRate, int channelCount, int sampleRate, int rotationDegrees, List<byte[]> csdBuffers) {
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        // A null list becomes an empty list, so readers can iterate csdBuffers without a null
        // check.
        this.csdBuffers = csdBuffers == null ? Collections.<byte[]>emptyList() : csdBuffers;
    }

    public static AudioConfig create(String mimeType, int channelCount, int sampleRate, int rotationDegrees, List<byte[]> csdBuffers) {
        return new AudioConfig(mimeType, -1, -1, -1, channelCount, sampleRate, rotationDegrees, csdBuffers);
    }
}
