package decoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.util.List;

import codec.AudioCodecConfig;

/**
 * A MediaCodec audio decoder for the stream's audio. decode queues one encoded frame; the output
 * thread hands the PCM to the callback.
 */
public class AudioDecoder {
    private static final long INPUT_TIMEOUT_US = 10_000;

    public MediaCodec codec;
    public volatile OutBufferListener callback;
    public DecodeOutputThread outputThread;

    /** The format for the config, with its codec-specific data as csd-0, csd-1, ... */
    public static MediaFormat createMediaFormat(AudioCodecConfig config) {
        if (config == null || TextUtils.isEmpty(config.mimeType) || config.sampleRate <= 0 || config.channelCount <= 0) {
            return null;
        }
        MediaFormat format = MediaFormat.createAudioFormat(config.mimeType, config.sampleRate, config.channelCount);
        List<byte[]> init = config.initData;
        if (init != null) {
            for (int i = 0; i < init.size(); i++) {
                if (init.get(i) != null) {
                    format.setByteBuffer("csd-" + i, ByteBuffer.wrap(init.get(i)));
                }
            }
        }
        return format;
    }

    /** Queues one frame; false when the codec has no free input buffer yet (retry later). */
    public boolean decode(byte[] data, long timeMs) {
        MediaCodec c = codec;
        if (c == null) {
            return true;
        }
        int index = c.dequeueInputBuffer(INPUT_TIMEOUT_US);
        if (index < 0) {
            return false;
        }
        ByteBuffer buffer = c.getInputBuffer(index);
        if (buffer == null || buffer.capacity() < data.length) {
            c.queueInputBuffer(index, 0, 0, timeMs * 1000, 0);
            return true;
        }
        buffer.clear();
        buffer.put(data);
        c.queueInputBuffer(index, 0, data.length, timeMs * 1000, 0);
        return true;
    }

    /** Ends the output thread, then stops and frees the codec. */
    public void release() {
        DecodeOutputThread t = outputThread;
        outputThread = null;
        if (t != null) {
            t.finish();
        }
        MediaCodec c = codec;
        codec = null;
        if (c != null) {
            try {
                c.stop();
            } catch (IllegalStateException e) {
                // never started
            }
            c.release();
        }
        callback = null;
    }
}
