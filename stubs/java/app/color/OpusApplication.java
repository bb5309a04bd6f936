// Stand-in for the native Opus audio codec the SDK links (libopus JNI wrapper):
// the encoder's tuning.
package app.color;

public enum OpusApplication {
    OPUS_APPLICATION_VOIP,
    OPUS_APPLICATION_AUDIO,
    OPUS_APPLICATION_RESTRICTED_LOWDELAY
}
