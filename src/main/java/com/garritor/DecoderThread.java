package com.garritor;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

/**
 * Drains a hardware decoder: each decoded frame is released to the output surface and reported
 * with its size and decode time; a format change is reported too. Runs while the decoder runs.
 * Kind 2 drains the app.codec decoder of the other player the same way. Kind 3 is the start-up
 * thread of the QQ sign-in, which is not available here, so it ends at once.
 */
public final class DecoderThread extends Thread {
    private final int kind;
    private final VideoDecoder2 decoder;
    private final app.codec.VideoDecoder2 codecDecoder;

    public DecoderThread(int kind, VideoDecoder2 decoder) {
        super("HwDecoder-" + kind);
        this.kind = kind;
        this.decoder = decoder;
        this.codecDecoder = null;
    }

    public DecoderThread(int kind, app.codec.VideoDecoder2 decoder) {
        super("HwDecoder-" + kind);
        this.kind = kind;
        this.decoder = null;
        this.codecDecoder = decoder;
    }

    /** The QQ sign-in's start-up thread; the token is not used. */
    public DecoderThread(Object token, int kind, boolean unused) {
        super("QQAuth-" + kind);
        this.kind = kind;
        this.decoder = null;
        this.codecDecoder = null;
    }

    @Override
    public void run() {
        if (kind == 3) {
            return;
        }
        if (codecDecoder != null) {
            drainCodecDecoder(codecDecoder);
            return;
        }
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

    /** First decoded frame reports its size once; every frame reports its decode time. */
    private static void drainCodecDecoder(app.codec.VideoDecoder2 decoder) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean firstFrame = true;
        int width = 0, height = 0;
        while (decoder.running) {
            MediaCodec codec = decoder.codec;
            if (codec == null) {
                break;
            }
            try {
                int index = codec.dequeueOutputBuffer(info, 10_000L);
                app.codec.DecoderCallback l = decoder.listener;
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat format = codec.getOutputFormat();
                    width = format.containsKey(MediaFormat.KEY_WIDTH) ? format.getInteger(MediaFormat.KEY_WIDTH) : width;
                    height = format.containsKey(MediaFormat.KEY_HEIGHT) ? format.getInteger(MediaFormat.KEY_HEIGHT) : height;
                    if (l != null) l.onFrameChanged(format);
                } else if (index >= 0) {
                    long costMs = Math.max(0, System.nanoTime() / 1000 - info.presentationTimeUs) / 1000;
                    codec.releaseOutputBuffer(index, true);
                    if (l != null) {
                        if (firstFrame) l.onFirstFrame(width, height);
                        l.collectDecodeTime((int) Math.min(Integer.MAX_VALUE, costMs));
                    }
                    firstFrame = false;
                }
            } catch (IllegalStateException e) {
                decoder.error = e;
                Log.e("AVideoDecoder", "output loop stopped", e);
                app.codec.DecoderCallback l = decoder.listener;
                if (l != null) l.onError(60520002, e);
                break;
            }
        }
        MediaCodec codec = decoder.codec;
        if (codec != null) {
            try {
                codec.stop();
                codec.release();
            } catch (IllegalStateException e) {
                decoder.error = e;
            }
        }
    }
}
