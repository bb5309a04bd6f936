package decoder;

import java.nio.ByteBuffer;

/**
 * Receives each buffer of decoded PCM, positioned at its data.
 */
public interface OutBufferListener {
    void onOutBuffer(ByteBuffer buffer);
}
