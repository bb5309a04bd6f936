package app.codec;

/**
 * Outcome of handing one packet to the video decoder: queued, refused (no buffer, too large or
 * a failed decoder), input paused, or the decoder asks for a new key frame (slice loss).
 */
public enum DecodeResult {
    OK,
    ERROR,
    PAUSE,
    REQUEST_SLI
}
