package com.nortetec.play;

import java.util.ArrayList;
import java.util.List;

/**
 * The audio stream's format as the data source learns it: MIME type, channels, sample rate,
 * profile and the codec-specific data the decoder is configured with.
 */
public class Format {
    public final String sampleMimeType;
    public final int channelCount;
    public final int sampleRate;
    public final int profile;
    public final List<byte[]> initializationData;

    private Format(String sampleMimeType, int channelCount, int sampleRate, int profile, List<byte[]> initializationData) {
        this.sampleMimeType = sampleMimeType;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.profile = profile;
        this.initializationData = initializationData;
    }

    public static Format createAudioSampleFormat(String mimeType, int channelCount, int sampleRate, int profile,
                                                 ArrayList<byte[]> initializationData) {
        return new Format(mimeType, channelCount, sampleRate, profile, initializationData);
    }
}
