package decoder;

import android.media.MediaCodec;

import com.baidu.armvm.log.SWLog;

import java.nio.ByteBuffer;

/**
 * Drains an AudioDecoder's output buffers and hands the PCM to its callback until finished.
 */
public class DecodeOutputThread extends Thread {
    private static final long OUTPUT_TIMEOUT_US = 10_000;
    private final AudioDecoder decoder;
    private volatile boolean running = true;

    public DecodeOutputThread(AudioDecoder decoder) {
        super("AudioDecodeOutput");
        this.decoder = decoder;
    }

    public void finish() {
        running = false;
        try {
            join(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void run() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (running) {
            MediaCodec codec = decoder.codec;
            if (codec == null) {
                return;
            }
            try {
                int index = codec.dequeueOutputBuffer(info, OUTPUT_TIMEOUT_US);
                if (index < 0) {
                    continue;
                }
                ByteBuffer buffer = codec.getOutputBuffer(index);
                OutBufferListener listener = decoder.callback;
                if (buffer != null && info.size > 0 && listener != null) {
                    buffer.position(info.offset);
                    buffer.limit(info.offset + info.size);
                    listener.onOutBuffer(buffer);
                }
                codec.releaseOutputBuffer(index, false);
            } catch (IllegalStateException e) {
                SWLog.d("DecodeOutputThread", e);
                return;
            }
        }
    }
}
