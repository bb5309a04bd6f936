package com.garritor;

import android.media.AudioTrack;

/**
 * The AudioTrack one audio player writes decoded PCM into, shared by its decode and play threads.
 */
public final class AudioTrackHolder {
    public volatile AudioTrack audioTrack;
}
