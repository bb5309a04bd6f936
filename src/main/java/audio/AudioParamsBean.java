package audio;

import android.media.MediaRecorder;

/**
 * Microphone capture settings: source, AAC bitrate, sample rate, channels, and whether the
 * encoded data is also kept in a file.
 */
public class AudioParamsBean {
    public int audioSource = MediaRecorder.AudioSource.MIC;
    public int bitRate = 64000;
    public int sampleRate = 44100;
    public int channelCount = 1;
    public boolean isSaveAudioData = false;
}
