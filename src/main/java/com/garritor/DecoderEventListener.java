package com.garritor;

import android.media.MediaFormat;

/**
 * Events of one hardware decoder.
 */
public interface DecoderEventListener {
    void onDecoderCreated(String name);

    void onError(int errorCode, Exception e);

    /** A frame of the given source size was rendered to the surface. */
    void onFrameDecoded(int srcWidth, int srcHeight);

    void onOutputFormat(MediaFormat format);

    /** Time one frame spent in the decoder, ms. */
    void onDecodeTime(int decodeTime);
}
