/*
 * Immutable holder for a decoder's mime type, stream size and codec-specific data buffers, read by
 * VideoDecoder2.
 */
package app.codec;

import java.util.ArrayList;
import java.util.List;

public final class DecoderConfig
{
    public final String mimeType;
    public final int height;
    /**
     * initDecoder casts each non-null entry to byte[] and sets it on the MediaFormat under a key
     * built from "csd-" and its index.
     */
    public final List csdBuffers;
    public final int width;

    public DecoderConfig(String mimeType, int width, int height, ArrayList csdBuffers)
    {
        this.mimeType = mimeType; /* mime_type */
        this.width = width; /* stream_width */
        this.height = height; /* stream_height */
        this.csdBuffers = csdBuffers; /* csd_buffers */
    }
}
