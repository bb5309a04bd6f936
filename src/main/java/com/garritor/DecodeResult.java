package com.garritor;

/**
 * Outcome of handing a frame to (or starting) the hardware decoder.
 */
public enum DecodeResult {
    OK,
    ERROR,
    /** The decoder is not accepting input right now; the frame is kept for later. */
    PAUSE,
    /** The decoder lost its reference frame and needs a key frame. */
    REQUEST_SLI,
    ERR_SURFACE_NULL,
    /** The hardware path cannot be used; decode in software. */
    FALLBACK_SOFTWARE
}
