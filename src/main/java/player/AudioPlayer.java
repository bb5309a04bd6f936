package player;

import android.media.AudioTrack;

/**
 * Holds the AudioTrack the decoded stream audio is written to; its owner builds, starts and
 * releases the track.
 */
public class AudioPlayer {
    public AudioTrack track;
}
