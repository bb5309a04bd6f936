package com.garritor;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

/**
 * Drains a hardware decoder: each decoded frame is released to the output surface and reported
 * with its size and decode time; a format change is reported too. Runs while the decoder runs.
 */
public final class DecoderThread extends Thread {
    private final int kind;
    private final VideoDecoder2 decoder;

    public DecoderThread(int kind, VideoDecoder2 decoder) {
        super("HwDecoder-" + kind);
        this.kind = kind;
        this.decoder = decoder;
    }

    @Override
    public void run() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int width = 0, height = 0;
        while (decoder.running) {
            MediaCodec codec = decoder.mediaCodec;
            if (codec == null) {
                break;
            }
            try {
                int index = codec.dequeueOutputBuffer(info, 10_000L);
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat format = codec.getOutputFormat();
                    width = format.containsKey(MediaFormat.KEY_WIDTH) ? format.getInteger(MediaFormat.KEY_WIDTH) : width;
                    height = format.containsKey(MediaFormat.KEY_HEIGHT) ? format.getInteger(MediaFormat.KEY_HEIGHT) : height;
                    DecoderEventListener l = decoder.frameListener;
                    if (l != null) l.onOutputFormat(format);
                } else if (index >= 0) {
                    long costMs = Math.max(0, System.nanoTime() / 1000 - info.presentationTimeUs) / 1000;
                    codec.releaseOutputBuffer(index, true);
                    DecoderEventListener l = decoder.frameListener;
                    if (l != null) {
                        l.onFrameDecoded(width, height);
                        l.onDecodeTime((int) Math.min(Integer.MAX_VALUE, costMs));
                    }
                }
            } catch (IllegalStateException e) {
                decoder.decodeError = e;
                Log.e("AVideoDecoder", "output loop stopped", e);
                DecoderEventListener l = decoder.frameListener;
                if (l != null) l.onError(60520002, e);
                break;
            }
        }
        MediaCodec codec = decoder.mediaCodec;
        if (codec != null) {
            try {
                codec.stop();
                codec.release();
            } catch (IllegalStateException e) {
                decoder.decodeError = e;
            }
        }
    }
}
